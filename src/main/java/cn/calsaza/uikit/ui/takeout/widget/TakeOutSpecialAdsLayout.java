/*
 * Shows a titled grid of up to six ad tiles on the takeout home page, two large and four small.
 * The constructor inflates the layout, collects the tiles into adLayouts in slot order, sizes them
 * from the screen width and sets the title. That order matters because adjustAdSizes and setTitle
 * use views found during inflation. setBanners binds banners to slots by position and hides unused
 * slots. Each bound tile forwards its banner's link through OnClickSpecialAdsListener after a
 * fast-double-click check.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖首页 - 专题广告视图
 * <p>
 */
public class TakeOutSpecialAdsLayout extends LinearLayout {

    private final Context context;
    /**
     * Tiles in slot order, large first and then small. setBanners maps banner i to entry i, so
     * this order decides where each banner appears.
     */
    private final List<AdvTagLayout> adLayouts = new ArrayList<>();//宫格广告
    private TextView titleView;//标题
    private AdvTagLayout largeAdFirst;
    private AdvTagLayout largeAdSecond;
    private AdvTagLayout smallAdFirst;
    private AdvTagLayout smallAdSecond;
    private AdvTagLayout smallAdThird;
    private AdvTagLayout smallAdFourth;
    private OnClickSpecialAdsListener clickListener;

    public TakeOutSpecialAdsLayout(Context context) {
        this(context, null);
    }

