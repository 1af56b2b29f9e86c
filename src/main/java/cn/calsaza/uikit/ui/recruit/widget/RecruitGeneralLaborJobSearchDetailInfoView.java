/*
 * Header card of a general-labor job-seeker detail page. It shows title, avatar, name, tags,
 * experience, expected area, phone and publish date. Labels come from site config or string
 * resources and are written once in initView. bindData fills the per-record fields, hides the
 * whole card for a null record, and decides whether to show the phone number. Tapping the phone
 * opens PrivacyPhoneDialogFragment with the activity given to setPossessActivity, so that call
 * belongs before any tap.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;

public class RecruitGeneralLaborJobSearchDetailInfoView extends BaseView {
    private TextView titleView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView tagsView;
    private TextView experienceView;
    private TextView areaView;
    private TextView phoneView;
    private TextView publishDateView;

    private BaseActivity activity;
    /**
     * Package-visible flag that bindData sets to true when the record's phone is displayed. This
     * code only ever sets it to true.
     */
    boolean phoneRevealed = false;
    private String expectAreaLabel;
    private String contactPhoneLabel;
    private String loginPrompt;
    private String experienceLabel;
    private String publishLabel;



    public RecruitGeneralLaborJobSearchDetailInfoView(@NonNull Context context) {
        super(context);
    }

    public RecruitGeneralLaborJobSearchDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitGeneralLaborJobSearchDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View contentView = View.inflate(context, RecruitResources.Layout2.layout_recruit_general_labor_job_search_detail_info, this);
        titleView = getView(contentView, RecruitResources.Id.tv_title);
        avatarView = getView(contentView, RecruitResources.Id.iv_avatar);
        nameView = getView(contentView, RecruitResources.Id.tv_username);
        tagsView = getView(contentView, RecruitResources.Id.tv_tags);
        experienceView = getView(contentView, RecruitResources.Id.tv_experience);
        ((TextView) getView(contentView, RecruitResources.Id.tv_expect_area_label)).setText(TextUtils.concat(expectAreaLabel, "："));
        areaView = getView(contentView, RecruitResources.Id.tv_expect_area);

        ((TextView) getView(contentView, RecruitResources.Id.tv_contact_phone_label)).setText(TextUtils.concat(contactPhoneLabel, "："));
        phoneView = getView(contentView, RecruitResources.Id.tv_phone);
        // The phone field shows the login prompt until bindData puts a number there.
        phoneView.setText(loginPrompt);

        publishDateView = getView(contentView, RecruitResources.Id.tv_publish_date);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        expectAreaLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.expect_area) : siteConfig.getTextExpectArea();
        contactPhoneLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.contact_phone) : siteConfig.getTextContactPhone();
        loginPrompt = siteConfig == null ? context.getString(RecruitResources.StringRes2.click_login_and_view) : siteConfig.getTextClickLoginAndView();
        experienceLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.experience) : siteConfig.getTextExperience();
        publishLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.publish) : siteConfig.getTextPublish();
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void bindData(RecruitGeneralLaborJobSearchDetailResp detail) {
        // A null record hides the card and leaves the earlier views unchanged.
        if (detail == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        titleView.setText(detail.getTitle());

        // The avatar loads as a circle, with the default avatar drawable used for missing or
        // failed images.
        ImageLoader.loadCircleString(context, detail.getAvatar(), 20f, 20f, 22, RecruitResources.DrawableRes2.default_avatar, avatarView);

        nameView.setText(detail.getUsername());
        areaView.setText(detail.getArea());

        // Gender, age and education are joined with single spaces, and null or empty entries are
        // skipped. For example, gender G, an empty age and education E give "G E". If all three
        // are empty, the text is empty and the view is GONE.
        boolean hasTag = false;
        List<String> tags = new ArrayList<>();
        tags.add(detail.getGender());
        tags.add(detail.getAge());
        tags.add(detail.getEducation());
        StringBuilder tagsText = new StringBuilder();
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            if (hasTag) {
                tagsText.append(" ");
            }
            tagsText.append(tag);
            hasTag = true;
        }
        tagsView.setText(tagsText.toString());
        tagsView.setVisibility(hasTag ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(detail.getExperienceName())) {
            String capitation;
            // An experience value of "0" puts the label before the name. Any other value puts it
            // after, so name N with label L gives "NL". The value is read only when the name is
            // non-empty.
            if (detail.getExperienceValue().equals("0")) {
                capitation = experienceLabel + detail.getExperienceName();
            } else {
                capitation = detail.getExperienceName() + experienceLabel;
            }
            experienceView.setText(capitation);
            experienceView.setVisibility(VISIBLE);
        } else {
            experienceView.setVisibility(GONE);
        }
        // The publish date, worked out with the context, is followed directly by the publish label
        // with no separator.
        publishDateView.setText(TextUtils.concat(detail.getPublishDate(context), publishLabel));

        // The number is shown only for a paid record whose phone is neither of the two fixed
        // strings. Otherwise the login prompt set in initView stays.
        if (detail.isPayPhone() && !detail.getPhone().equals("请使用隐私号") && !detail.getPhone().equals("请先付费")) {
            phoneRevealed = true;
            phoneView.setText(detail.getPhone());
        }

        // The listener captures this record and is replaced on every bind, so a tap always uses
        // the latest record.
        phoneView.setOnClickListener(v -> handlePhoneClick(detail, v));
    }

    private void handlePhoneClick(RecruitGeneralLaborJobSearchDetailResp detail, View v) {
        // Taps that CommonUtil reports as a fast double click on the phone view are dropped.
        if (CommonUtil.isFastDoubleClick(phoneView)) return;
        // The number is rewritten only once it has been revealed, but the dialog opens in both
        // cases. It receives the record id, the "job" and "qz" codes, the phone and the username.
        if (phoneRevealed) {
            phoneView.setText(detail.getPhone());
        }
        PrivacyPhoneDialogFragment.launchPrivacyPhone(activity, detail.getId(), "job", "qz", detail.getPhone(), detail.getUsername());
    }
}
