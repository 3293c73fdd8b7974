/*
 * Forwards each service command unchanged by posting it to the owning ServiceClient's handler.
 * Commands therefore reach CommandClient in arrival order and off the binder thread.
 */
package com.vivo.unionsdk.callback;

import com.vivo.plugin.aidl.IClient;
import com.vivo.unionsdk.cmd.CommandClient;

import java.util.Map;

/** Takes the service's commands and answers on a binder thread and hands them to CommandClient on the main thread. */
class ClientStub extends IClient.Stub {
    final ServiceClient owner;

    ClientStub(ServiceClient owner) {
        this.owner = owner;
    }

    @Override
    public void onCommand(String name, Map params) {
        this.owner.handler.post(() -> CommandClient.getInstance().onCommandFromServer(name, params));
    }
}
