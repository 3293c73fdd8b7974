/*
 * A RelativeLayout that gains click reporting once setAdLoader attaches an AdTouchHelper, which
 * replaces its touch and click listeners.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public final class AdImageLayout extends RelativeLayout {

    public AdImageLayout(Context context) {
        super(context);
    }

    public final void setAdLoader(AdLoader loader) {
        new AdTouchHelper(this, loader);
    }
}
