/*
 * A single-method callback; AdTouchHelper always passes false as the flag.
 */
package com.vivo.ad.widget;

import android.view.View;

/**
 * 广告控件的点击回调：按下、抬起的屏幕坐标，以及按钮/区域的点击标志
 */
public interface AdLoader {
    void onClick(View view, int downX, int downY, int upX, int upY, boolean flag);
}
