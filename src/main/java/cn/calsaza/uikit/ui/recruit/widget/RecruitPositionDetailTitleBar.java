/*
 * Title bar view for a recruit position detail page, with back, favorite and share icons plus
 * enterprise name, position name and salary texts. initView inflates the layout, finds the views
 * and wires the back and share clicks, while the favorite click is only bound by setFavoriteState.
 * Taps are forwarded to a TitleBarListener. The favorite and highlighted fields are shared by
 * setFavoriteState and setHighlighted to pick icons. setPositionName relies on negotiateSalaryText
 * from initConfigBeforeView and on the icon widths to decide whether the position name gets a
 * layout weight.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.RecruitPositionDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import span.LetterSpacingSpan;

/**
 * 职位详情页面 - 标题栏（动态填充数据）
 */
public class RecruitPositionDetailTitleBar extends BaseView {

    /**
     * 获取协商后再议文本（根据前台页面配置变化）
     */
    private String negotiateSalaryText;

    /**
     * Null until setOnClickTitleBarListener is called; each click handler checks for null, so taps
     * before then are dropped.
     */
    private TitleBarListener clickListener;

    private ImageView backView;
    private ImageView favoriteView;
    private ImageView shareView;

    /**
     * 企业名称文本视图
     */
    private TextView enterpriseNameView;

    /**
     * 职位名称文本视图
     */
    private TextView positionNameView;

    /**
     * 职位薪资文本视图
     */
    private TextView salaryView;

    /**
     * 职位名称组合的容器，主要用于改变透明度
     */
    private ViewGroup positionNameContainer;

    /**
     * 是否高亮
     */
    private boolean highlighted = false;

    /**
     * 当前是否已收藏
     */
    private boolean favorite = false;

    public RecruitPositionDetailTitleBar(@NonNull Context context) {
        super(context);
    }

    public RecruitPositionDetailTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitPositionDetailTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *  返回按钮最终点击监听方法
     * @param v view
     */
    private void onBackClick(View v) {
        // Ignores a rapid second tap on the back icon, so onBack is not fired twice.
        if (CommonUtil.isFastDoubleClick(backView)) {
            return;
        }
        if (null != clickListener) {
            clickListener.onBack();
        }
    }


    /**
     *  分享按钮最终点击监听方法
     * @param v view
     */
    private void onShareClick(View v) {
        if (CommonUtil.isFastDoubleClick(shareView)) {
            return;
        }
        if (null != clickListener) {
            clickListener.onShare();
        }
    }

