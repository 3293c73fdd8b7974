/*
 * Keeps a static, weakly keyed set of live banner views so that releaseAll can destroy every one
 * still reachable, and forwards ad events to ReportUtils with the type and flag turned into
 * strings. Access to the set is synchronized on the class.
 */
package com.game.ads;

import android.content.Context;

import com.vivo.ad.banner.BannerView;
import com.vivo.unionsdk.report.ReportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The game's ad glue: keeps the game's live banner ads, frees them when another ad takes the screen,
 * and reports the game's ad events through the SDK's report channel.
 */
public final class AdManager {

    /**
     * Weak keys let a banner that nothing else references be collected without an explicit remove,
     * and a banner added twice is held once.
     */
    private static final Set<BannerView> liveBanners = Collections.newSetFromMap(new WeakHashMap<BannerView, Boolean>());

    private AdManager() {
    }

    /** Called by each banner when it is created, so that {@link #releaseAll()} can free it. */
    public static synchronized void addLiveAd(BannerView banner) {
        liveBanners.add(banner);
    }

    public static synchronized void releaseAll() {
        // The loop runs over a copy, so it never iterates the weak map itself, whose entries can
        // vanish when keys are collected.
        for (BannerView banner : new ArrayList<BannerView>(liveBanners)) {
            banner.destroy();
        }
        liveBanners.clear();
    }

    /** type: 1 = presented, 3 = no ad, 4 = clicked. */
    public static void trackEvent(Context ctx, String codeId, String adId, String event, boolean flag, int type) {
        // The argument order differs from this method's: event comes first, then codeId and adId,
        // then type and flag as strings, so type 4 with flag true is sent as "4" and "true".
        ReportUtils.reportEvent(ctx, event, codeId, adId, String.valueOf(type), String.valueOf(flag));
    }

    /**
     * Maps the arguments the same way, with errorMsg added as the last argument.
     */
    public static void trackEventWithMessage(Context ctx, String codeId, String adId, String event, boolean flag, int type, String errorMsg) {
        ReportUtils.reportEvent(ctx, event, codeId, adId, String.valueOf(type), String.valueOf(flag), errorMsg);
    }
}
