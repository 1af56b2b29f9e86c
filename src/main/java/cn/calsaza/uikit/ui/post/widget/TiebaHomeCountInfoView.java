/*
 * Shows three site statistics, users, posts and today's posts, on a rounded gradient card.
 * bindCount puts the server's formatted strings in the value fields and shows "0" for any value
 * that is missing. refreshText sets the three labels from the site config, or from bundled strings
 * when there is none. initView calls refreshText and then sets the card background.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.PostCountResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.post.R;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaHomeCountInfoBinding;

/**
 * “首页”数据统计
 */
public class TiebaHomeCountInfoView extends BaseBindingView<ViewTiebaHomeCountInfoBinding> {
    public TiebaHomeCountInfoView(@NonNull Context context) {
        super(context);
    }

    public TiebaHomeCountInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiebaHomeCountInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewTiebaHomeCountInfoBinding createBinding() {
        return ViewTiebaHomeCountInfoBinding.inflate(LayoutInflater.from(context), this, true);
    }


    public void bindCount(PostCountResp countInfo) {
        // Each value falls back to "0" when countInfo is null or its formatted string is empty.
        // Example: a null countInfo shows "0" three times, and a formatted value of "1.2k" is
        // shown as it is.
        final String userCount = countInfo == null || TextUtils.isEmpty(countInfo.getFormatUserCount()) ? "0" : countInfo.getFormatUserCount();
        final String postCount = countInfo == null || TextUtils.isEmpty(countInfo.getFormatPostCount()) ? "0" : countInfo.getFormatPostCount();
        final String todayPostCount = countInfo == null || TextUtils.isEmpty(countInfo.getFormatTodayPostCount()) ? "0" : countInfo.getFormatTodayPostCount();

        // The values are worked out before this check, but nothing is shown when the binding is
        // missing.
        if (getBinding() == null) {
            return;
        }

        getBinding().tvUserCount.setText(userCount);
        getBinding().tvPostCount.setText(postCount);
        getBinding().tvTodayCount.setText(todayPostCount);
    }

    @Override
    public void initView() {
        super.initView();

        refreshText(LanguageConfigCache.getSiteConfig(context));

        // The background is a left-to-right two-color gradient with 13f rounded corners.
        getBinding().layoutCount.setBackground(
                ImageUtils.createGradientDrawable(
                        context,
                        new int[]{Color.parseColor("#FFFFF6F1"), Color.parseColor("#FFFFEBEB")},
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0f, 0,
                        13f, 13f, 13f, 13f
                )
        );
    }

    /**
     * A null configResp uses all three bundled strings, and a non-null one supplies all three
     * labels. Each label is set only when the binding exists.
     */
    @Override
    public void refreshText(TextSiteConfigResp configResp) {
        final String userCountText = configResp == null ? context.getString(R.string.user_count) : configResp.getTextCountUser();
        if (getBinding() != null) {
            getBinding().tvUserCountLabel.setText(userCountText);
        }

        final String postCountText = configResp == null ? context.getString(R.string.post_count) : configResp.getTextCountPost();
        if (getBinding() != null) {
            getBinding().tvPostCountLabel.setText(postCountText);
        }

        final String todayPostCount = configResp == null ? context.getString(R.string.today_count) : configResp.getTextCountToday();
        if (getBinding() != null) {
            getBinding().tvTodayCountLabel.setText(todayPostCount);
        }
    }

    /**
     * Does nothing; the labels are set later, from initView.
     */
    @Override
    public void initConfigBeforeView() {

    }
}
