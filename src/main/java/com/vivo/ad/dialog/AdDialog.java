/*
 * Builds an ad popup entirely in code as a 260dp-wide vertical stack: an upper close control, a
 * 266.67dp content area and a lower close button. The constructor creates every view, then chooses
 * one of three content layouts from the ad info: an icon, title, description, rating and
 * action-button card for style 20 web or app ads; a full image with only the action button for
 * other web or app ads; or a single rounded image for all remaining ads. updateCloseButton picks
 * which close control shows from closeStyle and the current orientation, and setCloseStyle reruns
 * it. One AdLoader is handed to the image views and the action button, and setShowListener stores
 * a bounds callback before registering a show listener built from this dialog.
 */
package com.vivo.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.ads.StringDecryptor;
import com.vivo.ad.widget.AdButton;
import com.vivo.ad.widget.AdImageLayout;
import com.vivo.ad.widget.AdLoader;
import com.vivo.ad.widget.RatingBar;
import com.vivo.ad.widget.RoundImageView;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.AppDataUtils;
import com.vivo.mobilead.util.ResourceUtils;

public final class AdDialog extends Dialog {

    /**
     * Read throughout the constructor; getStyle is called on it before the later null checks, so a
     * null value fails early.
     */
    private AdInfo adInfo;

    private LinearLayout rootLayout;

    private FrameLayout closeContainer;

    private Button closeButton;

    RelativeLayout contentLayout;

    private AdImageLayout imageContainer;

    private LinearLayout textContainer;

    private RoundImageView blurImage;

    private LinearLayout iconContainer;

    private ImageView iconImage;

    private TextView titleView;

    private TextView descView;

    private RatingBar ratingView;

    private AdButton actionButton;

    private RoundImageView mainImage;

    private AdLoader adLoader;

    private AdModel adModel;

    private LinearLayout bottomBar;

    /**
     * Only 0 and 1 are handled by updateCloseButton; any other value leaves both close controls as
     * the constructor added them.
     */
    private int closeStyle = 0;

    private Button bottomCloseButton;

