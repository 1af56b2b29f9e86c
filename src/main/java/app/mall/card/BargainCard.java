/*
 * Renders a bargain product card from a MallBargainBingeResp. The constructor fixes the currency
 * symbol once, using "¥" when no currency is stored. getRootView inflates the layout, caches the
 * child views in fields, applies compact or regular margins and then calls bind, which fills the
 * cover, the title and both prices. Because bind and bindSiteText write to those cached views,
 * they only work after getRootView has run. Taps on the container are debounced and reported to
 * the OnCommodityClickListener.
 */
package app.mall.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MallBargainBingeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.mall.MallResources;
import app.search.realm.CurrencyInfo;
import callback2.OnCommodityClickListener;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BargainCard extends ViewProvider {
    private final Context context;
    private final MallBargainBingeResp resp;
    /**
     * When true, the kan label gets a 10 dp end margin and the left column a 60 dp one; when
     * false, 5 dp and 10 dp.
     */
    private final boolean compact;

    private final String symbol;

    /**
     * These view fields stay null until getRootView assigns them.
     */
    private ViewGroup container;
    private ImageView coverView;
    private TextView titleView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView kanView;
    private OnCommodityClickListener listener;

    public BargainCard(Context context, MallBargainBingeResp resp, boolean compact) {
        this.context = context;
        this.resp = resp;
        this.compact = compact;

        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        symbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
    }

    @Override
    public View getRootView() {
        View rootView = View.inflate(context, MallResources.LayoutIds.item_mall_bargain, null);

        container = rootView.findViewById(MallResources.ViewIds.layout_bargain_container);
        coverView = rootView.findViewById(MallResources.ViewIds.iv_bargain_cover);
        titleView = rootView.findViewById(MallResources.ViewIds.tv_bargain_title);
        originalPriceView = rootView.findViewById(MallResources.ViewIds.tv_bargain_original_price);
        // Anti-aliasing is set in the same call because setPaintFlags replaces all flags rather
        // than adding to them.
        originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        priceView = rootView.findViewById(MallResources.ViewIds.tv_bargain_price);
        kanView = rootView.findViewById(MallResources.ViewIds.tv_bargain_kan);

        // Uses the cached site text when there is one, otherwise the bargain_kan string resource.
        bindSiteText(LanguageConfigCache.getSiteConfig(context));
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) kanView.getLayoutParams();
        marginLayoutParams.setMarginEnd(DensityUtil.dpToPx(context, compact ? 10f : 5f));
        kanView.setLayoutParams(marginLayoutParams);

        ImageView imgTopTag = rootView.findViewById(MallResources.ViewIds.iv_bargain_top_tag);
        ImageLoader.loadResourceId(
                context,
                MallResources.DrawableRes2.bargain_top_tag,
                5f,
                RoundedCornersTransformation.CornerType.ALL,
                23,
                Color.WHITE,
                imgTopTag
        );

        ViewGroup leftWrapper = rootView.findViewById(MallResources.ViewIds.layout_bargain_left);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) leftWrapper.getLayoutParams();
        layoutParams.setMarginEnd(DensityUtil.dpToPx(context, compact ? 60f : 10f));
        leftWrapper.setLayoutParams(layoutParams);

        // Binds the resp given to the constructor; bind can later be called again with another
        // resp to reuse the same view.
        bind(resp);

        return rootView;
    }

    /**
     * The parameter shadows the field, so this method reads only the argument, not the
     * constructor's resp.
     */
    public void bind(@NonNull MallBargainBingeResp resp) {
        // Loads the cover scaled to 90f by 90f, with all four corners rounded by 5f.
        ImageLoader.loadStringSizedScaled(
                context,
                resp.getCover(),
                90f,
                90f,
                5f,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                MallResources.DrawableRes2.bargain_cover_placeholder,
                coverView
        );

        titleView.setText(resp.getTitle());

        // The symbol is shrunk to 0.6842 and the digits after the price's first dot to 0.7368 of the text
        // size, while the dot stays full size. For "¥12.50", "¥" and "50" are smaller and "12." is
        // not.
        String priceText = this.symbol + resp.getSpecialPrice();
        SpannableString spannableString = new SpannableString(priceText);
        spannableString.setSpan(new RelativeSizeSpan(0.6842f), 0, this.symbol.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The search for the dot starts after the symbol, so a dot inside the symbol is never
        // taken as the decimal point. With no dot, only the symbol is shrunk.
        if (priceText.indexOf(".", this.symbol.length()) >= 0) {
            int commaIndex = priceText.indexOf(".", this.symbol.length());
            // For "¥12.50" the dot is at index 3, so the span covers indices 4 to 6, which is
            // "50".
            spannableString.setSpan(new RelativeSizeSpan(0.7368f), commaIndex + 1, priceText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        priceView.setText(spannableString);

        SpannableString originalPriceString = new SpannableString(this.symbol + resp.getOriginalPrice());
        // Only index 0 is shrunk, which covers the whole symbol when it is one character long, as
        // "¥" is.
        originalPriceString.setSpan(new RelativeSizeSpan(0.7692f), 0, 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        originalPriceView.setText(originalPriceString);

        // Setting the listener here replaces any earlier one, so repeated bind calls do not stack
        // handlers.
        container.setOnClickListener(this::onCardClick);
    }

    public void bindSiteText(TextSiteConfigResp resp) {
        this.kanView.setText(resp == null ? context.getString(MallResources.StringIds.bargain_kan) : resp.getTextKan());
    }

    private void onCardClick(View v) {
        if (CommonUtil.isFastDoubleClick(container)) {
            return;
        }

        if (listener != null) {
            // The click carries no commodity; the callback always receives null.
            listener.onCommodityClick(null);
        }
    }

    public void setListener(OnCommodityClickListener listener) {
        this.listener = listener;
    }
}
