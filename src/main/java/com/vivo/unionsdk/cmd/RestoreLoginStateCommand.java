/*
 * Carries an account's map for the service, and optionally its parent's map under "parent".
 */
package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.account.AccountDetail;

/** Hands this app's logged-in account (and its parent account) back to a restarted service. */
public class RestoreLoginStateCommand extends BaseCommand {
    static final String KEY_PARENT = "parent";

    public void setAccountParams(AccountDetail detail) {
        // Clears all parameters first, so call it before addParentParam, or the parent is dropped.
        setCommandParams(detail.toMap());
    }

    public void addParentParam(AccountDetail parent) {
        params.put(KEY_PARENT, parent.toMap());
    }
}
