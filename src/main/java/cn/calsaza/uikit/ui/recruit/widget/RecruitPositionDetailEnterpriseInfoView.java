/*
 * Card on a position detail screen showing the hiring enterprise's logo, its name with certificate
 * and famous badges, a separated info line, welfare tags, and the recruiter with an online state.
 * initView inflates the layout and caches its views, using badge texts that refreshText stored
 * earlier. bindDetail fills everything from one RecruitPositionDetailResp and hides the card when
 * the detail or its enterprise is missing. Welfare tags start limited to one line; a line-count
 * listener reveals a more icon once they need more. Tapping the icon opens a dialog with all
 * welfare and work-time data, which needs a host activity from setPossessActivity.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitEnterpriseAllWelfareDialogFragment;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecruitPositionDetailEnterpriseInfoView extends BaseView {

    /**
     * Host used to show the all-welfare dialog; without it, the more icon does nothing.
     */
    private BaseActivity activity;
    private ImageView logoView;
    private TextView nameView;
    private TextView certificateView;
    private TextView famousView;
    private TextView infoView;
    private MultiLineFlowLayout welfareLayout;
    private ImageView welfareExpandView;
    private ImageView recruiterAvatarView;
    private TextView recruiterNameView;
    private TextView recruiterPositionView;
    private TextView loginStateView;

    /**
     * True once the welfare tags have been found to need more than one line; reset to false on
     * each bindDetail, and it gates expandWelfare and collapseWelfare.
     */
    private boolean welfareExpanded = false;
    private String onlineText;
    private String activeText;
    private String certificateText;
    private String famousText;

    public RecruitPositionDetailEnterpriseInfoView(@NonNull Context context) {
        super(context);
    }

    public RecruitPositionDetailEnterpriseInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitPositionDetailEnterpriseInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Acts only after overflow was detected: limits the tags to one line again and shows the more
     * icon; with no overflow, nothing changes.
     */
    public void expandWelfare() {
        if (welfareExpanded) {
            welfareLayout.setMaxLineCount(1);
            welfareLayout.requestLayout();
            welfareExpandView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only after overflow was detected: hides the more icon and raises the limit to 100
     * lines, which in practice shows every tag.
     */
    public void collapseWelfare() {
        if (welfareExpanded) {
            welfareExpandView.setVisibility(View.GONE);
            // 展开所有
            welfareLayout.setMaxLineCount(100);
            welfareLayout.requestLayout();
        }
    }

    public void bindDetail(RecruitPositionDetailResp detail) {
        // A missing enterprise hides the whole card, since every field below comes from it.
        if (detail == null || detail.getRecruitEnterprise() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ImageLoader.loadStringSigned(context, detail.getEnterpriseLogo(), 4, RoundedCornersTransformation.CornerType.ALL, 20, RecruitResources.DrawableRes2.default_enterprise_logo, logoView);
        nameView.setText(detail.getEnterpriseTitle());
        certificateView.setVisibility(detail.isEnterpriseCertificate() ? VISIBLE : GONE);
        famousView.setVisibility(detail.isEnterpriseFamous() ? VISIBLE : GONE);
        // The name width is capped so the name and the visible badges fit on one row; a stored
        // width of zero or less skips the cap. For example, with both badges on a 1080 px screen,
        // if dp2px gives 189, 180 and 165 px for 63, 60 and 55 dp, the cap is 1080 - 189 - 180 -
        // 165 = 546 px.
        int screenWidth = AppPreferenceUtils.getScreenWidth(context);
        if (screenWidth > 0) {
            int certificateWidth = detail.isEnterpriseCertificate() ? DensityUtil.dp2px(context, 60) : 0;
            int famousWidth = detail.isEnterpriseFamous() ? DensityUtil.dp2px(context, 55) : 0;
            int maxWidth = screenWidth - DensityUtil.dp2px(context, 63) - certificateWidth - famousWidth;
            nameView.setMaxWidth(maxWidth);
        }
        // Nature, scale and industry are joined in that order, with empty ones skipped and a
        // separator string between neighbours.
        List<String> enterpriseInfo = Arrays.asList(detail.getEnterpriseNature(), detail.getEnterpriseScale(), detail.getEnterpriseIndustry());
        StringBuilder infoBuilder = new StringBuilder();
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < enterpriseInfo.size(); i++) {
            String info = enterpriseInfo.get(i);
            if (TextUtils.isEmpty(info)) {
                continue;
            }
            if (infoBuilder.length() != 0) {
                infoBuilder.append(" \u4e28 ");
                // The separator is three characters with the symbol in the middle, so length minus
                // 2 is the symbol's index: after a 7-character first item the length is 10 and the
                // symbol is at index 8.
                indexList.add(infoBuilder.toString().length() - 2);
            }
            infoBuilder.append(info);
        }
        SpannableString spannableInfo = new SpannableString(infoBuilder.toString());
        if (!indexList.isEmpty()) {
            for (int index : indexList) {
                // Only the separator symbol gets the grey color and a 9 dp size; the spaces and
                // the items around it keep the view's own style.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffcccccc"));
                spannableInfo.setSpan(colorSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(9, true);
                spannableInfo.setSpan(sizeSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        infoView.setText(spannableInfo);
        // Both branches hide the more icon and clear welfareExpanded, so a rebind starts from the
        // one-line state.
        List<String> welfareList = detail.getEnterpriseWelfareList();
        if (welfareList == null || welfareList.isEmpty()) {
            welfareLayout.setVisibility(GONE);
            welfareExpandView.setVisibility(GONE);
            welfareExpanded = false;
        } else {
            welfareLayout.setVisibility(VISIBLE);
            welfareExpandView.setVisibility(GONE);
            welfareExpanded = false;
            welfareLayout.setMaxLineCount(1);
            // Each bind sets a new listener that captures this detail, so the more icon opens the
            // dialog for the most recently bound position.
            welfareLayout.setOnFlowLineChangeListener(new MultiLineFlowLayout.FlowLineChangeListener() {
                @Override
                public void onLineCountChanged(int count) {
                    // Acts only on the first report of more than one line per bind; later reports
                    // leave the icon and its click handler unchanged.
                    if (!welfareExpanded && count > 1) {
                        welfareExpanded = true;
                        welfareExpandView.setVisibility(VISIBLE);
                        welfareExpandView.setOnClickListener(v -> showAllWelfare(detail, v));
                    }
                }

                @Override
                public void onLineBreak() {

                }

                // Ignores fast repeat taps, then copies the work times, the overtime and weekend
                // flags and the welfare elements from the enterprise info into a new
                // RecruitEnterpriseDetailResp for the dialog.
                private void showAllWelfare(RecruitPositionDetailResp detail, View v) {
                    if (CommonUtil.isFastDoubleClick(welfareExpandView)) {
                        return;
                    }
                    if (activity != null) {
                        RecruitPositionDetailResp.RecruitEnterpriseInfo info = detail.getRecruitEnterprise();
                        RecruitEnterpriseDetailResp resp = new RecruitEnterpriseDetailResp();
                        resp.setWorkTimeStart(info.getWorkTimeStart());
                        resp.setWorkTimeEnd(info.getWorkTimeEnd());
                        resp.setIsOvertimeWork(info.isOvertimeWork());
                        resp.setIsWeekendRest(info.isWeekendRest());
                        resp.setWelfareListElement(info.getWelfareListElement());

                        RecruitEnterpriseAllWelfareDialogFragment dialogFragment = RecruitEnterpriseAllWelfareDialogFragment.newInstance(resp);
                        // commitAllowingStateLoss lets the dialog be added even after the activity
                        // has saved its state, though that transaction is then not restored; the
                        // tag is empty.
                        activity.getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
                    }
                }
            });
            // Tags are added after the listener and the one-line limit are in place.
            setWelfareTags(welfareList);
        }
        ImageLoader.loadCircleString(context, detail.getEnterpriseRecruitAvatar(), 23f, 23f, 22, RecruitResources.DrawableRes2.default_recruiter_avatar, recruiterAvatarView);
        recruiterNameView.setText(detail.getEnterpriseRecruitName());
        // When the recruiter position is empty, the view's text is cleared.
        if (!TextUtils.isEmpty(detail.getEnterpriseRecruitPosition())) {
            // The position is shown with a leading slash, e.g. Manager becomes /Manager.
            recruiterPositionView.setText(TextUtils.concat("/", detail.getEnterpriseRecruitPosition()));
        } else {
            recruiterPositionView.setText("");
        }
        // State 1 shows the online text and 2 the today-active text; any other value hides the
        // label.
        switch (detail.getEnterpriseLoginState()) {
            case 1:
                loginStateView.setVisibility(VISIBLE);
                loginStateView.setText(onlineText);
                break;
            case 2:
                loginStateView.setVisibility(VISIBLE);
                loginStateView.setText(activeText);
                break;
            default:
                loginStateView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Rebuilds the tags from scratch and skips empty labels; a null or empty list returns before
     * removeAllViews, so earlier tags stay.
     */
    public void setWelfareTags(List<String> labelList) {
        if (context == null) {
            return;
        }
        if (labelList == null || labelList.isEmpty()) {
            return;
        }
        welfareLayout.removeAllViews();
        for (int i = 0; i < labelList.size(); i++) {
            String label = labelList.get(i);
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            welfareLayout.addView(RecruitPositionDetailTag.createWelfareTag(context, label));
        }
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Inflates into this view and caches each child; the badge texts come from refreshText, which
     * must run first for them to be set, and the welfare layout starts at one line.
     */
    @Override
    public void initView() {
        View root = View.inflate(context, RecruitResources.Layout2.view_recruit_position_detail_enterprise_info, this);
        logoView = getView(root, RecruitResources.Id.iv_enterprise_logo);
        nameView = getView(root, RecruitResources.Id.tv_enterprise_name);
        certificateView = getView(root, RecruitResources.Id.tv_enterprise_certificate);
        certificateView.setText(certificateText);
        famousView = getView(root, RecruitResources.Id.tv_enterprise_famous);
        famousView.setText(famousText);
        infoView = getView(root, RecruitResources.Id.tv_enterprise_info);
        welfareLayout = getView(root, RecruitResources.Id.flow_enterprise_welfare);
        welfareLayout.setMaxLineCount(1);
        welfareExpandView = getView(root, RecruitResources.Id.iv_welfare_more);
        recruiterAvatarView = getView(root, RecruitResources.Id.iv_recruiter_avatar);
        recruiterNameView = getView(root, RecruitResources.Id.tv_recruiter_name);
        recruiterPositionView = getView(root, RecruitResources.Id.tv_recruiter_position);
        loginStateView = getView(root, RecruitResources.Id.tv_login_state);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // A null config falls back to bundled strings for all four texts; initView applies the
        // badge texts and bindDetail applies the state texts.
        onlineText = resp == null ? context.getString(RecruitResources.StringRes2.currently_online) : resp.getTextCurrentlyOnline();
        activeText = resp == null ? context.getString(RecruitResources.StringRes2.today_active) : resp.getTextTodayActive();
        certificateText = resp == null ? context.getString(RecruitResources.StringRes2.certificate) : resp.getTextCertificate();
        famousText = resp == null ? context.getString(RecruitResources.StringRes2.famous_enterprise) : resp.getTextFamousEnterprise();
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
