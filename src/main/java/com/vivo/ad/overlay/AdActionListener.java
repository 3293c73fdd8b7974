/*
 * ActionButton callback that turns a press of the action button into the container's
 * sendShowMessage call.
 */
package com.vivo.ad.overlay;

// The action ("tip") button: reported as an ad click.
final class AdActionListener implements ActionButton.Callback {
    private AdContainerView owner;

    AdActionListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onAction() {
        owner.sendShowMessage();
    }
}
