/*
 * A pill-shaped button that passes taps to one optional Callback. The constructor makes the view
 * its own click and touch listener, sets white 16 sp centered text and builds the background.
 * setCallback may be called at any time, and a tap with no callback set does nothing.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.ad.video.color.VideoColors;

/**
 * 行动按钮
 */
public final class ActionButton extends TextView implements View.OnClickListener, View.OnTouchListener {
    private Callback callback;

    /**
     * 回调接口
     */
    public interface Callback {
        /**
         * 点击操作
         */
        void onAction();
    }

    public ActionButton(Context context) {
        super(context, null, 0);
        setOnClickListener(this);
        setOnTouchListener(this);
        setGravity(17);
        setTextSize(16.0f);
        setTextColor(-1);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The fill color is parsed from the decrypted string, and the 18 dp corner radius gives
        // the pill shape.
        gradientDrawable.setColor(VideoColors.parseColor(StringDecryptor.decrypt("RHQuXVZDRg==", "g2hdfrusk*8")));
        gradientDrawable.setCornerRadius(AdUtils.dpToPx(context, 18.0f));
        // setBackground exists only from API 16 on. The early return means older releases fall
        // through to the deprecated setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(gradientDrawable);
            return;
        }
        setBackgroundDrawable(gradientDrawable);
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Callback callback = this.callback;
        if (callback != null) {
            callback.onAction();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1) {
            motionEvent.getRawX();
            motionEvent.getRawY();
            motionEvent.getX();
            motionEvent.getY();
        }
        // Returning false leaves the touch unconsumed, so the click listener still gets the tap
        // and calls onAction.
        return false;
    }
}
