/*
 * Contract for an end card view. It exposes its root view and tag container, takes bitmaps and
 * text for each slot, and routes info and close clicks to the listeners it is given.
 */
package com.vivo.ad.overlay;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

// An end card shown over the player.
public interface AdCard {

    View asView();

    ViewGroup getTagContainer();

    void setImage(Bitmap bitmap);

    void setIcon(Bitmap bitmap);

    void setTitle(String title);

    void setDescription(String description);

    // Rating row: stars (setRating, -1 hides the row) and the score text (setExtraText).
    void setInfoVisible(boolean visible);

    void setRating(float rating);

    void setExtraText(String text);

    // Button text.
    void setSubText(String text);

    void setInfoClickListener(View.OnClickListener listener);

    void setCloseListener(View.OnClickListener listener);
}
