/*
 * Receives account events from the service on a binder thread and applies them to AccountRegistry
 * by posting them to the owning ServiceClient's handler. Registry changes therefore run one after
 * another on that handler's thread.
 */
package com.vivo.unionsdk.callback;

import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.sdkplugin.account.AccountDetail;
import com.vivo.sdkplugin.account.AccountRegistry;

import java.util.Map;

/** Account results from services older than 600: logins fill the registry, logouts clear this package. */
class AccountCallbackStub extends IAccountCallBack.Stub {
    final ServiceClient owner;

    AccountCallbackStub(ServiceClient owner) {
        this.owner = owner;
    }

    @Override
    public void onAccountLogin(String packageName, Map primary, Map secondary) {
        this.owner.handler.post(() -> {
            AccountDetail detail = AccountDetail.fromMap(primary);
            // If fromMap cannot read the primary map, nothing is registered and the current user
            // stays as it was.
            if (detail != null) {
                AccountRegistry.getInstance().register(packageName, detail, AccountDetail.fromMap(secondary));
                AccountRegistry.getInstance().setCurrentUser(detail.getUid());
            }
        });
    }

    @Override
    public void onAccountLogout(String packageName, int flags) {
        this.owner.handler.post(() -> {
            // Logout always clears the current user, whatever package or flags came in.
            AccountRegistry.getInstance().unregisterPackage(packageName, flags);
            AccountRegistry.getInstance().setCurrentUser(null);
        });
    }
}
