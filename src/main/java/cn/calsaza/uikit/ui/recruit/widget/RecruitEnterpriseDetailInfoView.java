/*
 * Renders the enterprise header of a recruit detail page: logo, certified title, attribute labels,
 * a horizontal welfare strip and an address row. Localized labels are resolved by refreshText,
 * which initConfigBeforeView calls. initView reads two of those labels while inflating, so that
 * order matters. bindEnterpriseDetail fills the views from one response and registers click, item
 * and load-more callbacks that capture it, and taps are forwarded to an
 * OnEnterpriseInfoClickListener. Once the title has been measured, adjustTitleEllipsis trims it to
 * two lines.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitEnterpriseInfoWelfareAdapter;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecruitEnterpriseDetailInfoView extends BaseView {

    private ImageView logoView;
    private MixedContentTextView titleView;
    private TextView natureView;
    private TextView famousView;
    private TextView workTimesView;
    private TextView weekendRestView;
    private TextView overtimeView;
    private ImageView welfareIconView;
    private RecyclerView welfareRecyclerView;
    private RecruitEnterpriseInfoWelfareAdapter welfareAdapter;
    private SmartRefreshHorizontal welfareRefreshLayout;
    private ViewGroup welfareContainer;
    private TextView addressView;
    private ViewGroup mapContainer;

    private String weekendRestText;
    private String singleDayRestText;
    private String overtimeText;
    private String noOvertimeText;
    private String famousText;
    private String navigateText;

    private OnEnterpriseInfoClickListener listener;

    public RecruitEnterpriseDetailInfoView(@NonNull Context context) {
        super(context);
    }

    public RecruitEnterpriseDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitEnterpriseDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 企业名称超过两行时，截断第二行并追加省略号（及认证标识）
    private void adjustTitleEllipsis(RecruitEnterpriseDetailResp result) {
        // A title of two lines or fewer is left as set. The trimming only runs for three or more
        // lines.
        if (titleView.getLineCount() <= 2){

        }else {
            // The layout exists here because this method runs from the mixed-content measure
            // listener set in bindEnterpriseDetail.
            Layout layout = titleView.getLayout();
            // 获取第二行的右边界 X 坐标
            float rightBoundary = layout.getLineRight(1);
            // 获取第二行的起止字符位置
            int tStart = layout.getLineStart(1);
            // tPos starts at the last character of the second line and walks backwards toward
            // tStart.
            int tPos = layout.getLineEnd(1) - 1;
            Paint paint = titleView.getPaint();
            // The room needed at the end of line two is the width of "..." plus 17 dp for the
            // certification icon when it will be added back.
            float offsetWidth = paint.measureText("...") + (result.isCertificated() ? DensityUtil.dpToPx(context, 17) : 0);
            // Free space to the right of line two is the screen width, minus fixed 114 dp and 20
            // dp allowances, minus where the line's text ends. It may start negative and grows as
            // characters are given up.
            float validWidth = AppPreferenceUtils.getScreenWidth(context) - DensityUtil.dpToPx(context, 114f) - DensityUtil.dpToPx(context, 20) - rightBoundary;
            // Each pass adds the width of the character at tPos. Once the freed space reaches
            // offsetWidth, everything from tPos to the end, including any later lines, is replaced
            // by "..." and the icon. Example without icon: "..." is 30 px, there is no free space,
            // and characters are 16 px. The last character gives 16 < 30, so tPos moves back. The
            // next gives 32 ≥ 30, so the last two characters go. If the whole line is used up
            // without enough room, nothing is changed.
            while (tStart <= tPos){
                if (titleView.getText() == null){
                    break;
                }else {
                    float charWidth = paint.measureText(String.valueOf(titleView.getText().charAt(tPos)));
                    validWidth += charWidth;
                    if (offsetWidth > validWidth){
                        tPos--;
                    }else {
                        // 添加省略号
                        titleView.deleteRange(tPos, titleView.getText().length());
                        titleView.insertText("...");
                        // The icon added in bindEnterpriseDetail sat at the end of the text and
                        // fell inside the deleted range, so it is added again after the ellipsis.
                        if (result.isCertificated()){
                            titleView.insertDrawable(ImageUtils.getDrawableById(context, R.drawable.ic_recruit_enterprise_certificated));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A tap on the welfare row reports the whole welfare list, not just the six entries shown.
     */
    private void onWelfareContainerClick(RecruitEnterpriseDetailResp result, View view){
        if (CommonUtil.isFastDoubleClick(welfareContainer)) {
            return;
        }
        if (null != listener){
            listener.onWelfareClick(result.getWelfareList());
        }
    }
    /**
     * Any item tap reports the whole list; item, position and data are not used.
     */
    private void onWelfareItemClick(RecruitEnterpriseDetailResp result, int item, int position, Object data){
        if (null != listener){
            listener.onWelfareClick(result.getWelfareList());
        }
    }
    /**
     * finishLoadMore is called first so the horizontal footer returns. The pull then acts like a
     * tap and reports the whole list instead of loading more.
     */
    private void onWelfareLoadMore(RecruitEnterpriseDetailResp result, RefreshLayout refreshLayout){
        refreshLayout.finishLoadMore();
        if (null != listener){
            listener.onWelfareClick(result.getWelfareList());
        }
    }
    /**
     * Passes latitude, longitude and address straight from the response; what the map action does
     * is up to the listener.
     */
    private void onMapContainerClick(RecruitEnterpriseDetailResp result, View view){
        if (CommonUtil.isFastDoubleClick(mapContainer)) {
            return;
        }
        if (null != listener){
            listener.onMapClick(result.getLatitude(), result.getLongitude(), result.getAddress());
        }
    }

    @Override
    public void initConfigBeforeView() {
        // 国际化配置
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        // This must run before initView, which reads famousText and navigateText while inflating.
        // A later refreshText updates the fields but not the views already set. The rest and
        // overtime labels change on the next bind.
        refreshText(textSiteConfigResp);
    }

    @Override
    public void initView() {
        View view = inflate(context, R.layout.view_recruit_enterprise_detail_info, this);
        logoView = getView(view, R.id.iv_enterprise_logo);
        titleView = getView(view, R.id.tv_enterprise_title);
        natureView = getView(view, R.id.tv_enterprise_nature);
        famousView = getView(view, R.id.tv_famous_enterprise);
        famousView.setText(famousText);
        workTimesView = getView(view, R.id.tv_work_times);
        weekendRestView = getView(view, R.id.tv_weekend_rest);
        overtimeView = getView(view, R.id.tv_overtime_work);
        welfareIconView = getView(view, R.id.iv_welfare_icon);
        welfareRefreshLayout = getView(view, R.id.refresh_welfare);
        // The footer appears when the strip is dragged past its end. A 0.6 trigger rate fires
        // load-more before the footer is fully pulled out.
        welfareRefreshLayout.setRefreshFooter(new RecruitWelfareHorizontalFooter(context));
        welfareRefreshLayout.setFooterTriggerRate(0.6f);
        welfareRecyclerView = getView(view, R.id.rv_welfare);
        welfareRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        welfareAdapter = new RecruitEnterpriseInfoWelfareAdapter(context);
        welfareRecyclerView.setAdapter(welfareAdapter);
        addressView = getView(view, R.id.tv_address);
        ((TextView)getView(view, R.id.tv_navigate)).setText(navigateText);
        welfareContainer = getView(view, R.id.layout_welfare);
        mapContainer = getView(view, R.id.layout_address);
    }

    /**
     * A null response leaves every view as it was. Each bind registers the row listeners again
     * around the new response. The item and load-more listeners are only replaced when the new
     * response has welfare entries.
     */
    public void bindEnterpriseDetail(RecruitEnterpriseDetailResp result){
        if (result == null) {
            return;
        }
        // 企业Logo
        ImageLoader.loadStringSigned(context, result.getEnterpriseLogo(), 8,
                        RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE,
                logoView);
        // 企业名称
        titleView.clear();
        // clear() runs first so a rebind does not add to the previous title.
        titleView.insertText(result.getEnterpriseTitle());
        // 认证标识
        if (result.isCertificated()) {
            titleView.insertDrawable(ImageUtils.getDrawableById(context, R.drawable.ic_recruit_enterprise_certificated));
        }
        // Trimming needs the final line layout, so it waits until the mixed-content view reports
        // that it has measured.
        titleView.setOnMixedContentMeasureListener(() -> adjustTitleEllipsis(result));
        // 企业性质
        natureView.setText(result.getEnterpriseNature());
        // 知名企业认证
        famousView.setVisibility(result.isFamous() ? VISIBLE : GONE);
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        // The title sits 1 dp from the top when the famous badge shows and 5 dp when it is hidden.
        titleParams.topMargin = DensityUtil.dpToPx(context, result.isFamous() ? 1 : 5);
        titleView.setLayoutParams(titleParams);
        // 上班时间
        String workTimes = result.getWorkTimes();
        workTimesView.setText(workTimes);
        // Empty or null work times hide the row instead of showing a blank label.
        workTimesView.setVisibility(TextUtils.isEmpty(workTimes) ? GONE : VISIBLE);
        // 双休
        weekendRestView.setText(result.isWeekendRest() ? this.weekendRestText : this.singleDayRestText);
        // 加班
        overtimeView.setText(result.isOvertimeWork() ? overtimeText : noOvertimeText);

        // 福利
        List<RecruitEnterpriseDetailResp.IconWelfare> welfares = result.getWelfareList();
        if (null != welfares && !welfares.isEmpty()){
            int listSize = welfares.size();
            // At most six entries go to the adapter. Example: 9 entries show 6 and enable
            // load-more because 9 > 6, and any tap or pull reports all 9. Exactly 6 entries show
            // all and disable load-more.
            welfares = welfares.subList(0, Math.min(listSize, 6));
            welfareIconView.setVisibility(VISIBLE);
            welfareRecyclerView.setVisibility(VISIBLE);
            welfareAdapter.refresh(welfares);
            welfareContainer.setOnClickListener(view -> onWelfareContainerClick(result, view));
            welfareAdapter.setOnClickItemListener((item, position, data) -> onWelfareItemClick(result, item, position, data));
            welfareRefreshLayout.setEnableLoadMore(listSize > 6 ? true : false);
            welfareRefreshLayout.setOnLoadMoreListener(refreshLayout -> onWelfareLoadMore(result, refreshLayout));
        }else {
            // With no welfare, the icon and list hide and load-more turns off. welfareContainer's
            // click listener is not changed here.
            welfareIconView.setVisibility(GONE);
            welfareRecyclerView.setVisibility(GONE);
            welfareRefreshLayout.setEnableLoadMore(false);
        }

        // address
        addressView.setText(result.getAddress());
        // The map row listener is set on every bind, even when the address is empty.
        mapContainer.setOnClickListener(view -> onMapContainerClick(result, view));
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // Each label uses the site config when one is present and the bundled string resource
        // otherwise.
        this.weekendRestText = textSiteConfigResp == null ? context.getString(R.string.recruit_weekend_rest) : textSiteConfigResp.getTextWeekendRest();
        this.singleDayRestText = textSiteConfigResp == null ? context.getString(R.string.recruit_single_day_rest) : textSiteConfigResp.getTextSingleDayRest();
        this.overtimeText = textSiteConfigResp == null ? context.getString(R.string.recruit_overtime_work) : textSiteConfigResp.getTextOvertimeWork();
        this.noOvertimeText = textSiteConfigResp == null ? context.getString(R.string.recruit_no_overtime_work) : textSiteConfigResp.getTextNoOvertimeWork();
        this.famousText = textSiteConfigResp == null ? context.getString(R.string.recruit_famous_enterprise) : textSiteConfigResp.getTextFamousEnterprise();
        this.navigateText = textSiteConfigResp == null ? context.getString(R.string.recruit_navigate) : textSiteConfigResp.getTextNavigate();
    }

    /**
     * Both handlers check for null before calling, so registering a listener is optional.
     */
    public interface OnEnterpriseInfoClickListener{
        void onWelfareClick(List<RecruitEnterpriseDetailResp.IconWelfare> welfareList);
        void onMapClick(String latitude, String longitude, String address);
    }
    public void setOnClickEnterpriseInfoListener(OnEnterpriseInfoClickListener listener){
        this.listener = listener;
    }
}
