/*
 * Shows a title, a link that opens all institutions, and a vertical list of entries backed by
 * EduRecOrganizationAdapter. initView sets up the list, and the owning fragment, set through
 * setPossessFragment, opens pages for both item taps and the link. refreshList passes data to the
 * adapter. refreshText builds a two-part title in which only the second part is coloured, and
 * hands the same config to the adapter. Each public refresh checks that the binding or adapter
 * exists, so calls made before initView are dropped.
 */
package cn.calsaza.uikit.ui.education.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.EduRecOrganizationResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.ui.education.EducationResIds;
import cn.calsaza.uikit.ui.education.adapter.EduRecOrganizationAdapter;
import cn.calsaza.uikit.ui.education.databinding.LayoutEduRecOrganizationBinding;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

public class EduRecOrganizationLayout extends BaseScrollBindingView<LayoutEduRecOrganizationBinding> {
    /**
     * Set only through setPossessFragment. While it is null, taps on items and on the link do
     * nothing.
     */
    private BaseFragment fragment;
    /**
     * Created in initView; refreshList and refreshText skip the adapter while it is still null.
     */
    private EduRecOrganizationAdapter adapter;

    public EduRecOrganizationLayout(@NonNull Context context) {
        this(context, null);
    }

    public EduRecOrganizationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EduRecOrganizationLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * The adapter's tag is the page path passed to openLoadPage.
     */
    private void onItemClick(int position, int viewId, String tag) {
        if (null != fragment) {
            fragment.openLoadPage(tag);
        }
    }

    private void openStorePage(String module, View view) {
        // Returns early when the utility reports a fast repeat click on the link view, so rapid
        // taps open the store page at most once.
        if (CommonUtil.isFastDoubleClick(getBinding().addressText)) {
            return;
        }

        if (null != fragment) {
            // The page is the module followed by "/store.html"; for example, module "edu" opens
            // "edu/store.html".
            fragment.openLoadPage(module + "/store.html");
        }
    }

    @Override
    public void initView() {
        // The base setup runs first, so the binding exists before its list is configured.
        super.initView();

        getBinding().tagRecyclerView.setLayoutManager(new LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false));
        // The decoration is built from two paints in the shared divider colour with different
        // float arguments; the list uses a vertical LinearLayoutManager.
        FlexibleDividerDecoration divider = new HorizontalDividerItemDecoration.Builder(context2)
                .G(PaintFactory.createColorResPaint(context2, EducationResIds.ColorIds.divider, 3.0F))
                .c0(PaintFactory.createColorResPaint(context2, EducationResIds.ColorIds.divider, 7.0F))
                .J(true)
                .build();
        getBinding().tagRecyclerView.addItemDecoration(divider);
        adapter = new EduRecOrganizationAdapter(context2);
        getBinding().tagRecyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener((position, viewType, tag) -> EduRecOrganizationLayout.this.onItemClick(position, viewType, tag));
    }

    @Override
    protected LayoutEduRecOrganizationBinding createBinding() {
        // The layout is attached straight into this view, so the binding's root becomes a child of
        // the widget.
        return LayoutEduRecOrganizationBinding.inflate(LayoutInflater.from(context2), this, true);
    }

    public void refreshList(List<EduRecOrganizationResp> datas) {
        if (null != adapter) {
            adapter.refresh(datas);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {
        // Each text falls back to a string resource when there is no config; otherwise it comes
        // from the config getters.
        String recommend = null == configResp ? context2.getString(EducationResIds.StringIds.recommend) : configResp.getTextRecommend();
        String institution = null == configResp ? context2.getString(EducationResIds.StringIds.institution) : configResp.getTextInstitution();
        String title = recommend + institution;
        SpannableString spannableString = new SpannableString(title);
        // Only the institution part of the title gets the dark color
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0D0F1A"));
        // The span runs from the end of recommend to the end of title. For a 2-char recommend and
        // a 2-char institution, chars 2..4 are coloured. INCLUSIVE_EXCLUSIVE means text inserted at index 2
        // takes the colour.
        spannableString.setSpan(foregroundColorSpan, recommend.length(), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (null != getBinding()) {
            getBinding().titleText.setText(spannableString);
            // The link text uses the same fallback rule as the title: a string resource when the
            // config is null, the config's value otherwise.
            getBinding().addressText.setText(null == configResp ? context2.getString(EducationResIds.StringIds.view_all_institutions) : configResp.getTextViewAllInstitutions());
        }
        if (null != adapter) {
            adapter.refreshText(configResp);
        }
    }

    public void setEduModuleUrl(String module) {
        // An empty or null module leaves the link without a listener, so tapping it does nothing.
        if (null == getBinding() || TextUtils.isEmpty(module)) {
            return;
        }

        // The lambda captures module. Calling this again replaces the listener, so the latest
        // module wins.
        getBinding().addressText.setOnClickListener(v -> EduRecOrganizationLayout.this.openStorePage(module, v));
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
