/*
 * Builds a one-line bargain notice: a name followed by a suffix taken from the cached site config,
 * or from the bargain_success_just_now string when there is none. getRootView measures text with
 * the TextView's own paint. When the name and suffix together are wider than 180 dp, it keeps the
 * longest prefix of the name that fits and adds "***" after it.
 */
package app.mall.card;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.mall.MallResources;

public class MaskedNameCard extends ViewProvider {
    private final Context context;
    private final String name;
    private final String suffix;

    public MaskedNameCard(@NonNull Context context, String name) {
        this.context = context;
        this.name = name;

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        this.suffix = siteConfig == null ? context.getString(MallResources.StringIds.bargain_success_just_now) : siteConfig.getTextBargainSuccessJustNow();
    }

    @Override
    public View getRootView() {
        View rootView = View.inflate(context, MallResources.LayoutIds.item_mall_bargain_notice, null);
        TextView tvName = rootView.findViewById(MallResources.ViewIds.tv_bargain_notice);

        Paint paint = tvName.getPaint();
        float realTitleWidth = paint.measureText(name);
        float ellipsisWidth = paint.measureText("***");
        float maxWidth = DensityUtil.dpToPx(context, 180f) - (TextUtils.isEmpty(suffix) ? 0f : paint.measureText(suffix));
        if (maxWidth < realTitleWidth) {
            // Room for "***" is set aside first. With 360 px available, a 100 px suffix and a 30
            // px "***", the name prefix may be up to 230 px wide.
            maxWidth -= ellipsisWidth;
            for (int i = 1; i <= name.length(); i++) {
                String title = name.substring(0, i);
                float width = paint.measureText(title);
                if (width > maxWidth) {
                    // The loop always reaches this branch, because the full name is wider than
                    // maxWidth. If even the first character is too wide, the prefix is empty and
                    // only "***" and the suffix are shown.
                    title = name.substring(0, i - 1);
                    tvName.setText(TextUtils.concat(title, "***", suffix));
                    break;
                }
            }
        } else {
            tvName.setText(TextUtils.concat(name, suffix));
        }

        return rootView;
    }
}
