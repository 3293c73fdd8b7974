/*
 * Flips the container's sound state on each tap of the sound button. It swaps the button image
 * and, when the player is VideoPlayerView2, passes 0 or 1 to the a method of that view's player.
 */
package com.vivo.ad.overlay;

import android.view.View;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.VADLog;

final class SoundToggleListener implements View.OnClickListener {

    private AdContainerView owner;

    SoundToggleListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onClick(View view) {
        VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + owner.muted);
        // The branch depends on the value before the tap: true passes 0 and false passes 1.
        if (owner.muted) {
            owner.soundButton.setImageBitmap(ResourceUtils.loadBitmap(owner.getContext(), StringDecryptor.decrypt("", "")));
            if ((owner.delegate instanceof VideoPlayerView2)) {
                ((VideoPlayerView2) owner.delegate).getPlayer().a(0.0F);
            }
        } else {
            owner.soundButton.setImageBitmap(ResourceUtils.loadBitmap(owner.getContext(), StringDecryptor.decrypt("", "")));
            if ((owner.delegate instanceof VideoPlayerView2)) {
                ((VideoPlayerView2) owner.delegate).getPlayer().a(1.0F);
            }
        }

        // Flipped after the branch, so the next tap takes the other branch.
        owner.muted = (!owner.muted);
    }
}
