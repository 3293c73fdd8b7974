/*
 * A Button whose setAdLoader attaches an AdTouchHelper that reports each tap, with its
 * coordinates, to the loader.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.widget.Button;

public final class AdButton extends Button {

    public AdButton(Context context) {
        super(context);
    }

    public final void setAdLoader(AdLoader loader) {
        new AdTouchHelper(this, loader);
    }
}
