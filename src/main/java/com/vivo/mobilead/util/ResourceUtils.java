/*
 * Turns image files bundled in the assets folder into Bitmaps and Drawables, and stacks two
 * drawables into one. loadDrawable builds on loadBitmap, and every helper returns null rather than
 * throwing.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SDK 自带图片（assets 中按名称）的读取
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * 名称为空或找不到时返回 null
     */
    public static Bitmap loadBitmap(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        // try-with-resources closes the asset stream whether decoding succeeds or fails. Any
        // exception, including a missing file, is logged and turned into null.
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            VADLog.e("ResourceUtils", "asset not found: " + name);
            return null;
        }
    }

    public static Drawable loadDrawable(Context context, String name) {
        Bitmap bitmap = loadBitmap(context, name);
        // Passing the context's Resources gives the drawable that context's screen density for
        // scaling.
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 把前景叠在背景上，空的一层略过
     */
    public static Drawable combineDrawables(Drawable background, Drawable foreground) {
        List<Drawable> layers = new ArrayList<>();
        if (background != null) {
            layers.add(background);
        }
        if (foreground != null) {
            layers.add(foreground);
        }
        // Layer order is drawing order: index 0 (the background) is drawn first, so the foreground
        // paints over it. With one non-null input the result is still a one-layer LayerDrawable.
        return layers.isEmpty() ? null : new LayerDrawable(layers.toArray(new Drawable[0]));
    }
}
