/*
 * Shows up to three tappable count cards (local business, resold info, tieba) and lays them out by
 * how many are enabled. Each setXxxFunc call stores an enabled flag and a click handler, and
 * setCountInfoParamsAndShow then reads the three flags to choose one of seven layouts. The chosen
 * layout sets card widths from the screen width, resizes and loads icons, and finally writes the
 * counts through setCountTexts. Texts and the business switch-off flag come from
 * initConfigBeforeView and refreshText. The setters and the layout method use views found in
 * initView, so they need it to have run first.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HomeCInfoCountResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

/**
 * 首页c区3个功能数量显示卡片
 */
public class HomeCCountInfoView extends BaseView {

    /**
     * Every card click goes through this activity; while it is null, taps on the cards do nothing.
     */
    private BaseActivity possessActivity;

    private TextView businessLabel;
    private TextView businessCount;
    private TextView goAndSeeLabel;
    private TextView resoldLabel;
    private TextView resoldCount;
    private TextView goAndSeeLabelB;
    private TextView tiebaLabel;
    private TextView tiebaCount;
    private TextView goAndSeeLabelC;

    private FrameLayout businessCard;
    private FrameLayout resoldCard;
    private FrameLayout tiebaCard;

    /**
     * Showing or hiding a card is done by setting the visibility of these shadow views, not of the
     * cards themselves.
     */
    private ShadowLayout businessShadow;
    private ShadowLayout resoldShadow;
    private ShadowLayout tiebaShadow;

    private ImageView businessIcon;
    private ImageView resoldIcon;
    private ImageView tiebaIcon;
    private ImageView tiebaIconSecondary;

    private boolean resoldEnabled;
    private boolean tiebaEnabled;
    private boolean businessEnabled;
    /**
     * Read from the app config in initConfigBeforeView; when true, setBusinessFunc leaves the
     * business card disabled even if a func is given.
     */
    private boolean businessTurnedOff;
    /**
     * Start margins as inflated from the layout, kept so that branches which set a shadow's margin
     * to 0 can be undone by later layouts that need the original gap.
     */
    private int resoldShadowMarginStart;
    private int tiebaShadowMarginStart;

    //本地商家 node JIA 显示的数量格式化字符串
    private String businessCountFormat;

    //二手信息 node TIAO 显示的数量格式化字符串
    private String resoldCountFormat;

    //本地商家标题
    private String businessText;
    //二手信息标题
    private String resoldText;

    private String tiebaText;

    private String goAndSeeText;

    /**
     * Set by setCountInfoParamsAndShow from the screen width. They stay 0, or keep the values of
     * an earlier call, when the screen width is not positive.
     */
    private float threeCardWidth = 0;
    private float twoCardWidth = 0;
    private float oneCardWidth = 0;

    public HomeCCountInfoView(@NonNull Context context) {
        super(context);
    }