    public TakeOutSpecialAdsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeOutSpecialAdsLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The title is read before inflation but applied afterwards by setTitle, which needs
        // titleView.
        String title = ImageUtils.getStringById(context, TakeoutResources.StringRes2.special_ads_title);
        initAdViews();
        adjustAdSizes();
        setTitle(title);
    }

    /**
     * 初始化广告视图
     */
    private void initAdViews() {
        // Inflated with this view as root, so findViewById on the result searches this layout's
        // children.
        View view = LayoutInflater.from(context).inflate(TakeoutResources.LayoutIds.layout_takeout_special_ads, this);
        titleView = view.findViewById(TakeoutResources.ViewIds.tv_special_ads_title);
        largeAdFirst = view.findViewById(TakeoutResources.ViewIds.layout_special_ad_1);
        // Each tile is added right after it is found, so list order matches layout ids 1 to 6.
        adLayouts.add(largeAdFirst);
        largeAdSecond = view.findViewById(TakeoutResources.ViewIds.layout_special_ad_2);
        adLayouts.add(largeAdSecond);
        smallAdFirst = view.findViewById(TakeoutResources.ViewIds.layout_special_ad_3);
        adLayouts.add(smallAdFirst);
        smallAdSecond = view.findViewById(TakeoutResources.ViewIds.layout_special_ad_4);
        adLayouts.add(smallAdSecond);
        smallAdThird = view.findViewById(TakeoutResources.ViewIds.layout_special_ad_5);
        adLayouts.add(smallAdThird);
        smallAdFourth = view.findViewById(TakeoutResources.ViewIds.layout_special_ad_6);
        adLayouts.add(smallAdFourth);
    }

    /**
     * 宫格广告点击
     *
     * @param clickedLayout
     * @param banner
     * @param view
     */
    private void onAdClicked(AdvTagLayout clickedLayout, Banner banner, View view) {
        // Rapid repeat taps on the same tile are dropped before any link is sent.
        if (CommonUtil.isFastDoubleClick(clickedLayout)) {
            return;
        }
        // A null banner yields an empty link, which is still passed on.
        String url = banner == null ? "" : banner.getLink();
        notifyLinkClicked(url);
    }

    /**
     * 分发点击事件
     *
     * @param url
     */
    private void notifyLinkClicked(String url) {
        // Without a listener, clicks are ignored.
        if (clickListener != null) {
            clickListener.onLinkClicked(url);
        }
    }

    /**
     * 调整广告视图大小
     */
    private void adjustAdSizes() {
        // Sizes come from the default display's full pixel width, not from this view's measured
        // width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(displayMetrics);
            // The two large tiles share the width left after 30dp of spacing, with height 0.636 of
            // width. The four small tiles share the width left after 42dp, with height 1.31 of
            // width. For example, at 1080px wide and density 3, large tiles are (1080-90)/2 = 495
            // wide by (int)314.82 = 314 high, and small tiles are (1080-126)/4 = 238 wide by
            // (int)311.78 = 311 high.
            int largeAdWidth = (displayMetrics.widthPixels - DensityUtil.dp2px(context, 30f)) / 2;
            int largeAdHeight = (int) (largeAdWidth * 0.636);
            int smallAdWidth = (displayMetrics.widthPixels - DensityUtil.dp2px(context, 42f)) / 4;
            int smallAdHeight = (int) (smallAdWidth * 1.31);
            // Sizes are applied only when the width is known. A zero width would give negative
            // sizes, so in that case the layout's own sizes stay.
            if (displayMetrics.widthPixels != 0) {

                // Each tile's existing params are reused and set back, so the new size triggers a
                // relayout.
                ViewGroup.LayoutParams params = largeAdFirst.getLayoutParams();
                params.width = largeAdWidth;
                params.height = largeAdHeight;
                largeAdFirst.setLayoutParams(params);

                params = largeAdSecond.getLayoutParams();
                params.width = largeAdWidth;
                params.height = largeAdHeight;
                largeAdSecond.setLayoutParams(params);

                params = smallAdFirst.getLayoutParams();
                params.width = smallAdWidth;
                params.height = smallAdHeight;
                smallAdFirst.setLayoutParams(params);

                params = smallAdSecond.getLayoutParams();
                params.width = smallAdWidth;
                params.height = smallAdHeight;
                smallAdSecond.setLayoutParams(params);

                params = smallAdThird.getLayoutParams();
                params.width = smallAdWidth;
                params.height = smallAdHeight;
                smallAdThird.setLayoutParams(params);

                params = smallAdFourth.getLayoutParams();
                params.width = smallAdWidth;
                params.height = smallAdHeight;
                smallAdFourth.setLayoutParams(params);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void setBanners(List<Banner> banners) {
        // With no banners, every tile is hidden but the title stays visible.
        if (banners == null || banners.isEmpty()) {
            largeAdFirst.setVisibility(GONE);
            largeAdSecond.setVisibility(GONE);
            smallAdFirst.setVisibility(GONE);
            smallAdSecond.setVisibility(GONE);
            smallAdThird.setVisibility(GONE);
            smallAdFourth.setVisibility(GONE);
            return;
        }
        // 只有固定数量的宫格位置
        int size = Math.min(banners.size(), adLayouts.size());
        // Slots past the banner count are hidden. For example, 4 banners show slots 0 to 3 and
        // hide 4 and 5, while 8 banners fill all six slots and the extra two are dropped.
        for (int i = size; i < adLayouts.size(); i++) {
            if (adLayouts.get(i) != null) {
                adLayouts.get(i).setVisibility(GONE);
            }
        }
        // Tiles are shown again here because an earlier call may have hidden them.
        for (int i = 0; i < size; i++) {
            Banner bean = banners.get(i);
            AdvTagLayout adLayout = adLayouts.get(i);
            if (adLayout != null) {
                adLayout.setVisibility(VISIBLE);
                // A null banner gets an empty image URL, no ad tag and tag position 3. Its tile is
                // still shown and stays clickable.
                String imgUrl = bean == null ? "" : bean.getBannerUrl();
                boolean showAdTag = bean == null ? false : bean.isShowAdvTag();
                int tagPosition = bean == null ? 3 : bean.getAdvTagPosition();
                adLayout.setImageWithRadius(imgUrl, 4f, showAdTag, tagPosition);
                // The click handler captures this call's banner and replaces any handler from an
                // earlier setBanners.
                adLayout.setOnClickListener(view -> onAdClicked(adLayout, bean, view));
            }
        }
    }

    public void setTitle(String title) {
        // Requires initAdViews to have run, since titleView is set there.
        titleView.setText(title);
    }

    public void setOnClickSpecialAdsListener(OnClickSpecialAdsListener listener) {
        this.clickListener = listener;
    }

    /**
     * 宫格广告点击
     */
    public interface OnClickSpecialAdsListener {
        /**
         * 宫格广告点击
         *
         * @param link
         */
        void onLinkClicked(String link);
    }

}
