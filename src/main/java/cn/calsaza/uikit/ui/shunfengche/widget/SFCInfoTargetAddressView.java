/*
 * Fills a trip summary view from a detail response: start and end points with optional addresses,
 * a use-type tag, the publish time and a browse count with a localized prefix.
 * initConfigBeforeView picks the prefix from the cached site config or a string resource, and
 * initView looks up the child views. bindData then writes every field. The time icon is shown only
 * for an invalid entry whose parsed mission time has already passed.
 */
package cn.calsaza.uikit.ui.shunfengche.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.SFCDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.shunfengche.ResourceIds;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class SFCInfoTargetAddressView extends BaseView {
    /**
     * Prefix written straight before the browse count, with no separator added.
     */
    private String browseLabel;

    private TextView startPointView;
    private TextView endPointView;
    private TextView startAddressView;
    private TextView endAddressView;
    private TextView useTypeView;
    private TextView publishTimeView;
    private TextView browseCountView;
    private ImageView timeIcon;

    public SFCInfoTargetAddressView(@NonNull Context context) {
        super(context);
    }

    public SFCInfoTargetAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SFCInfoTargetAddressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // 获取多语言文本配置
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(this.context);
        // Without a cached site config the label comes from the app's string resources.
        if (configResp == null) {
            this.browseLabel = context.getString(ResourceIds.StringRes.text_browse);
        } else {
            this.browseLabel = configResp.getTextBrowse();
        }
    }

    @Override
    public void initView() {
        View view = View.inflate(context, ResourceIds.LayoutRes2.layout_sfc_info_target_address, this);

        this.startPointView = (TextView) getView(view, ResourceIds.IdRes.tv_start_point);
        this.startAddressView = (TextView) getView(view, ResourceIds.IdRes.tv_start_address);
        this.endPointView = (TextView) getView(view, ResourceIds.IdRes.tv_end_point);
        this.endAddressView = (TextView) getView(view, ResourceIds.IdRes.tv_end_address);
        this.useTypeView = (TextView) getView(view, ResourceIds.IdRes.tv_use_type);
        this.publishTimeView = (TextView) getView(view, ResourceIds.IdRes.tv_publish_time);
        this.browseCountView = (TextView) getView(view, ResourceIds.IdRes.tv_browse_count);
        this.timeIcon = (ImageView) getView(view, ResourceIds.IdRes.iv_time_state);
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {

    }

    public void bindData(SFCDetailInfoResp detailInfoResp) {
        // A null response leaves every view showing its previous content.
        if (detailInfoResp == null) {
            return;
        }
        // 信息时间
        try {
            // A valid entry always hides the icon, without reading any time.
            if (!detailInfoResp.isInvalid()) {
                timeIcon.setAlpha(0f);
            } else {
                DateFormat sdf;
                // An empty deadline clock means the mission time is parsed as a date only, so it
                // reads as the start of that day.
                if (TextUtils.isEmpty(detailInfoResp.getDeadlineClock())) {
                    sdf = DateFormatUtils.createAppDateFormat(context, "yyyy-MM-dd");
                } else {
                    sdf = DateFormatUtils.createAppDateFormat(context, "yyyy-MM-dd HH:mm");
                }
                Date endDate = null;
                if (sdf != null) {
                    endDate = sdf.parse(detailInfoResp.getMissionTime());
                }
                // The icon is shown only when the current time is past the parsed time. Alpha is
                // used rather than visibility, so the icon keeps its space in the layout.
                if (endDate != null) {
                    // 使用透明度显示切换
                    timeIcon.setAlpha((float)((System.currentTimeMillis() > endDate.getTime()) ? 1 : 0));
                } else {
                    timeIcon.setAlpha(0f);
                }
            }
        } catch (ParseException e) {
            // A mission time that cannot be parsed hides the icon instead of failing the whole
            // bind.
            e.printStackTrace();
            timeIcon.setAlpha(0f);
        }

        startPointView.setText(detailInfoResp.getStartPoint());
        endPointView.setText(detailInfoResp.getEndPoint());
        // Visibility is set in both branches, so a view hidden by an earlier bind reappears when
        // an address arrives.
        if (TextUtils.isEmpty(detailInfoResp.getStartPointAddress())) {
            startAddressView.setVisibility(GONE);
        } else {
            startAddressView.setText(detailInfoResp.getStartPointAddress());
            startAddressView.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(detailInfoResp.getEndPointAddress())) {
            endAddressView.setVisibility(GONE);
        } else {
            endAddressView.setText(detailInfoResp.getEndPointAddress());
            endAddressView.setVisibility(VISIBLE);
        }
        // A use-type value of 0 gets the primary background; any other value gets the secondary
        // one.
        if (detailInfoResp.getUseTypeValue() == 0) {
            useTypeView.setBackgroundResource(ResourceIds.DrawableRes.bg_use_type_primary);
        } else {
            useTypeView.setBackgroundResource(ResourceIds.DrawableRes.bg_use_type_secondary);
        }
        useTypeView.setText(detailInfoResp.getUseTypeName());
        publishTimeView.setText(detailInfoResp.getPublishTime());
        browseCountView.setText(TextUtils.concat(browseLabel, detailInfoResp.getBrowseCount()));
    }
}