    public AdDialog(Context context, AdModel adModel, final AdInfo adInfo, AdLoader adLoader) {
        super(context, android.R.style.Theme_Dialog);
        this.adModel = adModel;
        this.adInfo = adInfo;
        this.adLoader = adLoader;

        // Touches outside the window do not dismiss the dialog, so only the close buttons, or
        // cancel calls, close it.
        setCanceledOnTouchOutside(false);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        // A transparent window background lets the 3.33dp rounded corners drawn on the content
        // area show through instead of a square frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFeatureDrawableAlpha(0, 0);
        // The window feature must be requested before setContentView, which runs at the end of
        // this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        closeButton = new Button(getContext());
        // The 15.33dp close button sits right-aligned and vertically centred in a 22.995dp frame,
        // and the frame itself is right-aligned in the vertical root.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(AdUtils.dpToPx(getContext(), 15.33f), AdUtils.dpToPx(getContext(), 15.33f));
        flp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        closeButton.setBackgroundDrawable(ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", "")));
        closeButton.setLayoutParams(flp);

        closeContainer = new FrameLayout(getContext());
        LinearLayout.LayoutParams  linearLayoutParams = new LinearLayout.LayoutParams(AdUtils.dpToPx(getContext(), 22.995f), AdUtils.dpToPx(getContext(), 22.995f));
        linearLayoutParams.gravity = Gravity.RIGHT;
        closeContainer.setLayoutParams(linearLayoutParams);
        closeContainer.addView(closeButton);
        rootLayout.addView(closeContainer);

        contentLayout =  new RelativeLayout(getContext());
        // The content area has a fixed 266.67dp height, matching mainImage, so image and card
        // layouts occupy the same space.
        linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AdUtils.dpToPx(getContext(), 266.67f));
        contentLayout.setLayoutParams(linearLayoutParams);
        contentLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("", "")));
        rootLayout.addView(contentLayout);

        // mainImage and textContainer both go inside imageContainer, while blurImage is a direct
        // sibling in contentLayout; later only one of imageContainer or blurImage is made visible.
        imageContainer = new AdImageLayout(getContext());
        imageContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.addView(imageContainer);

        mainImage = new RoundImageView(getContext(), AdUtils.dpToPx(getContext(), 3.33f));
        mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AdUtils.dpToPx(getContext(), 266.67f));
        mainImage.setLayoutParams(rlp);
        imageContainer.addView(mainImage);

        textContainer = new LinearLayout(getContext());
        textContainer.setOrientation(LinearLayout.VERTICAL);
        textContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        textContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageContainer.addView(textContainer);

        blurImage = new RoundImageView(getContext(), AdUtils.dpToPx(getContext(), 3.33f));
        blurImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AdUtils.dpToPx(getContext(), 7.67f);
        blurImage.setLayoutParams(rlp);
        contentLayout.addView(blurImage);

        iconContainer = new LinearLayout(getContext());
        iconContainer.setGravity(Gravity.CENTER);
        linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AdUtils.dpToPx(getContext(), 106.67f));
        iconContainer.setLayoutParams(linearLayoutParams);
        iconContainer.setBackgroundDrawable(ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", "")));

        // The icon is a 65.33dp square with 11dp corner rounding, centred in a 106.67dp-tall
        // strip.
        iconImage = new RoundImageView(getContext(), AdUtils.dpToPx(getContext(), 11));
        int iconWidth = AdUtils.dpToPx(getContext(), 65.33f);
        iconImage.setLayoutParams(new ViewGroup.LayoutParams(iconWidth, iconWidth));
        iconContainer.addView(iconImage);
        textContainer.addView(iconContainer);

        titleView = new TextView(getContext());
        titleView.setTextColor(Color.parseColor(StringDecryptor.decrypt("", "")));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21.33f);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, AdUtils.dpToPx(getContext(), 20), 0, AdUtils.dpToPx(getContext(), 7));
        titleView.setLayoutParams(llp);
        textContainer.addView(titleView);

        descView = new TextView(getContext());
        descView.setTextColor(Color.parseColor(StringDecryptor.decrypt("", "")));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        descView.setSingleLine();
        descView.setGravity(Gravity.CENTER);
        descView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textContainer.addView(descView);

        ratingView = new RatingBar(getContext());
        llp =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, AdUtils.dpToPx(getContext(), 9.67f), 0, 0);
        textContainer.addView(ratingView, llp);

        actionButton = new AdButton(getContext());
        // Picks the action-button background: for an installed package, highlightWhenInstalled
        // uses applyBackground, otherwise style 20 gets two combined drawables and other styles
        // get one; with a null adModel no background is set here.
        int style = adInfo.getStyle();
        if (null != adModel) {
            if (AdUtils.isPackageInstalled(getContext(), adModel.getPackageName())) {
                if (adInfo.isHighlightWhenInstalled()) {
                    applyBackground(style);
                } else if (20 != style) {
                    actionButton.setBackgroundDrawable(ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", "")));
                } else {
                    actionButton.setBackgroundDrawable(ResourceUtils.combineDrawables(ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", "")), ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", ""))));
                }
            } else if (20 != style) {
                actionButton.setBackgroundDrawable(ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", "")));
            } else {
                actionButton.setBackgroundDrawable(ResourceUtils.combineDrawables(ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", "")), ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", ""))));
            }
        }
        // Runs after the installed-package choice, so a highlighted app ad always ends with the
        // applyBackground result, replacing whatever was set above.
        if (adInfo.isAppAd()) {
            if (adInfo.isHighlight()) {
                applyBackground(style);
            }
        }

        // The action button is 126.67dp by 30.33dp, with 10dp above and 22.67dp below it.
        linearLayoutParams = new LinearLayout.LayoutParams(AdUtils.dpToPx(getContext(), 126.67f), AdUtils.dpToPx(getContext(), 30.33f));
        linearLayoutParams.setMargins(0, AdUtils.dpToPx(getContext(), 10), 0, AdUtils.dpToPx(getContext(), 22.67f));
        actionButton.setLayoutParams(linearLayoutParams);
        textContainer.addView(actionButton);

        bottomBar = new LinearLayout(getContext());
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchored to the bottom-left corner of the content area.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bottomBar.setLayoutParams(rlp);
        // These padding values are raw pixels, not converted from dp like the other sizes.
        bottomBar.setPadding(0, 5, 0, 5);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);

        GradientDrawable shape =  new GradientDrawable();
        float radius = AdUtils.dpToPx(getContext(), 3.33f);
        shape.setColor(Color.parseColor(StringDecryptor.decrypt("", "")));
        // GradientDrawable radii come in pairs ordered top-left, top-right, bottom-right,
        // bottom-left, so only the bottom-left corner gets the 3.33dp radius, matching the content
        // area corner the bar is anchored to.
        shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, radius, radius});

        // setBackground exists from API 16; older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bottomBar.setBackground(shape);
        } else {
            bottomBar.setBackgroundDrawable(shape);
        }

        if (adInfo != null) {
            // The bar joins the content area only when addAppData reports that it added developer,
            // version or privacy data to it.
            boolean hasAppData = AppDataUtils.addAppData(getContext(), adInfo.getDeveloper(), adInfo.getAppVersion(), adInfo.getPrivacyInfo(), bottomBar);
            if (hasAppData) {
                if (null != bottomBar) {
                    // Removing first keeps the bar from being added while it already has a parent;
                    // removeView on a view that is not a child does nothing.
                    contentLayout.removeView(bottomBar);
                }
                contentLayout.addView(bottomBar);
            }
        }

        bottomCloseButton = new Button(getContext());
        bottomCloseButton.setBackgroundDrawable(ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", "")));
        int size = AdUtils.dpToPx(getContext(), 33);
        llp = new LinearLayout.LayoutParams(size, size);
        llp.topMargin = AdUtils.dpToPx(getContext(), 27);
        llp.gravity = Gravity.CENTER_HORIZONTAL;
        bottomCloseButton.setLayoutParams(llp);
        rootLayout.addView(bottomCloseButton);

        // The same loader instance is shared by both image views, the image container and the
        // action button.
        imageContainer.setAdLoader(adLoader);
        actionButton.setAdLoader(adLoader);
        // Both close buttons share one listener; it is already built because field initializers
        // run before the constructor body.
        closeButton.setOnClickListener(clickListener);
        blurImage.setAdLoader(adLoader);
        mainImage.setAdLoader(adLoader);
        bottomCloseButton.setOnClickListener(clickListener);

        if (adInfo != null) {
            // Applies the default closeStyle of 0 here; a later setCloseStyle call recomputes the
            // placement.
            updateCloseButton();
            if (adInfo.isWebAd() || adInfo.isAppAd()) {
                contentLayout.setBackgroundDrawable(createRoundedDrawable(Color.WHITE));
                imageContainer.setVisibility(View.VISIBLE);
                blurImage.setVisibility(View.GONE);

                // Style 20 shows the card of icon, title, description and rating and hides the
                // full image; any other style shows only the image with the action button.
                if (adInfo.getStyle() == 20) {
                    iconContainer.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    descView.setVisibility(View.VISIBLE);
                    mainImage.setVisibility(View.GONE);
                    iconImage.setImageBitmap(adInfo.getIcon());
                    titleView.setText(adInfo.getTitle());
                    descView.setText(adInfo.getDescription());
                    // A rating shows only when the model exists, its score is above zero and its
                    // rating text is non-empty; otherwise INVISIBLE keeps the row's space so the
                    // card height does not change.
                    if (adModel != null && adModel.getScore() > 0.0f && !TextUtils.isEmpty(adModel.getRatingText())) {
                        ratingView.setScoreText(adModel.getRatingText() + StringDecryptor.decrypt("", ""));
                        ratingView.setRating(adModel.getScore());

                        int configration = getContext().getResources().getConfiguration().orientation;
                        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) ratingView.getLayoutParams();
                        float topMargin;
                        // Replaces the 9.67dp margin set earlier: in portrait the rating gets a
                        // 14dp top margin, in landscape 9dp.
                        if (configration == Configuration.ORIENTATION_PORTRAIT) {
                            topMargin = 14.0f;
                        } else {
                            topMargin = 9.0f;
                        }
                        linearLayout.setMargins(0, AdUtils.dpToPx(getContext(), topMargin), 0, 0);
                        ratingView.setLayoutParams(linearLayout);
                        ratingView.setVisibility(View.VISIBLE);
                    } else {
                        ratingView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    iconContainer.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    descView.setVisibility(View.GONE);
                    ratingView.setVisibility(View.GONE);
                    mainImage.setVisibility(View.VISIBLE);
                    mainImage.setImageBitmap(adInfo.getImage());
                    // With the card views GONE, textContainer is shrunk to wrap its content and
                    // pinned bottom-centre, so only the action button overlays the lower edge of
                    // the image.
                    rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    textContainer.setLayoutParams(rlp);
                }

                // Action type 6 hides the action button in both web and app layouts.
                if (adInfo.getActionType() == 6) {
                    actionButton.setVisibility(View.GONE);
                }
            } else {
                // Ads that are neither web nor app ads show only the single rounded image on a
                // parsed background colour, with no action button or text.
                contentLayout.setBackgroundDrawable(createRoundedDrawable(Color.parseColor(StringDecryptor.decrypt("", ""))));
                imageContainer.setVisibility(View.GONE);
                blurImage.setVisibility(View.VISIBLE);
                blurImage.setImageBitmap(adInfo.getImage());
            }
        }
        // Width is fixed at 260dp and height wraps the stacked children.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(AdUtils.dpToPx(getContext(), 260f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(rootLayout, params);
    }

    /**
     * Initialized before the constructor body runs, so the close buttons receive a non-null
     * listener.
     */
    private View.OnClickListener clickListener = new DialogClickListener(this);


    // Style 0 moves the close button to the top in landscape; style 1 always keeps it below the content.
    private void updateCloseButton() {
        // Fresh 33dp square params are built on every call, so earlier margins do not carry over
        // between calls.
        int size = AdUtils.dpToPx(getContext(), 33);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        int orientation = getContext().getResources().getConfiguration().orientation;
        float topMargin;
        // Style 0 in portrait shows the lower button 27dp below the content and hides the upper
        // frame; in landscape it does the reverse.
        if (closeStyle == 0) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                topMargin = 27;
                params.topMargin = AdUtils.dpToPx(getContext(), topMargin);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                bottomCloseButton.setLayoutParams(params);
                bottomCloseButton.setVisibility(View.VISIBLE);
                closeContainer.setVisibility(View.GONE);
            } else {
                closeContainer.setVisibility(View.VISIBLE);
                bottomCloseButton.setVisibility(View.GONE);
            }
        } else if (closeStyle == 1) {
            bottomCloseButton.setVisibility(View.VISIBLE);
            closeContainer.setVisibility(View.GONE);
            // Style 1 keeps the lower button but narrows the gap in landscape: 27dp in portrait,
            // 13dp otherwise.
            topMargin = orientation == Configuration.ORIENTATION_PORTRAIT ? 27 : 13;
            params.topMargin = AdUtils.dpToPx(getContext(), topMargin);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            bottomCloseButton.setLayoutParams(params);
        }
    }

    /**
     * Returns a filled rounded rectangle with all eight corner radii set to 3.33dp and no inner
     * cut-out; it is used as the content area background.
     */
    private Drawable createRoundedDrawable(int color) {
        float radius = AdUtils.dpToPx(getContext(), 3.33f);
        RoundRectShape rr = new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null);
        ShapeDrawable sd = new ShapeDrawable(rr);
        sd.getPaint().setColor(color);
        sd.getPaint().setStyle(Paint.Style.FILL);
        return sd;
    }

    private void applyBackground(int style) {
        // Style 20 gets two drawables combined into one background; every other style gets a
        // single drawable.
        actionButton.setBackgroundDrawable(20 == style ? ResourceUtils.combineDrawables(ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", "")), ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", ""))) : ResourceUtils.loadDrawable(getContext(), StringDecryptor.decrypt("", "")));
    }

    /**
     * Stores the style and repositions the close controls at once, replacing the style 0 layout
     * applied during construction.
     */
    public final void setCloseStyle(int closeStyle) {
        this.closeStyle = closeStyle;
        updateCloseButton();
    }

    /**
     * The listener is stored before the show listener is registered, so it is already in place
     * when the dialog is shown.
     */
    public final void setShowListener(final Listener listener) {
        this.showListener = listener;
        setOnShowListener(new DialogBoundsReporter(this));
    }

    /**
     * Package-private, so other classes in this package can read the stored bounds callback.
     */
    Listener showListener;

    /**
     * Receives the position and size of the dialog as four ints: x, y, width and height.
     */
    public interface Listener {
        void onBoundsChanged(int x, int y, int width, int height);
    }

}
