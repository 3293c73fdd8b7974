/*
 * Re-exposes a layout id and three view ids from the SDK's R class as constants in the game's
 * package.
 */
package com.game.ads;

import com.vivo.mobad.R;

public final class AdResources {

    private AdResources() {
    }

    public static final class LayoutIds {
        public static final int oppo_activity_splash = R.layout.oppo_activity_splash;
    }

    public static final class ViewIds {
        public static final int img_icon = R.id.img_icon;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_desc = R.id.tv_desc;
    }
}
