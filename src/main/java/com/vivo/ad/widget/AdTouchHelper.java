/*
 * Installs itself as both the touch and the click listener of the view it is given. onTouch only
 * records coordinates and returns false, so the view's normal handling still runs and fires
 * onClick after the up event. The click therefore reports the pair recorded during that same
 * gesture.
 */
package com.vivo.ad.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 记录按下、抬起坐标，点击时交给 AdLoader（setAdLoader 时挂到控件上）
 */
final class AdTouchHelper implements View.OnTouchListener, View.OnClickListener {
    private final AdLoader loader;
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    AdTouchHelper(View view, AdLoader loader) {
        this.loader = loader;
        view.setOnTouchListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are relative to the screen and truncated to int; for example, 120.7
            // becomes 120.
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getRawX();
            upY = (int) event.getRawY();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (loader != null) {
            // The coordinates are whatever the last gesture left. A click fired without a touch,
            // such as performClick, reports stale values, or zeros before any touch.
            loader.onClick(v, downX, downY, upX, upY, false);
        }
    }
}