    /**
     * 收藏按钮最终点击监听方法
     *
     * @param v view
     */
    private void onFavoriteClick(boolean isFavorite, View v) {
        // The double-tap guard only applies when there is no current user id; with a user id,
        // every tap reaches the listener.
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            if (CommonUtil.isFastDoubleClick(favoriteView)) {
                return;
            }
        }
        if (null != clickListener) {
            // Sends the inverse of the state captured when the click was bound, so the listener is
            // asked to toggle. The icon does not change here; it changes only when
            // setFavoriteState is called again.
            clickListener.onFavorite(!isFavorite);
        }
    }

    /**
     * 设置收藏图标状态，可选缩放动画
     */
    public void setFavoriteState(boolean isFavorite, boolean animated) {
        if (animated) {
            // Scales from 1.0 to 1.3 around the view's pivot. With 160 ms, one repeat and REVERSE
            // mode, the icon grows and shrinks back over 320 ms in total.
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    1.0F,
                    1.3F,
                    1.0F,
                    1.3F,
                    favoriteView.getPivotX(),
                    favoriteView.getPivotY());
            scaleAnimation.setDuration(160L);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            favoriteView.startAnimation(scaleAnimation);
        }
        favorite = isFavorite;
        int resId;
        if (isFavorite) {
            resId = RecruitResources.DrawableRes.ic_favorite_checked;
        } else {
            // The checked icon wins over highlighting; highlighting only chooses between the two
            // unchecked icons.
            resId = highlighted ? RecruitResources.DrawableRes.ic_favorite_highlighted : RecruitResources.DrawableRes.ic_favorite_normal;
        }
        favoriteView.setImageResource(resId);
        // Rebinding on every call makes the lambda capture the new state. Until the first call,
        // this class sets no click listener on the favorite icon.
        favoriteView.setOnClickListener(v -> onFavoriteClick(isFavorite, v));
    }

    /**
     * One-way switch: nothing resets highlighted to false, so the highlighted icons stay once set.
     */
    public void setHighlighted() {
        highlighted = true;
        backView.setImageResource(RecruitResources.DrawableRes.ic_back_highlighted);
        // Same rule as setFavoriteState, so a checked favorite keeps its checked icon after
        // highlighting.
        int favoriteResId = favorite ? RecruitResources.DrawableRes.ic_favorite_checked
                : (highlighted ? RecruitResources.DrawableRes.ic_favorite_highlighted : RecruitResources.DrawableRes.ic_favorite_normal);
        favoriteView.setImageResource(favoriteResId);
        int shareResId = highlighted ? RecruitResources.DrawableRes.ic_share_highlighted : RecruitResources.DrawableRes.ic_share_normal;
        shareView.setImageResource(shareResId);
    }

    @Override
    public void initConfigBeforeView() {
        // 获取多语言的文本配置
        TextSiteConfigResp response = LanguageConfigCache.getSiteConfig(context);
        String negotiateText;
        // Without a cached site config, the salary falls back to the bundled string resource.
        if (response == null) {
            negotiateText = context.getString(RecruitResources.StringRes.salary_negotiate);
        } else {
            negotiateText = response.getTextSalaryNegotiate();
        }
        negotiateSalaryText = negotiateText;
    }

    /**
     * Empty, so a later config change does not update negotiateSalaryText or the shown texts.
     */
    @Override
    public void refreshText(TextSiteConfigResp response) {
    }

    @Override
    public void initView() {
        // Inflating with this as root attaches the layout as children of this view; the ids below
        // are looked up in it.
        View rootView = View.inflate(context, RecruitResources.Layout.layout_recruit_position_detail_title_bar, this);
        backView = getView(rootView, RecruitResources.Id.iv_back);
        backView.setOnClickListener(v -> onBackClick(v));
        favoriteView = getView(rootView, RecruitResources.Id.iv_favorite);
        shareView = getView(rootView, RecruitResources.Id.iv_share);
        shareView.setOnClickListener(v -> onShareClick(v));
        enterpriseNameView = getView(rootView, RecruitResources.Id.tv_enterprise_name);
        positionNameView = getView(rootView, RecruitResources.Id.tv_position_name);
        salaryView = getView(rootView, RecruitResources.Id.tv_salary);
        positionNameContainer = getView(rootView, RecruitResources.Id.layout_position_name);
    }

    public void setEnterpriseName(String enterpriseName) {
        enterpriseNameView.setText(enterpriseName);
    }

    public void setEnterpriseNameAlpha(float alpha) {
        // Negative alpha is ignored; values above 1 are passed to setAlpha unchanged.
        if (alpha < 0) {
            return;
        }
        enterpriseNameView.setAlpha(alpha);
    }

    public void setOnClickTitleBarListener(TitleBarListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置职位名称文本和薪资文本
     *
     * @param recruitDetailResp 企业招聘职位实体类
     */
    public void setPositionName(RecruitPositionDetailResp recruitDetailResp) {
        // A null response leaves the previous name and salary in place.
        if (recruitDetailResp == null) {
            return;
        }
        // 薪资
        SpannableString positionSalary;
        // 数字字体
        Typeface downloadTypeface = ResourcesCompat.getFont(context, RecruitResources.FontRes.number_font);
        Typeface typeface = Typeface.create(downloadTypeface, Typeface.NORMAL);
        // 薪资数字的字位间隔
        LetterSpacingSpan numberSpacingSpan = new LetterSpacingSpan(DensityUtil.dp2px(context, 13.0F), -3f);
        // 职位名称
        String recruitName = recruitDetailResp.getPositionName();
        // Negotiable salaries show the configured text; others get a span-styled range from the
        // response.
        if (recruitDetailResp.isNegotiateSalary()) {
            positionSalary = new SpannableString(negotiateSalaryText);
        } else {
            positionSalary = recruitDetailResp.getSalaryRange(typeface, numberSpacingSpan);
        }
        positionNameView.setText(recruitName);
        salaryView.setText(positionSalary);
        // 测量职位名称和薪资文本的宽度
        // 判断是否有必要使用权重
        float namePaddingWidth = DensityUtil.dp2px(context, 8.0F);
        float smallPaddingWidth = DensityUtil.dp2px(context, 5.0F);
        float recruitNameWidth = positionNameView.getPaint().measureText(recruitName);
        float salaryWidth = salaryView
                .getPaint()
                .measureText(positionSalary.toString());
        // Total width the name and salary need. Example at density 2: a 120 px name, 16 px padding
        // and a 100 px salary, plus 10 px when the salary is not negotiable, gives 246 px.
        // Measurement uses plain paint, so spans on the salary are not counted.
        float midWidth = recruitNameWidth + namePaddingWidth + salaryWidth + (recruitDetailResp.isNegotiateSalary() ? 0 : smallPaddingWidth);
        // Screen width minus the three icon widths. Before the icons are laid out, getWidth
        // returns 0 and the whole screen width is used. Example: 1080 - 3 × 96 = 792 px, so 246 px
        // needs no weight.
        float validSpaceWidth = AppPreferenceUtils.getScreenWidth(context) - (shareView.getWidth() + backView.getWidth() + favoriteView.getWidth());
        boolean isNeedWeight = midWidth > validSpaceWidth;
        // 重新获取设置新的权重值
        LinearLayout.LayoutParams recruitNameLayoutParam = (LinearLayout.LayoutParams) positionNameView.getLayoutParams();
        // Weight 1 lets the parent LinearLayout size the name from the space left over when the
        // texts would overflow. Weight 0 keeps its natural width.
        recruitNameLayoutParam.weight = isNeedWeight ? 1 : 0;
        positionNameView.setLayoutParams(recruitNameLayoutParam);
    }


    public void setPositionNameAlpha(float alpha) {
        if (alpha < 0) {
            return;
        }
        // Alpha is set on the container, so every child inside it fades together.
        positionNameContainer.setAlpha(alpha);
    }

    /**
     * Callbacks for the three title bar icons, each invoked from the matching click handler above.
     */
    public interface TitleBarListener {

        /**
         *  监听返回按钮点击
         */
        void onBack();


        /**
         * 监听收藏按钮点击
         *
         * @param isCollect 是否是收藏, true：收藏，false：取消收藏
         */
        void onFavorite(boolean isCollect);


        /**
         * 监听分享按钮点击
         */
        void onShare();

    }

}