    public HomeCCountInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCCountInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }

    /**
     * A null func is sent as an empty code and an empty url rather than skipping the call.
     */
    private void onBusinessClick(FuncResp func,View v){
        if(null != possessActivity){
            possessActivity.directMenuModule(null == func ? "" : func.getCode(),null == func ? "" : func.getUrl());
        }
    }

    /**
     * The result depends on businessTurnedOff, so initConfigBeforeView must have run first. The
     * listener is installed even for a null func and captures the func passed here, so each call
     * replaces the previous handler.
     */
    public void setBusinessFunc(FuncResp func){
        businessEnabled = !businessTurnedOff && func != null;
        businessCard.setOnClickListener(v -> onBusinessClick(func, v));
    }

    private void onResoldClick(FuncResp func,View v){
        if(null != possessActivity){
            possessActivity.directMenuModule(null == func ? "" : func.getCode(),null == func ? "" : func.getUrl());
        }
    }

    /**
     * Enabled exactly when func is non-null; there is no switch-off flag for this card.
     */
    public void setResoldFunc(FuncResp func){
        resoldEnabled = func != null;
        resoldCard.setOnClickListener(v -> onResoldClick(func, v));
    }

    private void onTiebaClick(FuncResp func, View v) {
        if(null != possessActivity){
            possessActivity.directMenuModule(null == func ? "" : func.getCode(),null == func ? "" : func.getUrl());
        }
    }

    /**
     * Same rule as setResoldFunc: enabled exactly when func is non-null, and the listener captures
     * this func.
     */
    public void setTiebaFunc(FuncResp func){
        tiebaEnabled = func != null;
        tiebaCard.setOnClickListener(v -> onTiebaClick(func, v));
    }

    @Override
    public void initConfigBeforeView() {
        // Caches all texts before any view exists; the null checks inside refreshText allow this
        // early call.
        refreshText(LanguageConfigCache.getSiteConfig(context));
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // A missing config counts as business not turned off.
        businessTurnedOff = appConfigModel != null && appConfigModel.isTurnOffBusiness();
    }

    @Override
    public void initView() {
        // Inflates the layout with this view as parent, so the found children live inside this
        // view.
        View view = View.inflate(context, R.layout.m_home_c_count_info_view, this);

        businessLabel = view.findViewById(R.id.tv_business_text);
        businessCount = view.findViewById(R.id.tv_business_count);
        goAndSeeLabel = view.findViewById(R.id.tv_go_andsee_title);
        resoldLabel = view.findViewById(R.id.tv_resold_text);
        resoldCount = view.findViewById(R.id.tv_resold_count);
        goAndSeeLabelB = view.findViewById(R.id.tv_go_andsee_title_b);
        tiebaLabel = view.findViewById(R.id.tv_tieba_text);
        tiebaCount = view.findViewById(R.id.tv_tieba_count);
        goAndSeeLabelC = view.findViewById(R.id.tv_go_andsee_title_c);

        businessCard = view.findViewById(R.id.fl_business_card);
        resoldCard = view.findViewById(R.id.fl_resold_card);
        tiebaCard = view.findViewById(R.id.fl_tieba_card);

        businessShadow = view.findViewById(R.id.business_shadow);
        resoldShadow = view.findViewById(R.id.resold_shadow);
        tiebaShadow = view.findViewById(R.id.tieba_shadow);
        // The casts need the shadows' parent to give margin-aware layout params; these values are
        // what setShadowMarginStart restores later.
        resoldShadowMarginStart = ((ViewGroup.MarginLayoutParams) resoldShadow.getLayoutParams()).getMarginStart();
        tiebaShadowMarginStart = ((ViewGroup.MarginLayoutParams) tiebaShadow.getLayoutParams()).getMarginStart();

        businessIcon = view.findViewById(R.id.iv_business_icon);
        resoldIcon = view.findViewById(R.id.iv_resold_icon);
        tiebaIcon = view.findViewById(R.id.iv_tieba_icon);
        tiebaIconSecondary = view.findViewById(R.id.iv_tieba_icon_secondary);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each text comes from the site config when there is one, and otherwise from the bundled
        // string resource. Null site config values are passed through as they are.
        businessCountFormat = siteConfig == null ?
                context.getString(R.string.text_count_of_jia) : siteConfig.getTextCountOfJia();
        resoldCountFormat = siteConfig == null ?
                context.getString(R.string.text_count_of_tiao) : siteConfig.getTextCountOfTiao();

        businessText = siteConfig == null ?
                context.getString(R.string.text_local_business) : siteConfig.getTextLocalBusiness();
        // Each label is set only if initView has already found it; otherwise only the field is
        // updated.
        if(null != businessLabel){
            businessLabel.setText(businessText);
        }
        resoldText = siteConfig == null ?
                context.getString(R.string.text_resold_info) : siteConfig.getTextResoldInfo();
        if(null != resoldLabel){
            resoldLabel.setText(resoldText);
        }
        tiebaText = siteConfig == null ?
                context.getString(R.string.text_tieba) : siteConfig.getTextTieba();
        if(null != tiebaLabel){
            tiebaLabel.setText(tiebaText);
        }
        goAndSeeText = siteConfig == null ?
                context.getString(R.string.text_go_and_see) : siteConfig.getTextGoAndSee();
        // All three go-and-see labels share one text.
        if(null != goAndSeeLabel){
            goAndSeeLabel.setText(goAndSeeText);
        }
        if(null != goAndSeeLabelB){
            goAndSeeLabelB.setText(goAndSeeText);
        }
        if(null != goAndSeeLabelC){
            goAndSeeLabelC.setText(goAndSeeText);
        }
    }

    public void setCountInfoParamsAndShow(HomeCInfoCountResp homeCInfoCount){
        // With no card enabled, all three shadows are hidden and the method returns before any
        // width is computed or any count is written.
        if(!resoldEnabled && !tiebaEnabled && !businessEnabled){
            resoldShadow.setVisibility(GONE);
            tiebaShadow.setVisibility(GONE);
            businessShadow.setVisibility(GONE);
            return;
        }
        // Example: on a 1080 px screen where 42 dp converts to 126 px, each of three cards gets
        // (1080 - 126) / 3 = 318 px, which is truncated to an int when applied.
        int screenWidth = AppPreferenceUtils.getScreenWidth(context);
        if (screenWidth > 0) {
            threeCardWidth = (screenWidth - DensityUtil.dip2px(context, 42)) / 3f;
            twoCardWidth = (screenWidth - DensityUtil.dip2px(context, 33)) / 2f;
            oneCardWidth = screenWidth - DensityUtil.dip2px(context, 24);
        }
        // The three-card branch shows tiebaIcon again, as an earlier call may have hidden it.
        if(resoldEnabled && tiebaEnabled && businessEnabled){
            tiebaIcon.setVisibility(VISIBLE);
            setShadowMarginStart(resoldShadow, resoldShadowMarginStart);
            setShadowMarginStart(tiebaShadow, tiebaShadowMarginStart);
            resoldShadow.setVisibility(VISIBLE);
            tiebaShadow.setVisibility(VISIBLE);
            businessShadow.setVisibility(VISIBLE);
            // Each card gets its own params object here, set to the same width. Icon sizes are not
            // touched, so a 60 x 75 dp size set by an earlier call stays in place.
            ViewGroup.LayoutParams layoutParams = businessCard.getLayoutParams();
            layoutParams.width = (int) threeCardWidth;
            businessCard.setLayoutParams(layoutParams);

            layoutParams = resoldCard.getLayoutParams();
            layoutParams.width = (int) threeCardWidth;
            resoldCard.setLayoutParams(layoutParams);

            layoutParams = tiebaCard.getLayoutParams();
            layoutParams.width = (int) threeCardWidth;
            tiebaCard.setLayoutParams(layoutParams);

            // The full-layout drawables are the normal icons; the other layouts load the middle
            // variants.
            ImageLoader.loadResourceId(context, R.drawable.iv_business_card_icon_normal, 5, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 23, -1, businessIcon);
            ImageLoader.loadResourceId(context, R.drawable.iv_resold_card_icon_normal, 5, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 23, -1, resoldIcon);
            ImageLoader.loadResourceId(context, R.drawable.iv_tieba_card_icon_normal, 5, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 23, -1, tiebaIcon);
            setCountTexts(homeCInfoCount);
        }else{
            if(businessEnabled){
                // Business and resold are shown side by side at the two-card width.
                if(resoldEnabled && !tiebaEnabled){
                    //本地商家和二手信息，但是没有贴吧
                    setShadowMarginStart(resoldShadow, resoldShadowMarginStart);
                    businessShadow.setVisibility(VISIBLE);
                    resoldShadow.setVisibility(VISIBLE);
                    tiebaShadow.setVisibility(GONE);
                    ViewGroup.LayoutParams layoutParams = businessCard.getLayoutParams();
                    layoutParams.width = (int) twoCardWidth;
                    businessCard.setLayoutParams(layoutParams);
                    // The params object from businessCard is also set on resoldCard, so both cards
                    // now share it and a later width change to one applies to the other.
                    resoldCard.setLayoutParams(layoutParams);

                    // The icon is fixed to 60 x 75 dp, converted to px, before the image loads.
                    FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) businessIcon.getLayoutParams();
                    iconLayoutParams.width = DensityUtil.dip2px(context,60);
                    iconLayoutParams.height = DensityUtil.dip2px(context,75);
                    businessIcon.setLayoutParams(iconLayoutParams);
                    ImageLoader.loadResourceId(context, R.drawable.iv_business_card_icon_middle, 5, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 23, -1, businessIcon);

                    iconLayoutParams = (FrameLayout.LayoutParams) resoldIcon.getLayoutParams();
                    iconLayoutParams.width = DensityUtil.dip2px(context,60);
                    iconLayoutParams.height = DensityUtil.dip2px(context,75);
                    resoldIcon.setLayoutParams(iconLayoutParams);
                    ImageLoader.loadResourceId(context, R.drawable.iv_resold_card_icon_middle, 5, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 23, -1, resoldIcon);

                    setCountTexts(homeCInfoCount);
                }else if(!resoldEnabled && tiebaEnabled){
                    //本地商家和论坛
                    businessShadow.setVisibility(VISIBLE);
                    // Business and tieba cards are shown at the two-card width, with the resold
                    // card gone.
                    resoldShadow.setVisibility(GONE);
                    tiebaShadow.setVisibility(VISIBLE);
                    setShadowMarginStart(tiebaShadow, tiebaShadowMarginStart);
                    // The regular tieba icon is hidden and the secondary icon shows the tieba
                    // image instead, rounded on all corners. The other branches that show the
                    // tieba card make the regular icon visible again.
                    tiebaIcon.setVisibility(GONE);
                    ViewGroup.LayoutParams layoutParams = businessCard.getLayoutParams();
                    layoutParams.width = (int) twoCardWidth;
                    businessCard.setLayoutParams(layoutParams);
                    // As in the branch above, tiebaCard now shares businessCard's params object.
                    tiebaCard.setLayoutParams(layoutParams);

                    FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) businessIcon.getLayoutParams();
                    iconLayoutParams.width = DensityUtil.dip2px(context,60);
                    iconLayoutParams.height = DensityUtil.dip2px(context,75);
                    businessIcon.setLayoutParams(iconLayoutParams);
                    ImageLoader.loadResourceId(context, R.drawable.iv_business_card_icon_middle, 5, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 23, -1, businessIcon);
                    // The tieba card shows this secondary icon in place of the regular one. It
                    // uses a business-named drawable with all corners rounded.
                    ImageLoader.loadResourceId(context, R.drawable.iv_business_card_icon_tieba_normal, 5, RoundedCornersTransformation.CornerType.ALL, 23, -1, tiebaIconSecondary);
                    setCountTexts(homeCInfoCount);
                }else{
                    //本地商家
                    businessShadow.setVisibility(VISIBLE);
                    resoldShadow.setVisibility(GONE);
                    tiebaShadow.setVisibility(GONE);
                    ViewGroup.LayoutParams layoutParams = businessCard.getLayoutParams();
                    layoutParams.width = (int) oneCardWidth;
                    businessCard.setLayoutParams(layoutParams);

                    FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) businessIcon.getLayoutParams();
                    iconLayoutParams.width = DensityUtil.dip2px(context,60);
                    iconLayoutParams.height = DensityUtil.dip2px(context,75);
                    businessIcon.setLayoutParams(iconLayoutParams);
                    ImageLoader.loadResourceId(context, R.drawable.iv_business_card_icon_middle, 5, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 23, -1, businessIcon);

                    // The label and count are moved and the count is enlarged to 30 sp. Layouts
                    // picked by later calls do not set these margins or this size back.
                    LinearLayout.LayoutParams numberLayoutParams = (LinearLayout.LayoutParams) businessLabel.getLayoutParams();
                    numberLayoutParams.topMargin = DensityUtil.dip2px(context,28);
                    numberLayoutParams.leftMargin = DensityUtil.dip2px(context,15);
                    businessLabel.setLayoutParams(numberLayoutParams);

                    numberLayoutParams = (LinearLayout.LayoutParams) businessCount.getLayoutParams();
                    numberLayoutParams.topMargin = DensityUtil.dip2px(context,9);
                    numberLayoutParams.leftMargin = DensityUtil.dip2px(context,15);
                    businessCount.setLayoutParams(numberLayoutParams);
                    // setTextSize takes sp here. Because this is not 20 sp, setCountTexts then
                    // shrinks the business suffix to 0.4 instead of 0.6.
                    businessCount.setTextSize(30f);

                    // Moves the go-and-see label to the bottom end corner of the single card.
                    FrameLayout.LayoutParams txtLayoutParams = (FrameLayout.LayoutParams) goAndSeeLabel.getLayoutParams();
                    txtLayoutParams.bottomMargin = DensityUtil.dip2px(context,28);
                    txtLayoutParams.rightMargin = DensityUtil.dip2px(context,70);
                    txtLayoutParams.gravity = Gravity.END|Gravity.BOTTOM;
                    setCountTexts(homeCInfoCount);
                }
            }else if(resoldEnabled && !tiebaEnabled){
                //二手信息
                businessShadow.setVisibility(GONE);
                resoldShadow.setVisibility(VISIBLE);
                tiebaShadow.setVisibility(GONE);
                ViewGroup.LayoutParams layoutParams = resoldCard.getLayoutParams();
                layoutParams.width = (int) oneCardWidth;
                resoldCard.setLayoutParams(layoutParams);
                // With the business card gone, the resold shadow's start margin is set to 0. The
                // layouts that show the business card restore it.
                setShadowMarginStart(resoldShadow, 0);

                // Icon set to 60 x 75 dp, then the middle resold drawable is loaded.
                FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) resoldIcon.getLayoutParams();
                iconLayoutParams.width = DensityUtil.dip2px(context,60);
                iconLayoutParams.height = DensityUtil.dip2px(context,75);
                resoldIcon.setLayoutParams(iconLayoutParams);
                ImageLoader.loadResourceId(context, R.drawable.iv_resold_card_icon_middle, 5, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 23, -1, resoldIcon);

                LinearLayout.LayoutParams numberLayoutParams = (LinearLayout.LayoutParams) resoldLabel.getLayoutParams();
                numberLayoutParams.topMargin = DensityUtil.dip2px(context,28);
                numberLayoutParams.leftMargin = DensityUtil.dip2px(context,15);
                resoldLabel.setLayoutParams(numberLayoutParams);

                numberLayoutParams = (LinearLayout.LayoutParams) resoldCount.getLayoutParams();
                numberLayoutParams.topMargin = DensityUtil.dip2px(context,9);
                numberLayoutParams.leftMargin = DensityUtil.dip2px(context,15);
                resoldCount.setLayoutParams(numberLayoutParams);
                resoldCount.setTextSize(30f);

                FrameLayout.LayoutParams txtLayoutParams = (FrameLayout.LayoutParams) goAndSeeLabelB.getLayoutParams();
                txtLayoutParams.bottomMargin = DensityUtil.dip2px(context,28);
                txtLayoutParams.rightMargin = DensityUtil.dip2px(context,70);
                txtLayoutParams.gravity = Gravity.END|Gravity.BOTTOM;
                setCountTexts(homeCInfoCount);
            }else if(!resoldEnabled && tiebaEnabled){
                //贴吧
                businessShadow.setVisibility(GONE);
                resoldShadow.setVisibility(GONE);
                tiebaShadow.setVisibility(VISIBLE);
                tiebaIcon.setVisibility(VISIBLE);
                // The width is written into businessCard's params object, which is then set on
                // tiebaCard, so the two cards share it from here on.
                ViewGroup.LayoutParams layoutParams = businessCard.getLayoutParams();
                layoutParams.width = (int) oneCardWidth;
                tiebaCard.setLayoutParams(layoutParams);
                // The same rule applies to the tieba shadow; the layouts with more cards restore it.
                setShadowMarginStart(tiebaShadow, 0);

                // The same 60 x 75 dp icon size and middle drawable are used as in the other
                // single-card layouts.
                FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) tiebaIcon.getLayoutParams();
                iconLayoutParams.width = DensityUtil.dip2px(context,60);
                iconLayoutParams.height = DensityUtil.dip2px(context,75);
                tiebaIcon.setLayoutParams(iconLayoutParams);
                ImageLoader.loadResourceId(context, R.drawable.iv_tieba_card_icon_middle, 5, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 23, -1, tiebaIcon);

                LinearLayout.LayoutParams numberLayoutParams = (LinearLayout.LayoutParams) tiebaLabel.getLayoutParams();
                numberLayoutParams.topMargin = DensityUtil.dip2px(context,28);
                numberLayoutParams.leftMargin = DensityUtil.dip2px(context,15);
                tiebaLabel.setLayoutParams(numberLayoutParams);

                // The count is enlarged to 30 sp, but this size does not affect the tieba suffix,
                // which setCountTexts always sizes at 0.6.
                numberLayoutParams = (LinearLayout.LayoutParams) tiebaCount.getLayoutParams();
                numberLayoutParams.topMargin = DensityUtil.dip2px(context,9);
                numberLayoutParams.leftMargin = DensityUtil.dip2px(context,15);
                tiebaCount.setLayoutParams(numberLayoutParams);
                tiebaCount.setTextSize(30f);

                FrameLayout.LayoutParams txtLayoutParams = (FrameLayout.LayoutParams) goAndSeeLabelC.getLayoutParams();
                txtLayoutParams.bottomMargin = DensityUtil.dip2px(context,28);
                txtLayoutParams.rightMargin = DensityUtil.dip2px(context,70);
                txtLayoutParams.gravity = Gravity.END|Gravity.BOTTOM;
                setCountTexts(homeCInfoCount);
            }else{
                // The remaining case is resold and tieba without business, both at the two-card
                // width.
                businessShadow.setVisibility(GONE);
                resoldShadow.setVisibility(VISIBLE);
                tiebaShadow.setVisibility(VISIBLE);
                setShadowMarginStart(tiebaShadow, tiebaShadowMarginStart);
                tiebaIcon.setVisibility(VISIBLE);
                ViewGroup.LayoutParams layoutParams = resoldCard.getLayoutParams();
                layoutParams.width = (int) twoCardWidth;
                resoldCard.setLayoutParams(layoutParams);
                // tiebaCard now shares resoldCard's params object.
                tiebaCard.setLayoutParams(layoutParams);
                // Resold is the first visible card here, as in the resold-only layout, so its
                // start margin is 0.
                setShadowMarginStart(resoldShadow, 0);

                FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) tiebaIcon.getLayoutParams();
                iconLayoutParams.width = DensityUtil.dip2px(context,60);
                iconLayoutParams.height = DensityUtil.dip2px(context,75);
                tiebaIcon.setLayoutParams(iconLayoutParams);
                ImageLoader.loadResourceId(context, R.drawable.iv_tieba_card_icon_middle, 5, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 23, -1, tiebaIcon);

                iconLayoutParams = (FrameLayout.LayoutParams) resoldIcon.getLayoutParams();
                iconLayoutParams.width = DensityUtil.dip2px(context,60);
                iconLayoutParams.height = DensityUtil.dip2px(context,75);
                resoldIcon.setLayoutParams(iconLayoutParams);
                ImageLoader.loadResourceId(context, R.drawable.iv_resold_card_icon_middle, 5, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 23, -1, resoldIcon);

                setCountTexts(homeCInfoCount);
            }
        }

    }

    /**
     * Needs the shadow's params to support margins. Setting them again makes the new margin take
     * effect on the next layout pass.
     */
    private void setShadowMarginStart(View shadow, int marginStart){
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shadow.getLayoutParams();
        params.setMarginStart(marginStart);
        shadow.setLayoutParams(params);
    }

    /**
     * A null response shows "0" for all three counts. Each count goes through a format string, and
     * the spans assume the formatted text starts with the count. For example, a format of "%s
     * items" with "12" gives "12 items": chars 0 to 2 are bold and chars 2 to 8 are scaled.
     */
    private void setCountTexts(HomeCInfoCountResp homeCInfoCount){
        String businessCountStr = homeCInfoCount == null ? "0" : homeCInfoCount.getBusinessCount();
        String resoldCountStr = homeCInfoCount == null ? "0" : homeCInfoCount.getResoldInfoCount();
        String tiebaCountStr = homeCInfoCount == null ? "0" : homeCInfoCount.getTiebaCount();
        // With an empty format, the business count text keeps whatever was set before.
        if(!TextUtils.isEmpty(businessCountFormat)){
            // The text size in px is compared with 20 sp in px. Only 20 sp keeps the suffix at
            // 0.6. Any other size, including the 30 set in the single-card layout, gives 0.4.
            float textSize = businessCount.getTextSize();
            // getTextSize returns px, so 20 sp is converted with the display metrics and both
            // values are rounded before they are compared.
            int twentySpPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f,
                    businessCount.getResources().getDisplayMetrics()));
            String businessStr = String.format(businessCountFormat,businessCountStr);
            SpannableString ss = new SpannableString(businessStr);
            ss.setSpan(new RelativeSizeSpan(Math.round(textSize) == twentySpPx ? 0.6f : 0.4f),
                    businessCountStr.length(),
                    businessStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    businessCountStr.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            businessCount.setText(ss);
        }
        // The tieba count uses the resold format as well, so both counts are written only when
        // that format is non-empty.
        if(!TextUtils.isEmpty(resoldCountFormat)){
            String resoldStr = String.format(resoldCountFormat,resoldCountStr);
            SpannableString ss = new SpannableString(resoldStr);
            ss.setSpan(new RelativeSizeSpan(0.6f),
                    resoldCountStr.length(),
                    resoldStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    resoldCountStr.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            resoldCount.setText(ss);

            // The string and span are rebuilt with the tieba count because the span bounds depend
            // on that count's own length.
            resoldStr = String.format(resoldCountFormat,tiebaCountStr);
            ss = new SpannableString(resoldStr);
            ss.setSpan(new RelativeSizeSpan(0.6f),
                    tiebaCountStr.length(),
                    resoldStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    tiebaCountStr.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tiebaCount.setText(ss);
        }
    }

}
