/*
 * Adapter that shows one kind of property listing in a RecyclerView, along with placeholder,
 * no-more, view-more and ad rows. The listing kind is fixed for the whole adapter by the viewType
 * given to the constructor. The constructor reads styling from the list, data and house config
 * responses and gets localized texts through refreshText. getItemViewType gives each row a code,
 * and onCreateViewHolder and onBindViewHolder switch on that code first; for listing rows they
 * then switch on the fixed viewType to pick a holder, apply card or list spacing, fill the views
 * and attach a click handler. Clicks go to itemClickListener as position, code and payload. The
 * inherited items list is replaced by refresh and extended by appendList, and an empty list still
 * shows one loading or no-data row.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListHouseConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.HouseBusinessResp;
import cn.calsaza.nativeui.server.resp.HouseCommunityResp;
import cn.calsaza.nativeui.server.resp.HouseLoupanResp;
import cn.calsaza.nativeui.server.resp.HouseOfficeResp;
import cn.calsaza.nativeui.server.resp.HouseParkSpaceResp;
import cn.calsaza.nativeui.server.resp.HouseRentResp;
import cn.calsaza.nativeui.server.resp.HouseSecondHandResp;
import cn.calsaza.nativeui.server.resp.HouseWareHouseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListCommunityBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListNewHouseBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListOfficeBuildingBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListParkSpaceBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListRentHouseBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListSecondHandHouseBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListWarehouseBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import app.search.realm.CurrencyInfo;
import adapter.RecyclerViewHelper;
import res.AppResources;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CHomeListHouseAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<Object>, RecyclerViewHelper {
    /**
     * Taken from ListViewMoreHolder so that getItemViewType, onCreateViewHolder and the code
     * passed by onMoreClicked all use the same value for the view-more row.
     */
    public final static int TYPE_VIEW_MORE = ListViewMoreHolder.TYPE_VIEW_MORE;

    /**
     * Used to inflate layouts, read string resources, convert dp to px and load images for every
     * row.
     */
    private final Context context;
    /**
     * Empty when no app config is stored. Only bindCommunity uses it, passing it to
     * HouseCommunityResp.getHouseInfo.
     */
    private final String timeZoneName;
    /**
     * Listing kind for every data row. Values 2 to 8 select a specific holder and bind method, and
     * any other value falls to the HouseLoupanResp layout. The same value goes to
     * itemClickListener as the code for listing clicks.
     */
    private final int viewType;
    /**
     * -1 without a house config. Only values above zero are applied in sp, so the layout's own
     * title size stays otherwise.
     */
    private final float titleTextSize;
    /**
     * textColor, priceColor and houseUnitPriceColor hold color strings for Color.parseColor. Null
     * or empty leaves the layout colors in place.
     */
    private final String textColor;
    private final String priceColor;
    private final String houseUnitPriceColor;
    /**
     * Chooses applyCardStyle over applyListStyle for every listing row. It is false when no data
     * config is given.
     */
    private final boolean cardStyle;
    /**
     * In dp. In card style it is the height of the transparent gap view. In list style half of it
     * goes above and half below each item.
     */
    private final float dividerWidth;
    /**
     * In dp, added only to the first row's top margin in both styles.
     */
    private final float marginTop;
    /**
     * Corner radius for the card background and for the view-more button.
     */
    private final float borderRadius;
    private final String listBgColor;
    private final String dividerColor;
    /**
     * View-more button settings. When null, onBindViewHolder passes zero or empty defaults, and it
     * is the payload that onMoreClicked sends.
     */
    private final CustomHomeListResp.MoreInfo moreInfo;
    /**
     * Falls back to 元 when no currency is stored. It fills the priceUnitText pattern and forms the
     * per-month suffixes.
     */
    private final String currencyUnit; //货币单位
    /**
     * Fixed at 95dp in px. The width is the height times the configured image ratio, or 120dp
     * without a house config. For example, if 95dp is 190px and the ratio is 1.25, the width is
     * (int)(237.5) = 237px.
     */
    private final int imageHeight; //图片高度
    private final int imageWidth; //图片宽度

    //语言配置信息
    private String noDataYetText;
    private String toBeConfirmedText;
    private String negotiateText;
    private String wanText;
    /**
     * A String.format pattern whose placeholder takes currencyUnit. All the language fields are
     * set only in refreshText.
     */
    private String priceUnitText;
    private String monthText;
    private String averagePriceText;
    /**
     * onSaleCountFormat and onRentCountFormat are String.format patterns that take an int count,
     * used by bindCommunity.
     */
    private String onSaleCountFormat;
    private String onRentCountFormat;
    private String wanTaoText;

    /**
     * Null means clicks are ignored. Handlers read the field at click time, so setting it later
     * still takes effect for rows already bound.
     */
    private CodedResultListener<Object> itemClickListener;

    /**
     * Any of the three config objects may be null, and each setting then gets a neutral default:
     * size -1, null colors, 0 dimensions and list style. refreshText runs last so every text field
     * is set before the first bind.
     */
    public CHomeListHouseAdapter(Context context, int viewType, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataConfig, CustomHomeListHouseConfigResp listHouseConfig) {
        this.context = context;
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        timeZoneName = appConfig == null ? "" : appConfig.getTimeZoneName();
        this.viewType = viewType;

        titleTextSize = listHouseConfig == null ? -1 : listHouseConfig.getTitleTextSize();
        textColor = listHouseConfig == null ? null : listHouseConfig.getTextColor();
        priceColor = listHouseConfig == null ? null : listHouseConfig.getPriceColor();
        houseUnitPriceColor = listHouseConfig == null ? null : listHouseConfig.getHouseUnitPriceColor();

        cardStyle = dataConfig == null ? false : dataConfig.isCardStyle();
        dividerWidth = dataConfig == null ? 0 : dataConfig.getDividerWidth();
        marginTop = dataConfig == null ? 0 : dataConfig.getMarginTop();
        borderRadius = dataConfig == null ? 0 : dataConfig.getBorderRadius();
        listBgColor = dataConfig == null ? null : dataConfig.getListBgColor();
        dividerColor = dataConfig == null ? null : dataConfig.getDividerColor();

        moreInfo = listResp == null ? null : listResp.getMoreInfo();

        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // getShortName of the stored currency replaces the default.
        currencyUnit = currency == null ? "元" : currency.getShortName();

        imageHeight = DensityUtil.dp2px(context, 95);
        // Without a house config, the width is a fixed 120dp rather than a ratio of the height.
        imageWidth = listHouseConfig == null ? DensityUtil.dp2px(context, 120) : (int) (imageHeight * listHouseConfig.getImageRatio());
        // A null site config makes refreshText fall back to Android string resources.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Sends TYPE_VIEW_MORE as the code and moreInfo as the payload, so the listener can tell this
     * apart from listing clicks, which send viewType and a URL. The position is the one captured
     * when the row was bound.
     */
    private void onMoreClicked(int position) {
        if (itemClickListener != null)
            itemClickListener.onResult(position, TYPE_VIEW_MORE, moreInfo);
    }

    /**
     * Every listing click handler follows this shape: repeated quick taps on itemContent are
     * dropped, then the holder's current adapter position, viewType and the item's URL go to the
     * listener. getAdapterPosition reflects moves since binding.
     */
    private void onNewHouseClick(NewHouseHolder holder, HouseLoupanResp house, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.itemContent))
            return;
        if (itemClickListener != null)
            itemClickListener.onResult(holder.getAdapterPosition(), viewType, house.getUrl());
    }

    private void onWarehouseClick(WarehouseHolder holder, HouseWareHouseResp house, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.itemContent))
            return;
        if (itemClickListener != null)
            itemClickListener.onResult(holder.getAdapterPosition(), viewType, house.getUrl());
    }

    private void onParkSpaceClick(ParkSpaceHolder holder, HouseParkSpaceResp house, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.itemContent))
            return;
        if (itemClickListener != null)
            itemClickListener.onResult(holder.getAdapterPosition(), viewType, house.getUrl());
    }

    private void onOfficeClick(OfficeHolder holder, HouseOfficeResp house, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.itemContent))
            return;
        if (itemClickListener != null)
            itemClickListener.onResult(holder.getAdapterPosition(), viewType, house.getUrl());
    }

    /**
     * Shops reuse OfficeHolder because onCreateViewHolder inflates the office layout for both
     * viewType 5 and 6.
     */
    private void onBusinessClick(OfficeHolder holder, HouseBusinessResp house, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.itemContent))
            return;
        if (itemClickListener != null)
            itemClickListener.onResult(holder.getAdapterPosition(), viewType, house.getUrl());
    }

    private void onRentClick(RentHolder holder, HouseRentResp house, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.itemContent))
            return;
        if (itemClickListener != null)
            itemClickListener.onResult(holder.getAdapterPosition(), viewType, house.getUrl());
    }

    /**
     * Same shape as the other handlers, sending the community's URL.
     */
    private void onCommunityClick(CommunityHolder holder, HouseCommunityResp community, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.itemContent))
            return;
        if (itemClickListener != null)
            itemClickListener.onResult(holder.getAdapterPosition(), viewType, community.getUrl());
    }

    private void onSecondHandClick(SecondHandHolder holder, HouseSecondHandResp house, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.itemContent))
            return;
        if (itemClickListener != null)
            itemClickListener.onResult(holder.getAdapterPosition(), viewType, house.getUrl());
    }

    /**
     * Community rows load the cover scaled to imageWidth by imageHeight instead of resizing the
     * ImageView first, and they show an average-price line and an on-sale/on-rent count line.
     */
    private void bindCommunity(RecyclerItemCustomHomeListCommunityBinding binding, @NonNull HouseCommunityResp info) {
        if (binding == null) return;

        // Requests the image at the computed cover size with rounded corners and the shared
        // placeholder drawable.
        ImageLoader.loadStringSizedScaled(context, info.getCover(), imageWidth, imageHeight, 8, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.image_placeholder, binding.ivCover);
        if (titleTextSize > 0)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        if (!TextUtils.isEmpty(textColor))
            binding.tvTitle.setTextColor(Color.parseColor(textColor));
        binding.tvTitle.setText(info.getTitle());
        binding.tvHouseInfo.setText(info.getHouseInfo(timeZoneName));

        //价格颜色
        if (!TextUtils.isEmpty(priceColor)) binding.tvPrice.setTextColor(Color.parseColor(priceColor));
        String price = info.getPrice();
        // The text is averagePriceText, then the price, then the unit pattern filled with
        // currencyUnit. getPrice must not return null, since its length bounds the spans below.
        SpannableString ss = new SpannableString(averagePriceText + price + String.format(priceUnitText, currencyUnit));
        //大小
        AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(16, true);
        // Only the price part is styled. With a 4-character averagePriceText and price "25000",
        // the 16dp size and bold both cover indexes 4 to 9.
        ss.setSpan(priceSizeSpan, averagePriceText.length(), averagePriceText.length() + price.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //加粗
        StyleSpan sizeStyleSpan = new StyleSpan(Typeface.BOLD);
        ss.setSpan(sizeStyleSpan, averagePriceText.length(), averagePriceText.length() + price.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvPrice.setText(ss);

        StringBuilder sb = new StringBuilder();
        int onSaleCount = info.getOnSaleCount();
        // A negative count means it is not shown. Only counts of zero or more are formatted.
        sb.append(onSaleCount < 0 ? "" : String.format(onSaleCountFormat, onSaleCount));
        int onRentCount = info.getOnRentCount();
        // A space is added only when the on-sale text is already there. With sale 12 and rent 3
        // both parts appear, and with sale -1 only the rent part appears.
        if (onRentCount >= 0) {
            if (!TextUtils.isEmpty(sb.toString())) sb.append(" ");
            sb.append(String.format(onRentCountFormat, onRentCount));
        }
        binding.tvCount.setText(sb.toString());
        binding.tvAddress.setText(info.getDetailAddress());
    }

    /**
     * Sends each listing row to card or list spacing. Both paths reset every margin they touch,
     * because a recycled view keeps the previous position's layout params.
     */
    private void applyItemStyle(boolean cardStyle, Context context, int position, ViewGroup llItem, View line) {
        if (cardStyle)
            applyCardStyle(context, position, llItem, line);
        else
            applyListStyle(context, position, llItem, line);
    }

    /**
     * Card mode turns the divider view into a transparent spacer and gives the item an optional
     * rounded background plus 7.5dp padding on all sides.
     */
    private void applyCardStyle(Context context, int position, ViewGroup llItem, View line) {
        if (line != null) {
            line.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams lp = line.getLayoutParams();
            // The spacer height is dividerWidth dp, which creates the gap between cards.
            lp.height = DensityUtil.dp2px(context, dividerWidth);
            line.setLayoutParams(lp);
        }

        if (llItem != null) {
            if (!TextUtils.isEmpty(listBgColor))
                llItem.setBackground(ImageUtils.createColorRoundRect(context, listBgColor, 0, "", borderRadius));
            // The cast needs the item's parent to supply MarginLayoutParams.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llItem.getLayoutParams();
            // Only position 0 gets marginTop. Other positions get 0 explicitly, so a view recycled
            // from position 0 loses the extra margin.
            lp.topMargin = position == 0 ? DensityUtil.dp2px(context, marginTop) : 0;
            lp.bottomMargin = 0;
            llItem.setLayoutParams(lp);
            llItem.setPaddingRelative(DensityUtil.dp2px(context, 7.5F), DensityUtil.dp2px(context, 7.5F),
                    DensityUtil.dp2px(context, 7.5F), DensityUtil.dp2px(context, 7.5F));
        }
    }

    /**
     * List mode clears the item background and padding, spaces items by margins, and shows the
     * divider as a 0.5dp line.
     */
    private void applyListStyle(Context context, int position, ViewGroup llItem, View line) {
        if (llItem != null) {
            llItem.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llItem.getLayoutParams();
            // Half of dividerWidth goes on each side, so two neighbours add up to one full gap.
            // With dividerWidth 10 and marginTop 8, row 0 gets top 13dp and bottom 5dp, and later
            // rows get 5dp each.
            lp.topMargin = DensityUtil.dp2px(context, dividerWidth / 2.0F + (position == 0 ? marginTop : 0));
            lp.bottomMargin = DensityUtil.dp2px(context, dividerWidth / 2.0F);
            llItem.setLayoutParams(lp);
            llItem.setPaddingRelative(0, 0, 0, 0);
        }

        if (line != null) {
            if (!TextUtils.isEmpty(dividerColor))
                line.setBackgroundColor(Color.parseColor(dividerColor));
            ViewGroup.LayoutParams lp = line.getLayoutParams();
            // The line is always 0.5dp, while dividerWidth controls only the margins here.
            lp.height = DensityUtil.dp2px(context, 0.5F);
            line.setLayoutParams(lp);
        }
    }

    /**
     * true replaces the whole list through refresh, as does a list still showing only its
     * placeholder row, since refresh removes that row first. false appends to what is shown.
     */
    public void updateList(boolean useNewList, List<Object> items) {
        if (useNewList || this.items.isEmpty()) refresh(items);
        else appendList(items);
    }

    /**
     * Adds new items after those already shown and tells RecyclerView about the exact range.
     */
    public void appendList(List<Object> loupanArr) {
        // Clearing hasMore makes an empty list show the no-data row rather than the loading row.
        hasMore = false;
        int append = loupanArr == null ? 0 : loupanArr.size();
        if (loupanArr != null && !loupanArr.isEmpty()) {
            items.addAll(loupanArr);
            // The start index is the old size. For example, 5 existing items and 3 new ones give
            // notifyItemRangeInserted(5, 3).
            notifyItemRangeInserted(items.size() - append, append);
        } else {
            // With nothing added and an empty list, getItemCount still reports one placeholder
            // row, which is announced at 0. This pairs with refresh removing every row first.
            if (items.isEmpty()) notifyItemInserted(0);
        }
    }

    /**
     * Shop rows resize the cover view to imageWidth by imageHeight before loading. The title gets
     * an optional [type] prefix, and the price is either a fallback text or a styled amount with a
     * unit suffix.
     */
    public void bindBusiness(RecyclerItemCustomHomeListOfficeBuildingBinding binding, @NonNull HouseBusinessResp project) {
        if (binding == null) return;
        // Setting the size before the load keeps every cover the same size whatever the image's
        // own size.
        ViewGroup.LayoutParams lp = binding.ivCover.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageHeight;
        binding.ivCover.setLayoutParams(lp);
        ImageLoader.loadStringSigned(context, project.getCover(), 8, RoundedCornersTransformation.CornerType.ALL, 22, -1, binding.ivCover);
        if (titleTextSize > 0)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        if (!TextUtils.isEmpty(textColor))
            binding.tvTitle.setTextColor(Color.parseColor(textColor));
        // The prefix appears only when getTypeText is non-empty. Otherwise the title is shown
        // alone.
        String typeDesc = TextUtils.isEmpty(project.getTypeText()) ? "" : "[" + project.getTypeText() + "]";
        binding.tvTitle.setText(TextUtils.concat(typeDesc, project.getTitle()));
        binding.tvHouseInfo.setText(project.getHouseInfo());

        if (!TextUtils.isEmpty(priceColor)) binding.tvPrice.setTextColor(Color.parseColor(priceColor));
        String price = project.getPrice();
        // An empty price or the exact string "0" shows negotiateText instead of an amount.
        if (TextUtils.isEmpty(price) || price.equals("0")) {
            binding.tvPrice.setText(negotiateText);
        } else {
            // typeValue 1 adds wanText, and any other value adds currency per month. For example,
            // price "35" with 元 and a month text of 月 gives "35元/月".
            SpannableString ss = new SpannableString(price + (project.getTypeValue() == 1 ? wanText : currencyUnit + "/" + monthText));
            //大小
            AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(12, true);
            // The suffix, from the end of the price to the end of the text, is 12dp, and the
            // amount is bold. In "35元/月" the bold covers 0 to 2 and the size covers 2 to 5.
            ss.setSpan(priceSizeSpan, price.length(), ss.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //加粗
            StyleSpan sizeStyleSpan = new StyleSpan(Typeface.BOLD);
            ss.setSpan(sizeStyleSpan, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPrice.setText(ss);
        }
    }

    /**
     * Rows of HouseLoupanResp get a price chosen by getPriceTypeValue and a row of tag chips
     * through the holder.
     */
    public void bindNewHouse(NewHouseHolder holder, @NonNull HouseLoupanResp loupan) {
        RecyclerItemCustomHomeListNewHouseBinding binding = holder.binding;
        if (binding == null) return;
        ViewGroup.LayoutParams lp = binding.ivCover.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageHeight;
        binding.ivCover.setLayoutParams(lp);
        ImageLoader.loadStringSigned(context, loupan.getCover(), 8, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.image_placeholder, binding.ivCover);
        if (titleTextSize > 0)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);

        if (!TextUtils.isEmpty(textColor))
            binding.tvTitle.setTextColor(Color.parseColor(textColor));
        binding.tvTitle.setText(loupan.getTitle());
        binding.tvHouseInfo.setText(loupan.getHouseInfo());

        if (!TextUtils.isEmpty(priceColor)) binding.tvPrice.setTextColor(Color.parseColor(priceColor));
        String price = loupan.getPrice();
        int priceTypeValue = loupan.getPriceTypeValue();
        // Only types 1 and 2 set the price text here. Type 1 is a unit price that falls back to
        // toBeConfirmedText, and type 2 is a total price with wanTaoText.
        switch (priceTypeValue) {
            case 1: //单价
                if (TextUtils.isEmpty(price) || price.equals("0")) {
                    binding.tvPrice.setText(toBeConfirmedText);
                } else {
                    SpannableString ss = new SpannableString(price + String.format(priceUnitText, currencyUnit));
                    //大小
                    AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(12, true);
                    ss.setSpan(priceSizeSpan, price.length(), ss.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    //加粗
                    StyleSpan sizeStyleSpan = new StyleSpan(Typeface.BOLD);
                    ss.setSpan(sizeStyleSpan, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvPrice.setText(ss);
                }
                break;
            case 2: //总价
                // Unlike type 1, there is no empty-price check, so the price must be non-null for
                // its length.
                SpannableString ss = new SpannableString(price + wanTaoText);
                //大小
                AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(12, true);
                ss.setSpan(priceSizeSpan, price.length(), ss.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //加粗
                StyleSpan sizeStyleSpan = new StyleSpan(Typeface.BOLD);
                ss.setSpan(sizeStyleSpan, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvPrice.setText(ss);
                break;
        }

        //楼盘标签
        holder.bindTags(context, loupan.getBuildingTypeList());
    }

    /**
     * Office rows use the same steps as bindBusiness, reading HouseOfficeResp: [type] title
     * prefix, negotiateText for an empty or "0" price, and a wan or per-month suffix chosen by
     * typeValue.
     */
    public void bindOffice(RecyclerItemCustomHomeListOfficeBuildingBinding binding, @NonNull HouseOfficeResp project) {
        if (binding == null) return;
        ViewGroup.LayoutParams lp = binding.ivCover.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageHeight;
        binding.ivCover.setLayoutParams(lp);
        ImageLoader.loadStringSigned(context, project.getCover(), 8, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.image_placeholder, binding.ivCover);
        if (titleTextSize > 0)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        if (!TextUtils.isEmpty(textColor))
            binding.tvTitle.setTextColor(Color.parseColor(textColor));
        String typeDesc = TextUtils.isEmpty(project.getTypeText()) ? "" : "[" + project.getTypeText() + "]";
        binding.tvTitle.setText(TextUtils.concat(typeDesc, project.getTitle()));
        binding.tvHouseInfo.setText(project.getHouseInfo());

        if (!TextUtils.isEmpty(priceColor)) binding.tvPrice.setTextColor(Color.parseColor(priceColor));
        String price = project.getPrice();
        if (TextUtils.isEmpty(price) || price.equals("0")) {
            binding.tvPrice.setText(negotiateText);
        } else {
            SpannableString ss = new SpannableString(price + (project.getTypeValue() == 1 ? wanText : currencyUnit + "/" + monthText));
            //大小
            AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(12, true);
            ss.setSpan(priceSizeSpan, price.length(), ss.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //加粗
            StyleSpan sizeStyleSpan = new StyleSpan(Typeface.BOLD);
            ss.setSpan(sizeStyleSpan, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPrice.setText(ss);
        }
    }

    /**
     * Parking-space rows use the same title and price rules as office rows, with their own layout
     * binding.
     */
    public void bindParkSpace(RecyclerItemCustomHomeListParkSpaceBinding binding, @NonNull HouseParkSpaceResp project) {
        if (binding == null) return;
        ViewGroup.LayoutParams lp = binding.ivCover.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageHeight;
        binding.ivCover.setLayoutParams(lp);
        ImageLoader.loadStringSigned(context, project.getCover(), 8, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.image_placeholder, binding.ivCover);
        if (titleTextSize > 0)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        if (!TextUtils.isEmpty(textColor))
            binding.tvTitle.setTextColor(Color.parseColor(textColor));

        String typeDesc = TextUtils.isEmpty(project.getTypeText()) ? "" : "[" + project.getTypeText() + "]";
        binding.tvTitle.setText(TextUtils.concat(typeDesc, project.getTitle()));
        binding.tvHouseInfo.setText(project.getHouseInfo());

        if (!TextUtils.isEmpty(priceColor)) binding.tvPrice.setTextColor(Color.parseColor(priceColor));
        String price = project.getPrice();
        if (TextUtils.isEmpty(price) || price.equals("0")) {
            binding.tvPrice.setText(negotiateText);
        } else {
            SpannableString ss = new SpannableString(price + (project.getTypeValue() == 1 ? wanText : currencyUnit + "/" + monthText));
            // 大小
            AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(12, true);
            ss.setSpan(priceSizeSpan, price.length(), ss.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 加粗
            StyleSpan sizeStyleSpan = new StyleSpan(Typeface.BOLD);
            ss.setSpan(sizeStyleSpan, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPrice.setText(ss);
        }
    }

    /**
     * Rent rows prefix the title with getRentype in brackets and always show the price per month
     * with no fallback text. The price must therefore be non-null.
     */
    public void bindRent(RecyclerItemCustomHomeListRentHouseBinding binding, @NonNull HouseRentResp house) {
        if (binding == null) return;
        ViewGroup.LayoutParams lp = binding.ivCover.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageHeight;
        binding.ivCover.setLayoutParams(lp);
        ImageLoader.loadStringSigned(context, house.getCover(), 8, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.image_placeholder, binding.ivCover);
        if (titleTextSize > 0)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        if (!TextUtils.isEmpty(textColor))
            binding.tvTitle.setTextColor(Color.parseColor(textColor));
        String typeDesc = TextUtils.isEmpty(house.getRentype()) ? "" : "[" + house.getRentype() + "]";
        binding.tvTitle.setText(TextUtils.concat(typeDesc, house.getTitle()));
        binding.tvHouseInfo.setText(house.getHouseInfo());

        if (!TextUtils.isEmpty(priceColor)) binding.tvPrice.setTextColor(Color.parseColor(priceColor));
        String price = house.getPrice();

        // Currency and month text form the 12dp suffix after the bold amount.
        SpannableString ss = new SpannableString(price + currencyUnit + "/" + monthText);
        //大小
        AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(12, true);
        ss.setSpan(priceSizeSpan, price.length(), ss.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //加粗
        StyleSpan sizeStyleSpan = new StyleSpan(Typeface.BOLD);
        ss.setSpan(sizeStyleSpan, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvPrice.setText(ss);
    }

    /**
     * Second-hand rows show a bold total price with wanText, a separate unit-price line and an
     * optional house-type chip.
     */
    public void bindSecondHand(RecyclerItemCustomHomeListSecondHandHouseBinding binding, @NonNull HouseSecondHandResp house) {
        if (binding == null) return;
        ViewGroup.LayoutParams lp = binding.ivCover.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageHeight;
        binding.ivCover.setLayoutParams(lp);
        ImageLoader.loadStringSigned(context, house.getCover(), 8, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.image_placeholder, binding.ivCover);
        if (titleTextSize > 0)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        if (!TextUtils.isEmpty(textColor))
            binding.tvTitle.setTextColor(Color.parseColor(textColor));
        binding.tvTitle.setText(house.getTitle());
        binding.tvHouseInfo.setText(house.getHouseInfo());

        if (!TextUtils.isEmpty(priceColor))
            binding.tvPrice.setTextColor(Color.parseColor(priceColor));
        String price = house.getPrice();
        SpannableString ss = new SpannableString(price + wanText);
        //大小
        AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(12, true);
        ss.setSpan(priceSizeSpan, price.length(), ss.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //加粗
        StyleSpan sizeStyleSpan = new StyleSpan(Typeface.BOLD);
        ss.setSpan(sizeStyleSpan, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvPrice.setText(ss);

        if (!TextUtils.isEmpty(houseUnitPriceColor))
            binding.tvUnitPrice.setTextColor(Color.parseColor(houseUnitPriceColor));

        // The unit price is joined in front of the pattern before formatting, so currencyUnit
        // fills the pattern's placeholder. A pattern such as "%s/m²" with 32000 and 元 gives
        // "32000元/m²".
        binding.tvUnitPrice.setText(String.format(house.getUnitPrice() + priceUnitText, currencyUnit));

        // The chip gets a light fixed-color rounded background on every bind.
        binding.tvHouseType.setBackground(ImageUtils.createColorRoundRect(context, "#FFF2F5FA", 0, "", 3));
        // Visibility is set in both branches because a recycled holder may have hidden the chip
        // for a previous item.
        if (TextUtils.isEmpty(house.getHouseType())) {
            binding.tvHouseType.setVisibility(View.GONE);
        } else {
            binding.tvHouseType.setText(house.getHouseType());
            binding.tvHouseType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the shared item list and this adapter to the inherited addPlaceholder.
     */
    @Override
    public void onReset() {
        addPlaceholder(items, this);
    }

    /**
     * Warehouse rows follow the office rules, but the fallback and unit words are literal strings
     * rather than language fields, so refreshText does not change them.
     */
    public void bindWarehouse(RecyclerItemCustomHomeListWarehouseBinding binding, @NonNull HouseWareHouseResp info) {
        if (binding == null) return;
        ViewGroup.LayoutParams lp = binding.ivCover.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageHeight;
        binding.ivCover.setLayoutParams(lp);
        ImageLoader.loadStringSigned(context, info.getCover(), 8, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.image_placeholder, binding.ivCover);
        if (titleTextSize > 0)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        if (!TextUtils.isEmpty(textColor))
            binding.tvTitle.setTextColor(Color.parseColor(textColor));
        String typeDesc = TextUtils.isEmpty(info.getTypeText()) ? "" : "[" + info.getTypeText() + "]";
        binding.tvTitle.setText(TextUtils.concat(typeDesc, info.getTitle()));
        binding.tvHouseInfo.setText(info.getHouseInfo());

        if (!TextUtils.isEmpty(priceColor)) binding.tvPrice.setTextColor(Color.parseColor(priceColor));
        String price = info.getPrice();
        if (TextUtils.isEmpty(price) || price.equals("0")) {
            // An empty or "0" price shows the literal fallback text.
            binding.tvPrice.setText("面议");
        } else {
            // typeValue 1 gives the literal 万 suffix, and anything else gives currency per month.
            SpannableString ss = new SpannableString(price + ((info.getTypeValue() == 1 ? "万" : (currencyUnit + "/月"))));
            //大小
            AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(12, true);
            ss.setSpan(priceSizeSpan, price.length(), ss.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //加粗
            StyleSpan sizeStyleSpan = new StyleSpan(Typeface.BOLD);
            ss.setSpan(sizeStyleSpan, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPrice.setText(ss);
        }
    }

    /**
     * onViewAttached, onViewDetached and onViewRecycled each pass the view, the shared item list
     * and this adapter to RecyclerViewHelper helpers.
     */
    @Override
    public void onViewAttached(View v) {
        insertView(v, items, this);
    }

    /**
     * Replaces any earlier listener. Passing null stops click reporting.
     */
    public void setItemClickListener(CodedResultListener<Object> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onViewDetached(View v) {
        removeView(v, items, this);
    }

    /**
     * An empty list still counts one row so the loading or no-data placeholder can be shown.
     * Otherwise the count is exactly the list size.
     */
    @Override
    public int getItemCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    /**
     * Row codes: -2 loading and -1 no data while the list is empty (chosen by hasMore), -4 for a
     * NoMore marker, TYPE_VIEW_MORE for ListViewMore, viewType for any of the eight listing
     * classes, and -3 for anything else.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty())
            return hasMore ? -2 : -1;
        if (items.get(position) instanceof NoMore)
            return -4;
        if (items.get(position) instanceof ListViewMore)
            return TYPE_VIEW_MORE;
        // Any listing class maps to the single viewType, so every listing item must match the
        // adapter's kind or the cast in onBindViewHolder fails.
        if (items.get(position) instanceof HouseLoupanResp ||
                items.get(position) instanceof HouseRentResp ||
                items.get(position) instanceof HouseSecondHandResp ||
                items.get(position) instanceof HouseBusinessResp ||
                items.get(position) instanceof HouseOfficeResp ||
                items.get(position) instanceof HouseCommunityResp||
                items.get(position) instanceof  HouseWareHouseResp||
                items.get(position) instanceof  HouseParkSpaceResp)
            return viewType;
        // Every other object is treated as an ad row, created as ExpressAdHolder.
        return -3;
    }

    @Override
    public void onViewRecycled(View v) {
        appendView(v, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The code decides the path. Placeholder and no-more rows share the inherited
        // bindViewHolder with noDataYetText.
        int type = getItemViewType(position);
        if (-1 == type || -2 == type || -4 == type) {
            bindViewHolder(context, holder, position, type, noDataYetText);
            return;
        }

        // A null moreInfo gives no arrow, zero height and empty strings. The button height is
        // converted from dp, and the click lambda captures this bind's position.
        if (TYPE_VIEW_MORE == type) {
            ((ListViewMoreHolder) holder).bindDefault(context,
                    moreInfo != null && moreInfo.isShowArrow(),
                    moreInfo == null ? 0 : DensityUtil.dp2px(context, moreInfo.getBtnHeight()),
                    moreInfo == null ? "" : moreInfo.getBtnBorderColor(),
                    moreInfo == null ? "" : moreInfo.getBtnBgColor(),
                    borderRadius,
                    moreInfo == null ? "" : moreInfo.getText(),
                    moreInfo == null ? "" : moreInfo.getTextColor());
            ((ListViewMoreHolder) holder).setListener(() -> onMoreClicked(position));
            return;
        }
        // Ad rows only record exposure through the shared viewPositions and are not otherwise
        // filled here.
        if (-3 == type) {
            recordExposure(holder, position, RecyclerViewHelper.viewPositions);
            return;
        }
        Object item = items.get(position);
        // A null entry leaves the row as its holder last showed it.
        if (item == null) return;
        // Switches on the adapter-wide viewType rather than the row code, since all listing rows
        // share one code. Each case styles the row, fills it and binds the click.
        switch (viewType) {
            case 8:
                //仓库列表
                HouseWareHouseResp warehouse = (HouseWareHouseResp) item;
                WarehouseHolder warehouseHolder = (WarehouseHolder) holder;
                applyItemStyle(cardStyle, context, position, warehouseHolder.binding.llItem, warehouseHolder.binding.vLine);
                bindWarehouse(warehouseHolder.binding, warehouse);
                warehouseHolder.binding.itemContent.setOnClickListener(v -> onWarehouseClick(warehouseHolder, warehouse, v));
                break;
            case 7:
                //停车位列表
                HouseParkSpaceResp house = (HouseParkSpaceResp) item;
                ParkSpaceHolder parkSpaceHolder = (ParkSpaceHolder) holder;
                applyItemStyle(cardStyle, context, position, parkSpaceHolder.binding.llItem, parkSpaceHolder.binding.vLine);
                bindParkSpace(parkSpaceHolder.binding, house);
                parkSpaceHolder.binding.itemContent.setOnClickListener(v -> onParkSpaceClick(parkSpaceHolder, house, v));
                break;
            case 6:
                //商铺列表
                HouseBusinessResp businessHouse = (HouseBusinessResp) item;
                // Shop items use OfficeHolder and its office-building binding.
                OfficeHolder businessHolder = (OfficeHolder) holder;
                applyItemStyle(cardStyle, context, position, businessHolder.binding.llItem, businessHolder.binding.vLine);
                bindBusiness(businessHolder.binding, businessHouse);
                businessHolder.binding.itemContent.setOnClickListener(v -> onBusinessClick(businessHolder, businessHouse, v));
                break;
            case 5:
                //写字楼列表
                HouseOfficeResp createInfo = (HouseOfficeResp) item;
                OfficeHolder officeHolder = (OfficeHolder) holder;
                applyItemStyle(cardStyle, context, position, officeHolder.binding.llItem, officeHolder.binding.vLine);
                bindOffice(officeHolder.binding, createInfo);
                officeHolder.binding.itemContent.setOnClickListener(v -> onOfficeClick(officeHolder, createInfo, v));
                break;
            case 4:
                //租房列表
                HouseRentResp rentHouse = (HouseRentResp) item;
                RentHolder rentHolder = (RentHolder) holder;
                applyItemStyle(cardStyle, context, position, rentHolder.binding.llItem, rentHolder.binding.vLine);
                bindRent(rentHolder.binding, rentHouse);
                rentHolder.binding.itemContent.setOnClickListener(v -> onRentClick(rentHolder, rentHouse, v));
                break;
            case 3://小区列表
                HouseCommunityResp communityInfo = (HouseCommunityResp) item;
                CommunityHolder communityHolder = (CommunityHolder) holder;
                applyItemStyle(cardStyle, context, position, communityHolder.binding.llItem, communityHolder.binding.vLine);
                bindCommunity(communityHolder.binding, communityInfo);
                communityHolder.binding.itemContent.setOnClickListener(v -> onCommunityClick(communityHolder, communityInfo, v));
                break;
            case 2:
                //二手房列表
                HouseSecondHandResp secondHand = (HouseSecondHandResp) item;
                SecondHandHolder secondHandHolder = (SecondHandHolder) holder;
                applyItemStyle(cardStyle, context, position, secondHandHolder.binding.llItem, secondHandHolder.binding.vLine);
                bindSecondHand(secondHandHolder.binding, secondHand);
                secondHandHolder.binding.itemContent.setOnClickListener(v -> onSecondHandClick(secondHandHolder, secondHand, v));
                break;
            default:
                //楼盘列表
                HouseLoupanResp loupanArr = (HouseLoupanResp) item;
                NewHouseHolder newHouseHolder = (NewHouseHolder) holder;
                applyItemStyle(cardStyle, context, position, newHouseHolder.binding.llItem, newHouseHolder.binding.vLine);
                bindNewHouse(newHouseHolder, loupanArr);
                newHouseHolder.binding.itemContent.setOnClickListener(v -> onNewHouseClick(newHouseHolder, loupanArr, v));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // The first switch handles the special row codes. Listing rows fall through to a second
        // switch on the fixed viewType.
        switch (type) {
            case -1:
                View emptyView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_no_data, parent, false);
                return new NoDataHolder(emptyView);
            case -2:
                View loadingView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_loading, parent, false);
                return new LoadingHolder(loadingView);
            case -3:
                return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
            case -4:
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            case TYPE_VIEW_MORE:
                return new ListViewMoreHolder(ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        // 2 second-hand, 3 community, 4 rent, 5 and 6 office layout, 7 parking, 8 warehouse. Any
        // other value inflates the HouseLoupanResp layout, matching the default in
        // onBindViewHolder.
        switch (viewType) {
            case 2:
                return new SecondHandHolder(RecyclerItemCustomHomeListSecondHandHouseBinding.inflate(
                        LayoutInflater.from(context), parent, false));
            case 3:
                return new CommunityHolder(RecyclerItemCustomHomeListCommunityBinding.inflate(
                        LayoutInflater.from(context), parent, false));
            case 4:
                return new RentHolder(RecyclerItemCustomHomeListRentHouseBinding.inflate(
                        LayoutInflater.from(context), parent, false));
            case 5:
            case 6:
                return new OfficeHolder(RecyclerItemCustomHomeListOfficeBuildingBinding.inflate(
                        LayoutInflater.from(context), parent, false));
            case 7:
                    return new ParkSpaceHolder(RecyclerItemCustomHomeListParkSpaceBinding.inflate(
                            LayoutInflater.from(context), parent, false));
            case 8: //仓库
                    return new WarehouseHolder(RecyclerItemCustomHomeListWarehouseBinding.inflate(
                            LayoutInflater.from(context), parent, false));
            default:
                return new NewHouseHolder(RecyclerItemCustomHomeListNewHouseBinding.inflate(
                        LayoutInflater.from(context), parent, false));
        }
    }

    /**
     * Clears every shown row, including a lone placeholder, then appends the new list through
     * appendList.
     */
    @Override
    public void refresh(List<Object> items) {
        hasMore = false;
        // The count is read before clearing, because afterwards getItemCount would report 1 for
        // the placeholder. With 4 items, rows 0 to 4 are removed; with an empty list, only the
        // placeholder is removed.
        int count = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();
        if (count > 0) notifyItemRangeRemoved(0, count);
        // A null or empty list re-inserts the placeholder as no-data, because hasMore is now
        // false.
        appendList(items);
    }

    /**
     * A null config takes every text from Android string resources, and otherwise every text comes
     * from the site config. All rows are then rebound so the new texts show.
     */
    @Override
    public void refreshText(TextSiteConfigResp config) {
        noDataYetText = config == null ? context.getString(AppResources.StringIds.text_no_data_yet) : config.getTextNoDataYet();
        toBeConfirmedText = config == null ? context.getString(AppResources.StringIds.text_to_be_confirmed) : config.getTextToBeConfirmed();
        negotiateText = config == null ? context.getString(AppResources.StringIds.text_negotiate) : config.getTextNegotiate();
        wanText = config == null ? context.getString(AppResources.StringIds.text_wan) : config.getTextWan();
        priceUnitText = config == null ? context.getString(AppResources.StringIds.text_estate_price_unit) : config.getTextEstatePriceUnit();
        monthText = config == null ? context.getString(AppResources.StringIds.text_month) : config.getTextMonth();
        averagePriceText = config == null ? context.getString(AppResources.StringIds.text_average_price) : config.getTextAveragePrice();
        onSaleCountFormat = config == null ? context.getString(AppResources.StringIds.text_on_sale_count_tao) : config.getTextOnSaleCountTao();
        onRentCountFormat = config == null ? context.getString(AppResources.StringIds.text_on_rent_count_tao) : config.getTextOnRentCountTao();
        wanTaoText = config == null ? context.getString(AppResources.StringIds.text_wan_tao) : config.getTextWanTao();

        // Covers the placeholder row too, since getItemCount is at least 1.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<Object, Boolean> backMap) {}

    //二手房列表
    static class SecondHandHolder extends BaseHouseHolder {
        /**
         * Each holder keeps its layout binding so the outer adapter's bind methods reach the views
         * directly. Java lets the outer class read the private field.
         */
        private final RecyclerItemCustomHomeListSecondHandHouseBinding binding;

        public SecondHandHolder(@NonNull RecyclerItemCustomHomeListSecondHandHouseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //小区列表
    static class CommunityHolder extends BaseHouseHolder {
        private final RecyclerItemCustomHomeListCommunityBinding binding;

        public CommunityHolder(@NonNull RecyclerItemCustomHomeListCommunityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //租房列表
    static class RentHolder extends BaseHouseHolder {
        private final RecyclerItemCustomHomeListRentHouseBinding binding;

        public RentHolder(@NonNull RecyclerItemCustomHomeListRentHouseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //写字楼列表\商铺
    static class OfficeHolder extends BaseHouseHolder {
        /**
         * Holds the office-building layout used by both office (5) and shop (6) rows.
         */
        private final RecyclerItemCustomHomeListOfficeBuildingBinding binding;

        public OfficeHolder(@NonNull RecyclerItemCustomHomeListOfficeBuildingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    //停车位
    static class ParkSpaceHolder extends BaseHouseHolder {
        private final RecyclerItemCustomHomeListParkSpaceBinding binding;

        public ParkSpaceHolder(@NonNull RecyclerItemCustomHomeListParkSpaceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //仓库
    static class WarehouseHolder extends BaseHouseHolder {
        private final RecyclerItemCustomHomeListWarehouseBinding binding;

        public WarehouseHolder(@NonNull RecyclerItemCustomHomeListWarehouseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    //楼盘列表
    static class NewHouseHolder extends BaseHouseHolder {
        /**
         * The only holder that adds behaviour: bindTags fills llTags.
         */
        private final RecyclerItemCustomHomeListNewHouseBinding binding;

        public NewHouseHolder(@NonNull RecyclerItemCustomHomeListNewHouseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        //绑定楼盘标签
        public void bindTags(Context context, List<String> tags) {
            // Old chips are removed first because the holder is recycled. Without this, tags from
            // earlier items would build up.
            binding.llTags.removeAllViews();

            // Null or empty tag lists leave the tag row empty.
            if (tags == null || tags.isEmpty()) return;

            for (String tag : tags) {
                // Empty strings are skipped and do not create a chip.
                if (TextUtils.isEmpty(tag)) continue;
                TextView tvTag = new TextView(context);
                tvTag.setBackground(ImageUtils.createColorRoundRect(context, "#FFF2F5FA", 0, "", 3));
                tvTag.setTextColor(Color.parseColor("#FF7A8199"));
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                tvTag.setPaddingRelative(DensityUtil.dp2px(context, 7), 0, DensityUtil.dp2px(context, 7), 0);
                tvTag.setGravity(Gravity.CENTER);
                tvTag.setText(tag);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 18));
                lp.setMargins(0, 0, DensityUtil.dp2px(context, 5), 0);
                // The 18dp-high margin params with a 5dp right margin are copied into
                // LinearLayout.LayoutParams, keeping the margins, before the chip is added to
                // llTags.
                tvTag.setLayoutParams(new LinearLayout.LayoutParams(lp));

                binding.llTags.addView(tvTag);
            }
        }
    }

    /**
     * Common supertype for the listing holders. It adds nothing to RecyclerView.ViewHolder.
     */
    static class BaseHouseHolder extends RecyclerView.ViewHolder {

        public BaseHouseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
