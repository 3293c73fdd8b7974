/*
 * Singleton that stands between the SDK and the bound service. sendCommandToServer looks up
 * SdkManager's connector. Without a ServiceClient the command is dropped; an unbound client is
 * handed the command to keep; otherwise the command goes straight out over AIDL.
 * onCommandFromServer takes the service's messages and passes order-query answers to
 * PayOrderManager.
 */
package com.vivo.unionsdk.cmd;

import android.os.RemoteException;

import com.vivo.sdkplugin.order.PayOrderManager;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.SdkManager;
import com.vivo.unionsdk.callback.Connector;
import com.vivo.unionsdk.callback.ServiceClient;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.plugin.aidl.ExecuteServiceAIDL;

import java.util.Map;

/**
 * Sends commands to the bound service and routes the service's answers.
 */
public final class CommandClient {
    private static final String TAG = "CommandClient";
    private static final CommandClient INSTANCE = new CommandClient();

    private CommandClient() {
    }

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    // Sends at once when bound; otherwise the client keeps the command and binds again
    public void sendCommandToServer(String packageName, BaseCommand command) {
        Connector connector = SdkManager.getInstance().getConnector();
        // With a FallbackConnector, or with no connector before init, the command is logged and
        // lost.
        if (!(connector instanceof ServiceClient)) {
            Logger.warn(TAG, "no service connection, dropped " + command);
            return;
        }
        ServiceClient client = (ServiceClient) connector;
        ExecuteServiceAIDL service = client.getAidlService();
        if (service == null) {
            client.sendCommand(command);
            return;
        }
        try {
            service.execute(packageName, command.getName(), command.getCommandParams());
        } catch (RemoteException e) {
            Logger.error(TAG, "send failed " + command, e);
            // A failed send takes the same path as an unbound client.
            client.sendCommand(command);
        }
    }

    // A command or answer from the service (through IClient), on the main thread
    public void onCommandFromServer(String name, Map params) {
        Logger.debug(TAG, "from service " + name + params);
        PayOrderManager orders = SdkManager.getInstance().getPayOrderManager();
        // Only answers named QueryOrderCommand are acted on. Any other name is only logged at
        // debug level, and nothing happens before init.
        if (QueryOrderCommand.class.getSimpleName().equals(name) && orders != null) {
            orders.handleResult(OrderResultInfo.fromMapParams(params));
        }
    }
}
