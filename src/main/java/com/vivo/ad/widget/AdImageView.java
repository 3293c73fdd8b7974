/*
 * An ImageView whose setAdLoader installs an AdTouchHelper; each later call replaces the earlier
 * helper's listeners.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.widget.ImageView;

public final class AdImageView extends ImageView {

    public AdImageView(Context context) {
        super(context);
    }

    public final void setAdLoader(AdLoader loader) {
        new AdTouchHelper(this, loader);
    }
}
