/*
 * Builds a full-screen video ad player on a black background. It wraps a player view and layers
 * these on top of it: a tag bar, a countdown that becomes a close control, an optional sound
 * button, an action button or info banner, end cards and two kinds of dialog. Player callbacks
 * such as onPrepared, onStart, onCompleted and onError do not touch views themselves. Instead they
 * post numbered messages to a handler bound to the main looper, and that handler updates the
 * overlays and calls the host listener. Fields are package-visible so that the handler, the
 * scheduled countdown task and the click listeners in this package can read and change them. The
 * listener should be set before playback starts, because error reporting in playVideo and most
 * handler callbacks are skipped while it is null.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.listener.DialogCallback;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.ViewIdGenerator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdContainerView extends RelativeLayout implements AdLifecycle {

    public interface AdCallback {

        void onLayoutChanged(int x, int y, int width, int height);

        void onVideoSizeChanged(int width, int height, int frameWidth, int frameHeight, boolean litterEndian, int bpp, int fps);

        void onError(String errorMessage);

        void onProgress(int currentPosition);

        void onFinished(int duration);

        void onElapsed(int elapsedTime);

        void onShow();

        void onCloseRequested();

        void onDismiss();
    }

    /**
     * Most recently built dialog. showPromptDialog and showEndDialog each replace it and add it to
     * this container, not to the player, so it sits above every player overlay.
     */
    AdDialogView dialogView;

    /**
     * Sound state read and flipped by SoundToggleListener on each tap of the sound button; starts
     * false.
     */
    boolean muted = false;

    /**
     * Player view that hosts nearly all overlays. It is chosen in the constructor, falling back to
     * VideoPlayerView when VideoPlayerView2 cannot be created.
     */
    BaseVideoView delegate;

    LinearLayout topBar;

    SoundButton soundButton;

    CountdownView countdownView;

    AppInfoBar bannerView;

    AdCallback listener;

    /**
     * Set when the end dialog is built. Case 4 of the handler then pauses again right after each
     * resume, so playback stays halted under the dialog.
     */
    boolean dialogPending = false;

    /**
     * End card currently attached to the player. showFullscreenAd and showOrientedAd remove the
     * old one before building a new one.
     */
    private AdCard mainView;

    volatile int playState = 0;

    /**
     * Total length in milliseconds, read in onPrepared. It stays zero until then, and the handler
     * treats zero as an unknown length.
     */
    int duration;

    /**
     * Set only when onError receives extra code 99. It makes notifyClosable and showEndDialog ask
     * the host to close instead of showing the end dialog.
     */
    private boolean errorOccurred = false;

    /**
     * True once the end dialog has been shown. Together with overlayActive it keeps either dialog
     * from opening over the other.
     */
    boolean dialogShowing = false;

    /**
     * Set by showPromptDialog; isDialogShowing reports this flag.
     */
    boolean overlayActive = false;

    ActionButton actionButton;

    /**
     * Share of playback, in percent, after which case 2 of the handler allows closing; falls back
     * to 80.
     */
    int closeThresholdPercent = ConfigManager.getInstance().getInt(StringDecryptor.decrypt("", ""), 80);
    /**
     * Seconds that a reported position must pass, while the duration is still zero, before case 2
     * reveals the close control; falls back to 5.
     */
    int minDurationSeconds = ConfigManager.getInstance().getInt(StringDecryptor.decrypt("", ""), 5);

    /**
     * Point of the latest ACTION_UP, relative to this view and in raw screen coordinates, stored
     * by dispatchTouchEvent.
     */
    int touchX;
    int touchY;
    int touchRawX;
    int touchRawY;

    /**
     * Posted by onResume and removed on pause, error, completion and elapsed reporting.
     */
    Runnable progressTask = new ProgressTask(this);

    /**
     * All UI work triggered by player callbacks goes through this main-looper handler, using
     * message codes 0 to 9.
     */
    Handler handler = new AdMessageHandler(this, Looper.getMainLooper());

    private AdItem adModel;

    /**
     * Pixel sizes computed once from dp values: the square size of the sound button, and the width
     * and height of both dialogs.
     */
    private int iconSize;
    private int viewWidth;
    private int viewHeight;

    /**
     * Builds the player, the tag bar and the countdown. The banner, sound button and action button
     * are added later by the show methods.
     */
    public AdContainerView(Context context, AdItem adModel) {
        super(context, null, 0);

        this.adModel = adModel;

        iconSize = AdUtils.dpToPx(getContext(), 33.0F);
        viewWidth = AdUtils.dpToPx(getContext(), 320.0F);
        viewHeight = AdUtils.dpToPx(getContext(), 165.0F);

        // These match-parent params are shared by this container and the player, so the video
        // fills the whole view; the background is opaque black.
        RelativeLayout.LayoutParams lp = new LayoutParams(-1, -1);
        setLayoutParams(lp);
        setBackgroundColor(-16777216);

        // Both player variants get the application context; any exception from VideoPlayerView2
        // selects the older view.
        try {
            delegate = new VideoPlayerView2(getContext().getApplicationContext());
        } catch (Exception e) {
            delegate = new VideoPlayerView(getContext().getApplicationContext());
        }

        // The container receives the player's lifecycle events through its AdLifecycle methods.
        delegate.setCallback(this);
        delegate.setLayoutParams(lp);
        delegate.setId(ViewIdGenerator.generateId());
        delegate.setOnClickListener(new AdViewClickListener(this));

        addView(delegate);

        int margin = AdUtils.dpToPxRounded(getContext(), 15.0F);

        topBar = new LinearLayout(getContext());
        RelativeLayout.LayoutParams lpTopBar = new LayoutParams(-2, -2);
        lpTopBar.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lpTopBar.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpTopBar.leftMargin = AdUtils.dpToPxRounded(getContext(), 20.0F);
        lpTopBar.topMargin = AdUtils.dpToPxRounded(getContext(), 20.0F);
        topBar.setLayoutParams(lpTopBar);
        topBar.setPadding(0, 5, 0, 5);
        // Gravity 16 centres the tags vertically within the horizontal bar.
        topBar.setGravity(16);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("", "")));

        // The tag bar is attached only when addAdTags reports success. It stays GONE until case 0
        // of the handler, after onPrepared, makes it visible.
        if ((adModel != null) && (AdViewUtils.addAdTags(getContext(), adModel.getSourceFlag(), adModel.getAdMark(), adModel.getOverlayText(), topBar, 15))) {
            topBar.setVisibility(View.GONE);
            if (topBar != null) {
                // Detaching first keeps the same child from being added to the player twice.
                delegate.removeView(topBar);
            }
            delegate.addView(topBar);
        }

        // The countdown sits in the top-right corner of the player. It stays hidden and not
        // closable until the handler shows it and a threshold, an error or playVideo calls
        // showCloseControl.
        RelativeLayout.LayoutParams lpControl = new LayoutParams(-2, -2);
        countdownView = new CountdownView(getContext());
        countdownView.setId(ViewIdGenerator.generateId());
        lpControl.addRule(ALIGN_PARENT_TOP);
        lpControl.addRule(ALIGN_PARENT_RIGHT);
        lpControl.setMargins(0, margin, margin, 0);
        countdownView.setLayoutParams(lpControl);
        countdownView.setVisibility(View.GONE);
        countdownView.setClosable(false);
        countdownView.setCloseListener(new AdCloseListener(this));

        delegate.addView(countdownView);
    }

    /**
     * Enables or disables the banner, countdown, sound button and action button. Null checks let
     * it run before the show methods have created them.
     */
    private void setControlsEnabled(boolean enabled) {
        if (bannerView != null) {
            bannerView.setEnabled(enabled);
        }
        if (countdownView != null) {
            countdownView.setEnabled(enabled);
        }
        if (soundButton != null) {
            soundButton.setEnabled(enabled);
        }
        if (actionButton != null) {
            actionButton.setEnabled(enabled);
        }
    }

    private void createSoundButton() {
        soundButton = new SoundButton(getContext());
        soundButton.setOnClickListener(new SoundToggleListener(this));
        soundButton.setId(ViewIdGenerator.generateId());
    }

    /**
     * Detaches the sound button, action button and banner from the player so a show method can
     * rebuild them; the fields keep pointing at the detached views.
     */
    private void removeOverlays() {
        if (soundButton != null) {
            delegate.removeView(soundButton);
        }
        if (actionButton != null) {
            delegate.removeView(actionButton);
        }
        if (bannerView != null) {
            delegate.removeView(bannerView);
        }
    }

    private void removeMainView() {
        if (mainView != null) {
            delegate.removeView(mainView.asView());
        }
    }

    /**
     * Handled as case 9, which calls onShow on the main thread.
     */
    void sendShowMessage() {
        Message message = handler.obtainMessage();
        message.what = 9;
        handler.sendMessage(message);
    }

    // Reports how far playback got, derived from the seconds left on the countdown
    void sendElapsedMessage() {
        Message message = handler.obtainMessage();
        message.what = 5;
        // With a duration of 15000 ms and 4 seconds left, this gives 15000 - 4000 = 11000 ms. Case
        // 5 then releases the player and passes that figure to onElapsed.
        message.arg1 = duration - countdownView.getRemainingSeconds() * 1000;
        handler.sendMessage(message);
    }

    void enableControls() {
        setControlsEnabled(true);
    }

    /**
     * Logs the codes, stops progress updates and hands the joined error text to case 7. Case 7
     * reveals the close control, releases the player and informs the host.
     */
    @Override
    public final void onError(int what, int extra, String errorMessage) {
        StringBuilder message = new StringBuilder(StringDecryptor.decrypt("", ""));

        message.append(what).append(StringDecryptor.decrypt("", ""));
        message.append(extra).append(StringDecryptor.decrypt("", ""));
        message.append(errorMessage);
        VADLog.d(StringDecryptor.decrypt("", ""), message.toString());

        handler.removeCallbacks(progressTask);
        Message m = handler.obtainMessage();
        m.what = 7;
        m.obj = (what + StringDecryptor.decrypt("", "") + extra + StringDecryptor.decrypt("", "") + errorMessage);
        // Only extra code 99 marks the ad as failed for notifyClosable and showEndDialog; errors
        // with any other code still reach the host through case 7.
        if (extra == 99) {
            errorOccurred = true;
        }
        handler.sendMessage(m);
    }

    /**
     * Replaces the end card with a layout chosen by the current orientation, fills it, and lays it
     * over the whole player. Landscape gets AdCardView2; any other orientation gets AdCardView.
     */
    public final void showFullscreenAd(Bitmap poster, Bitmap appIcon, String appName, String promoText, float rating, String scoreText, String actionText, String sourceFlag, String adMark, String overlayText, boolean closeOnTap, boolean showCloseButton) {
        removeMainView();

        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            mainView = new AdCardView2(getContext());
        } else {
            mainView = new AdCardView(getContext());
        }

        mainView.setImage(poster);
        AdViewUtils.bindAdTags(getContext(), sourceFlag, adMark, overlayText, mainView.getTagContainer());
        mainView.setIcon(appIcon);
        mainView.setTitle(appName);
        mainView.setDescription(promoText);
        // A rating of exactly -1 hides the info row, and scoreText is then unused.
        if (rating == -1.0F) {
            mainView.setInfoVisible(false);
        } else {
            mainView.setInfoVisible(true);
            mainView.setRating(rating);
            mainView.setExtraText(scoreText);
        }
        mainView.setSubText(actionText);
        mainView.setCloseListener(new AdMainCloseListener(this));

        // A tap handler on the whole card is installed only when closeOnTap is set, and it
        // receives showCloseButton.
        if (closeOnTap) {
            mainView.asView().setOnClickListener(new AdMainClickListener(this, showCloseButton));
        }

        mainView.setInfoClickListener(new AdMainButtonListener(this));

        RelativeLayout.LayoutParams lp = new LayoutParams(-1, -1);
        delegate.addView(mainView.asView(), lp);
    }

    /**
     * Follows the same flow as showFullscreenAd but always uses ImageAdView, has no rating row,
     * and leaves the card's default image when poster is null.
     */
    public final void showOrientedAd(Bitmap poster, Bitmap appIcon, String appName, String promoText, String appReview, String actionText, String sourceFlag, String adMark, boolean closeOnTap, boolean showCloseButton) {
        removeMainView();
        mainView = new ImageAdView(getContext());
        if (poster != null) {
            mainView.setImage(poster);
        }
        mainView.setIcon(appIcon);
        mainView.setTitle(appName);
        mainView.setDescription(promoText);
        mainView.setSubText(appReview);
        AdViewUtils.bindAdTags(getContext(), actionText, sourceFlag, adMark, mainView.getTagContainer());
        mainView.setCloseListener(new ImageAdCloseListener(this));

        if (closeOnTap) {
            mainView.asView().setOnClickListener(new ImageAdClickListener(this, showCloseButton));
        }

        mainView.setInfoClickListener(new ImageAdButtonListener(this));


        RelativeLayout.LayoutParams lp = new LayoutParams(-1, -1);
        delegate.addView(mainView.asView(), lp);
    }

    /**
     * Rebuilds the bottom info banner and a sound button placed just above its left end. Unlike in
     * showTipText, both are added without being hidden first.
     */
    public final void showBannerAd(Bitmap appIcon, String appName, String promoText, String actionText, boolean closeOnTap, boolean showCloseButton) {
        removeOverlays();

        int margin = AdUtils.dpToPxRounded(getContext(), 15.0F);

        RelativeLayout.LayoutParams lp = new LayoutParams(-1, -2);
        Context context = getContext();
        bannerView = new AppInfoBar(getContext());
        bannerView.setPadding(AdUtils.dpToPxRounded(context, 12.0F), AdUtils.dpToPxRounded(context, 10.0F), AdUtils.dpToPxRounded(context, 10.0F), AdUtils.dpToPxRounded(context, 10.0F));

        bannerView.setId(ViewIdGenerator.generateId());
        bannerView.setIcon(appIcon);
        bannerView.setTitle(appName);
        bannerView.setSubtitle(promoText);
        bannerView.setActionText(actionText);
        bannerView.setActionListener(new BannerActionListener(this));

        if (closeOnTap) {
            bannerView.setOnClickListener(new BannerClickListener(this, showCloseButton));
        }

        // Pinned to the player's bottom edge; getVisibleBounds cuts this strip off the reported
        // area.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        delegate.addView(bannerView, lp);

        createSoundButton();
        RelativeLayout.LayoutParams soundButtonLp = new LayoutParams(iconSize, iconSize);
        soundButtonLp.setMargins(margin, 0, 0, margin);
        // The ABOVE rule refers to the banner by id, so the banner needs its generated id before
        // this line.
        soundButtonLp.addRule(RelativeLayout.ABOVE, bannerView.getId());
        soundButtonLp.addRule(ALIGN_PARENT_LEFT);
        soundButton.setLayoutParams(soundButtonLp);
        delegate.addView(soundButton);
    }

    public final void setListener(AdCallback listener) {
        this.listener = listener;
    }

    /**
     * Alternative to the banner: a sound button at the bottom left and an action button at the
     * bottom right. Both stay GONE until case 0 of the handler shows them once the video is
     * prepared.
     */
    public final void showTipText(String actionText) {
        removeOverlays();
        int margin = AdUtils.dpToPxRounded(getContext(), 15.0F);

        createSoundButton();
        RelativeLayout.LayoutParams lp = new LayoutParams(iconSize, iconSize);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.setMargins(margin, 0, 0, margin);
        soundButton.setLayoutParams(lp);
        soundButton.setVisibility(View.GONE);
        delegate.addView(soundButton);

        actionButton = new ActionButton(getContext());
        actionButton.setId(ViewIdGenerator.generateId());
        RelativeLayout.LayoutParams tipTextLp = new LayoutParams(AdUtils.dpToPx(getContext(), 100.0F), AdUtils.dpToPx(getContext(), 36.0F));
        tipTextLp.addRule(ALIGN_PARENT_RIGHT);
        tipTextLp.addRule(ALIGN_PARENT_BOTTOM);
        tipTextLp.setMargins(0, 0, margin, margin);
        actionButton.setLayoutParams(tipTextLp);
        actionButton.setVisibility(View.GONE);
        actionButton.setCallback(new AdActionListener(this));
        actionButton.setText(actionText);
        delegate.addView(actionButton);
    }

    /**
     * Opens a centred two-button dialog over everything and disables the overlay controls. It does
     * nothing while either dialog is up. The second button carries the caller's text and callback.
     */
    public final void showPromptDialog(String buttonText, DialogCallback callback) {
        if (dialogShowing || overlayActive) {
            return;
        }

        setControlsEnabled(false);
        overlayActive = true;
        dialogView = new AdDialogView(getContext());
        RelativeLayout.LayoutParams dialogLp = new LayoutParams(viewWidth, viewHeight);
        dialogLp.addRule(CENTER_IN_PARENT);
        dialogView.setMessage(StringDecryptor.decrypt("", ""));
        dialogView.setFirstButtonText(StringDecryptor.decrypt("", ""));
        dialogView.setExtraText(StringDecryptor.decrypt("", ""));
        dialogView.setSecondButtonText(buttonText);
        dialogView.setFirstButtonListener(new PromptCloseListener(this));
        dialogView.setSecondButtonListener(new PromptActionListener(this, callback));
        addView(dialogView, dialogLp);
    }

    /**
     * Starts the player on videoUrl. A null or blank URL, or an exception while starting, is
     * reported through onError and reveals a closable countdown at once; both are skipped when no
     * listener is set.
     */
    public final void playVideo(String videoUrl, String mode) {
        if (mode.equals(StringDecryptor.decrypt("", ""))) {
        }
        try {
            if ((videoUrl == null) || (videoUrl.equals(""))) {
                if (listener != null) {
                    listener.onError(StringDecryptor.decrypt("", ""));
                    countdownView.setVisibility(View.VISIBLE);
                    showCloseControl();
                }
            } else {
                delegate.setVideoPath(videoUrl);
                delegate.start();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(String.format(StringDecryptor.decrypt("", ""), new Object[]{e.getMessage()}));
                countdownView.setVisibility(View.VISIBLE);
                showCloseControl();
            }
        }
    }

    /**
     * Reports overlayActive, which only showPromptDialog sets; it does not reflect the end
     * dialog's dialogShowing flag.
     */
    public final boolean isDialogShowing() {
        return overlayActive;
    }

    /**
     * Asks the host to close only after a code-99 error; otherwise it does nothing.
     */
    public final void notifyClosable() {
        if (errorOccurred && listener != null) {
            listener.onCloseRequested();
        }
    }

    /**
     * After a code-99 error, asks the host to close. Otherwise, while the end dialog has not been
     * shown, it pauses through case 3. If the prompt dialog is not open, it then disables the
     * controls and adds the end dialog.
     */
    public final void showEndDialog() {
        if (errorOccurred && listener != null) {
            listener.onCloseRequested();
        } else if (!dialogShowing) {
            handler.sendEmptyMessage(3);

            if ((dialogShowing) || (overlayActive)) {
                return;
            }

            setControlsEnabled(false);
            // Keeps playback paused if the host resumes while the dialog is up; see case 4.
            dialogPending = true;
            dialogView = new AdDialogView(getContext());
            RelativeLayout.LayoutParams dialogLp = new LayoutParams(viewWidth, viewHeight);
            dialogLp.addRule(CENTER_IN_PARENT);
            dialogView.setMessage(StringDecryptor.decrypt("", ""));
            dialogView.setFirstButtonText(StringDecryptor.decrypt("", ""));
            dialogView.setSecondButtonText(StringDecryptor.decrypt("", ""));
            dialogView.setFirstButtonListener(new AdEndClickListener(this));
            dialogView.setSecondButtonListener(new AdEndCloseListener(this));
            addView(dialogView, dialogLp);
            // Set last, so any later call finds dialogShowing true and changes nothing, unless a
            // code-99 error has occurred.
            dialogShowing = true;
        }
    }

    /**
     * Records the duration before queuing case 0, because case 0 computes the starting countdown
     * from it. For example, 30000 ms at position 0 starts the countdown at 30 s.
     */
    @Override
    public final void onPrepared() {
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        Message startMsg = handler.obtainMessage();
        startMsg.what = 0;
        duration = delegate.getDuration();
        startMsg.arg1 = delegate.getCurrentPosition();
        handler.sendMessage(startMsg);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 1 is ACTION_UP. The tap point is stored before super passes the event to
        // children, so their click handlers can read it.
        if (ev.getAction() == 1) {
            touchRawX = ((int) ev.getRawX());
            touchRawY = ((int) ev.getRawY());
            touchX = ((int) ev.getX());
            touchY = ((int) ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Restarts progress reporting on the main thread after a pause or error removed the task.
     */
    @Override
    public final void onResume() {
        if (handler != null) {
            handler.post(progressTask);
        }
    }

    /**
     * Polls the player every 100 ms on a one-thread scheduler until CountdownTask sees a position
     * above zero and shuts it down. Case 1 reports the starting position to the host.
     */
    @Override
    public final void onStart() {
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleAtFixedRate(new CountdownTask(this, scheduler), 0L, 100L, TimeUnit.MILLISECONDS);
        handler.sendEmptyMessage(1);
    }

    /**
     * Stops progress updates; case 6 then releases the player and reports the full duration.
     */
    @Override
    public final void onCompleted() {
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        handler.removeCallbacks(progressTask);
        handler.sendEmptyMessage(6);
    }

    /**
     * Case 4 resumes the player, then pauses it again if the end dialog is pending.
     */
    public final void resume() {
        handler.sendEmptyMessage(4);
    }

    /**
     * Case 3 also cancels the progress task.
     */
    public final void pause() {
        handler.sendEmptyMessage(3);
    }

    /**
     * Only marks the countdown as closable without making it visible, so callers that need it on
     * screen set its visibility as well.
     */
    public final void showCloseControl() {
        if (countdownView != null) {
            countdownView.setClosable(true);
        }
    }

    /**
     * Global visible rectangle of the player, trimmed at the banner's top edge while the banner is
     * still inside the player. For example, a player spanning 0 to 1920 with the banner top at
     * 1700 gives bottom 1700.
     */
    public final Rect getVisibleBounds() {
        Rect vr = new Rect();
        delegate.getGlobalVisibleRect(vr);

        // Leave out the banner shown at the bottom of the player
        if ((bannerView != null) && (delegate.findViewById(bannerView.getId()) != null)) {
            Rect bannerRect = new Rect();
            bannerView.getGlobalVisibleRect(bannerRect);
            vr.bottom = bannerRect.top;
        }

        return vr;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player redoes its video layout for the new screen shape. The end card, whose type
        // was picked by orientation, is not rebuilt here.
        delegate.refreshVideoLayout();
    }
}
