/*
 * Builds a clickable title bar that shows a welcome text, a business title and a settle-success
 * text. The constructor reads both side texts from the cached site configuration and sets up a
 * paint used only to measure them. getRootView inflates the layout, fills in the texts and calls
 * updateTitle, which limits the title width to the space left beside them. A click opens the
 * business URL through the home fragment, which must be set with setHomeFragment first or the
 * click does nothing.
 */
package app.alvidex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.business.BusinessHomeFragment;
import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.business.databinding.ViewBusinessSettleTitleBinding;
import cn.calsaza.uikit.ui.business.server.resp.BusinessInfoResp;

public class BusinessSettleTitle extends ViewProvider {
    private final Context context;
    private BusinessHomeFragment homeFragment;
    private final BusinessInfoResp businessInfo;

    private TextView titleView;
    private final Paint paint;

    private String welcomeText;
    private String successText;

    public BusinessSettleTitle(Context context, BusinessInfoResp businessInfo) {
        this.context = context;
        this.businessInfo = businessInfo;
        this.paint = new Paint();
        paint.setColor(Color.parseColor("#ff333333"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // measureText in updateTitle depends on this 14dp size; center alignment does not change
        // the measured width.
        paint.setTextSize(DensityUtil.dpToPx(context, 14.0F));
        paint.setTextAlign(Paint.Align.CENTER);


        TextSiteConfigResp siteConfigText = LanguageConfigCache.getSiteConfig(context);

        // Without a cached site config, the constructor returns with welcomeText and successText
        // still null.
        if(siteConfigText == null){
            return;
        }

        this.welcomeText = siteConfigText.getTextWelcome();
        // A full-width exclamation mark is appended to the success text.
        this.successText = siteConfigText.getTextSuccessSettle() + "！";

    }

    private void onRootClick(View root, View view) {

        // Ignores rapid repeated clicks on the root view.
        if (CommonUtil.isFastDoubleClick(root)) {
            return;
        }

        if (homeFragment != null && businessInfo != null) {
            homeFragment.openLoadPage(this.businessInfo.getUrl());
        }
    }

    private void updateTitle(BusinessInfoResp businessInfo) {
        if (businessInfo == null) {
            return;
        }

        String title = this.welcomeText + this.successText;
        int windowWidth = BaseActivity.windowWidth;
        // When windowWidth is not positive, no max width is set.
        if (windowWidth > 0) {
            // leave room for the welcome and success texts beside the title
            int maxWidth = (int) (windowWidth - DensityUtil.dpToPx(context, 92.0F)
                    - paint.measureText(title));
            titleView.setMaxWidth(maxWidth);
        }
        titleView.setText(businessInfo.getTitle());
    }

    @Override
    public View getRootView() {
        ViewBusinessSettleTitleBinding binding = ViewBusinessSettleTitleBinding.inflate(LayoutInflater.from(context));
        View rootView = binding.getRoot();
        // Each call inflates a new view and points titleView at it.
        rootView.setOnClickListener(view -> onRootClick(rootView, view));

        TextView welcomeView = rootView.findViewById(BusinessResources.IdRes.tvWelcome);
        welcomeView.setText(this.welcomeText);

        // Must be assigned before updateTitle runs, because updateTitle uses it directly.
        this.titleView = rootView.findViewById(BusinessResources.IdRes.tvTitle);

        TextView successTextView = rootView.findViewById(BusinessResources.IdRes.tvSettleSuccess);
        successTextView.setText(this.successText);

        updateTitle(businessInfo);
        return rootView;
    }

    public void setHomeFragment(BusinessHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
