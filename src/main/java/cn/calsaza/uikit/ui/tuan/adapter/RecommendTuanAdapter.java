/*
 * Lists recommended group-buy commodities on top of NoMoreRecyclerAdapter, whose items list and
 * hasMore flag this class reads and changes. Each row is typed by its entry: a NoMore entry, a
 * commodity, or anything else, which is bound as an ad holder. An empty list shows one loading or
 * no-data row depending on hasMore. refresh and appendItems both clear hasMore before changing
 * items, and setItems chooses between them. Each item shows a cover, a title, a price with shrunk
 * leading characters, a struck-through market price, a sale count and a purchase label. Taps pass
 * the commodity URL to the url listener.
 */
package cn.calsaza.uikit.ui.tuan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import adapter.RecyclerViewHelper;

import callback2.OnCommodityClickListener;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TuanCommodityItemResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.tuan.R;

import res.AppResources;
import app.search.realm.CurrencyInfo;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecommendTuanAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<TuanCommodityItemResp>, RecyclerViewHelper {

	private final String currencySymbol;
	private final Context context;
	private String noDataText;
	private String goPurchaseText;
	private String hasTuanCountFormat;
	/**
	 * Optional; without it, item taps do nothing.
	 */
	private OnCommodityClickListener urlListener;

	public RecommendTuanAdapter(Context context) {
		// Stores the application context rather than the passed one, while labels and currency are
		// read from the passed context.
		this.context = context.getApplicationContext();
		hasTuanCountFormat = context.getString(R.string.tuan_has_group);
		goPurchaseText = context.getString(R.string.tuan_go_buy);
		noDataText = context.getString(R.string.tuan_no_order);

		final CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
		// Falls back to the yuan sign when no currency is stored.
		currencySymbol = currency == null ? "¥" : currency.getSymbol();
	}

	public void appendItems(List<TuanCommodityItemResp> list) {
		// Clearing hasMore first makes an empty result show the no-data row instead of the loading
		// row.
		hasMore = false;
		if (list != null && !list.isEmpty()) {
			items.addAll(list);
			// The inserted range starts after the old entries, e.g. 3 held plus 4 added notifies
			// positions 3 to 6.
			notifyItemRangeInserted(items.size() - list.size(), list.size());
		} else {
			if (items.isEmpty()) {
				notifyItemInserted(0);
			}
		}
	}

	/**
	 * true replaces all rows through refresh; false appends to the existing ones.
	 */
	public void setItems(boolean refresh, List<TuanCommodityItemResp> list) {
		if (refresh) {
			refresh(list);
		} else {
			appendItems(list);
		}
	}

	@Override
	public int getItemCount() {
		// There is no footer row; an empty list still reports one placeholder row.
		if (items.isEmpty()) {
			return 1;
		}
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (items.isEmpty()) {
			// -2 gives the loading row while hasMore is set, -1 the no-data row.
			return hasMore ? -2 : -1;
		} else {
			if (items.get(position) instanceof NoMore) {
				return -4;
			}
			if (items.get(position) instanceof TuanCommodityItemResp) {
				// A commodity's view type is its position, so it is never negative and always
				// reaches the default holder branch.
				return position;
			}
			// Any other entry type is shown as an ad row.
			return -3;
		}
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		final int type = getItemViewType(position);
		// Placeholder and end-of-list rows are bound by the base class's bindViewHolder, with the
		// current no-data text.
		if (-1 == type || -2 == type || -4 == type) {
			bindViewHolder(context, holder, position, type, noDataText);
			return;
		}
		if (-3 == type) {
			// Ad rows are only passed to recordExposure with RecyclerViewHelper.viewPositions;
			// nothing else is bound.
			recordExposure(holder, position, RecyclerViewHelper.viewPositions);
			return;
		}
		// A non-negative type means a commodity entry, so this cast holds.
		final TuanCommodityItemResp resp = (TuanCommodityItemResp) items.get(position);
		if (resp == null) {
			return;
		}
		RecommendItemHolder itemHolder = (RecommendItemHolder) holder;
		ImageLoader.loadStringSigned(context,
		                             resp.getCover(),
		                             8.0F,
		                             RoundedCornersTransformation.CornerType.TOP,
		                             22,
		                             R.drawable.default_image,
		                             itemHolder.cover);

		itemHolder.title.setText(resp.getTitle());

		String priceText = ImageUtils.getFormattedStringArgs(context, R.string.tuan_price_format, currencySymbol, resp.getPrice());
		SpannableString spanText = new SpannableString(priceText);
		// Shrinks the first character to two thirds and the second to half of the surrounding
		// size; which characters these are depends on the tuan_price_format resource.
		spanText.setSpan(new RelativeSizeSpan(0.6667f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		itemHolder.price.setText(spanText);

		priceText = ImageUtils.getFormattedStringArgs(context, R.string.tuan_price_format, currencySymbol, resp.getMarketPrice());
		spanText = new SpannableString(priceText);
		// A relative size of zero hides the second character of the market price.
		spanText.setSpan(new RelativeSizeSpan(0.0f), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		itemHolder.marketPrice.setText(spanText);
		// hasTuanCountFormat receives the sale count; extra arguments are ignored if the text has
		// no specifier.
		itemHolder.sale.setText(String.format(hasTuanCountFormat, resp.getSale()));
		itemHolder.root.setOnClickListener(v -> openItemUrl(itemHolder, resp, v));

		itemHolder.goPurchaseLabel.setText(goPurchaseText);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return switch (viewType) {
			case -1 ->
					new NoDataHolder(LayoutInflater.from(context).inflate(R.layout.view_list_no_data, parent, false));
			case -2 ->
					new LoadingHolder(LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_loading, parent, false));
			case -3 ->
					new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
			case -4 ->
					new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
			// Holders are pooled per view type, and the type is the position, so an item holder is
			// only reused for the same position.
			default ->
					new RecommendItemHolder(LayoutInflater.from(context).inflate(R.layout.view_recommend_item, parent, false));
		};
	}

	@Override
	public void refresh(List<TuanCommodityItemResp> list) {
		hasMore = false;

		// The count is read before clearing; an empty adapter still counts 1 for its placeholder.
		final int count = getItemCount();
		if (!items.isEmpty()) {
			items.clear();
		}
		if (count > 0) {
			notifyItemRangeRemoved(0, count);
		}
		// With null or empty input, appendItems re-inserts the placeholder, now the no-data row.
		appendItems(list);
	}

	@Override
	public void refreshText(@NonNull TextSiteConfigResp textConfig) {
		hasTuanCountFormat = textConfig.getTextHasTuanCount();
		goPurchaseText = textConfig.getTextGoPurchase();
		noDataText = textConfig.getTextNoData();

		final int count = getItemCount();
		if (count > 0) {
			// Rebinds every row so visible labels pick up the new texts.
			notifyItemRangeChanged(0, count);
		}
	}

	@Override
	public void updateExposure(Map<TuanCommodityItemResp, Boolean> map) {

	}

	private void openItemUrl(RecommendItemHolder holder, TuanCommodityItemResp resp, View v) {
		if (CommonUtil.isFastDoubleClick(holder.root)) {
			return;
		}
		if (urlListener != null) {
			// Only the URL is passed on, not the commodity.
			urlListener.onUrlClick(resp.getUrl());
		}
	}

	public void setUrlListener(OnCommodityClickListener urlListener) {
		this.urlListener = urlListener;
	}

	@Override
	public void onReset() {
		// These callbacks pass the shared items list and this adapter to the RecyclerViewHelper
		// methods.
		addPlaceholder(items, this);
	}

	@Override
	public void onViewAttached(View view) {
		insertView(view, items, this);
	}

	@Override
	public void onViewDetached(View view) {
		removeView(view, items, this);
	}

	@Override
	public void onViewRecycled(View view) {
		appendView(view, items, this);
	}

	static class RecommendItemHolder extends ViewHolder {
		private final TextView sale;
		private final View root;
		private final ImageView cover;
		private final TextView price;
		private final TextView title;
		private final TextView marketPrice;
		private final TextView goPurchaseLabel;

		RecommendItemHolder(@NonNull View itemView) {
			super(itemView);
			root = itemView;
			cover = itemView.findViewById(R.id.ivCover);
			title = itemView.findViewById(R.id.tvTitle);
			price = itemView.findViewById(R.id.tvPrice);
			marketPrice = itemView.findViewById(R.id.tvMarketPrice);
			// setPaintFlags replaces the view's paint flags with strike-through plus antialiasing.
			marketPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			sale = itemView.findViewById(R.id.tvSaledCount);
			goPurchaseLabel = itemView.findViewById(R.id.tvGoPurchase);
		}
	}
}
