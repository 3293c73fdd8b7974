/*
 * Links AdDialog's bounds callback to InterstitialAdImpl.
 */
package com.vivo.ad.dialog;

/**
 * 弹窗显示后收到其屏幕位置，上报插屏曝光
 */
final class DialogShowListener implements AdDialog.Listener {
    private final InterstitialAdImpl owner;

    DialogShowListener(InterstitialAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onBoundsChanged(int x, int y, int width, int height) {
        // Reads the owner's adModel at callback time and always passes false as the last argument.
        owner.onAdShown(owner.adModel, x, y, width, height, false);
    }
}
