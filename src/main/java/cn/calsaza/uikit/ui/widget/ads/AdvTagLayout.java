/*
 * Wraps an ad image with an optional tag badge that can sit in one of four corners. Every public
 * setter follows the same path: it hides the whole layout when the URL is null, otherwise shows
 * it, loads the URL into the ad image through ImageLoader.loadStringSigned, and then places or
 * hides the tag through setTagPosition. The setters differ only in the radius, corner type and
 * integer argument given to the loader, and in whether they set the image's scale type. A scale
 * type stays on the ImageView for later calls that do not set one.
 */
package cn.calsaza.uikit.ui.widget.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AdvTagLayout extends FrameLayout {

    private final Context context;
    private ImageView adImage;
    private ImageView tagImage;

    public AdvTagLayout(@NonNull Context context) {
        this(context, null);
    }

    public AdvTagLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvTagLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_adv_tag, this);
        adImage = view.findViewById(AppResources.ViewIds.iv_ad_image);
        tagImage = view.findViewById(AppResources.ViewIds.iv_adv_tag);
    }

    /**
     * Maps tagPosition 0 to 3 onto top-start, top-end, bottom-start and bottom-end, with a margin
     * of dpToPx(5f) on the two sides touching that corner. Any other position, or showTag false,
     * hides the tag. For example, position 1 gives gravity TOP|END and margins (0, dp5, dp5, 0).
     */
    private void setTagPosition(boolean showTag, int tagPosition) {
        if (!showTag) {
            tagImage.setVisibility(GONE);
        } else {
            // a tag hidden by an earlier call must show again
            tagImage.setVisibility(VISIBLE);
            // The cast requires the tag image's parent to supply FrameLayout.LayoutParams.
            FrameLayout.LayoutParams layoutParams = (LayoutParams) tagImage.getLayoutParams();
            int dp5 = DensityUtil.dpToPx(context, 5f);
            switch (tagPosition){
                case 0:
                    layoutParams.gravity = Gravity.TOP | Gravity.START;
                    layoutParams.setMargins(dp5, dp5, 0, 0);
                    // setLayoutParams is called after the params are changed so the view lays out
                    // again with the new gravity and margins.
                    tagImage.setLayoutParams(layoutParams);
                    break;

                case 1:
                    layoutParams.gravity = Gravity.TOP | Gravity.END;
                    layoutParams.setMargins(0, dp5, dp5, 0);
                    tagImage.setLayoutParams(layoutParams);
                    break;

                case 2:
                    layoutParams.gravity =  Gravity.BOTTOM | Gravity.START;
                    layoutParams.setMargins(dp5, 0, 0, dp5);
                    tagImage.setLayoutParams(layoutParams);
                    break;

                case 3:
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                    layoutParams.setMargins(0, 0, dp5, dp5);
                    tagImage.setLayoutParams(layoutParams);
                    break;

                default:
                    tagImage.setVisibility(GONE);
                    break;
            }
        }
    }

    public void setImageScaled(ImageView.ScaleType scaleType, String url, boolean showTag, int tagPosition) {
        // Only null hides the layout; any non-null URL, even an empty one, makes it visible and
        // goes to the loader.
        if (url == null) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        adImage.setScaleType(scaleType);
        // Loads with radius 0 on all corners; the integer argument is 23 here and 22 in setImage.
        ImageLoader.loadStringSigned(context,
                url,
                0,
                RoundedCornersTransformation.CornerType.ALL,
                23,
                -1,
                adImage);

        setTagPosition(showTag, tagPosition);
    }

    public void setImage(String url, boolean showTag, int tagPosition) {
        if (url == null) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        // Same load as setImageScaled, but with 22 instead of 23 and without changing the scale
        // type.
        ImageLoader.loadStringSigned(context,
                url,
                0,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                -1,
                adImage);

        setTagPosition(showTag, tagPosition);
    }

    /**
     * The caller supplies the radius, the corner type and the integer that the other setters fix
     * at 22 or 23.
     */
    public void setImageWithCorners(int value, String url
            , float radius, RoundedCornersTransformation.CornerType cornerType
            , boolean showTag, int tagPosition) {
        if (url == null) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        ImageLoader.loadStringSigned(context, url, radius, cornerType, value, -1, adImage);
        setTagPosition(showTag, tagPosition);
    }
    /**
     * Like setImageScaled, but with a caller-chosen radius on all corners.
     */
    public void setImageScaledWithCorners(ImageView.ScaleType scaleType, String url, float radius
            , boolean showTag, int tagPosition) {
        if (url == null) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        adImage.setScaleType(scaleType);
        ImageLoader.loadStringSigned(context,
                url,
                radius,
                RoundedCornersTransformation.CornerType.ALL,
                23,
                -1,
                adImage);

        setTagPosition(showTag, tagPosition);
    }

    /**
     * Like setImage, but with a caller-chosen radius on all corners.
     */
    public void setImageWithRadius(String url, float radius, boolean showTag, int tagPosition) {
        if (url == null) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        ImageLoader.loadStringSigned(context,
                url,
                radius,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                -1,
                adImage);

        setTagPosition(showTag, tagPosition);
    }

}
