/*
 * Shows up to six flash-sale commodities in a RecyclerView, followed by one footer row, or a
 * single no-data row when the list is empty. refresh removes all rows, appends the first six
 * entries through appendItems, and then inserts the footer. refreshText swaps the footer and
 * no-data labels and rebinds every row. Each item row gets a rounded cover, a title, a price whose
 * leading characters are shrunk, and a struck-through market price. Taps on items and on the
 * footer pass a double-click guard, then reach the listener with the position and a row type code.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import callback2.CodedResultListener;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TuanCommodityItemResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.tuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.search.realm.CurrencyInfo;

/**
 * 限时秒杀
 */
public class FlashSecKillCommodityAdapter extends RecyclerView.Adapter<ViewHolder> implements ListRefreshable<TuanCommodityItemResp> {

	/**
	 * These type codes are also passed to the listener, so it can tell item taps from footer taps;
	 * the no-data row uses -1 instead.
	 */
	public static final int TYPE_ITEM = 1;
	public static final int TYPE_FOOTER = 2;

	/**
	 * One row exists for each entry, plus one footer row; the list stays empty until the first
	 * refresh or append.
	 */
	private final List<TuanCommodityItemResp> items = new ArrayList<>();

	private final String currencySymbol;
	private final Context context;

	/**
	 * May stay null, in which case taps are ignored.
	 */
	private CodedResultListener<TuanCommodityItemResp> listener;
	/**
	 * Both labels start from string resources and are replaced by refreshText.
	 */
	private String moreText;
	private String noDataText;

	public FlashSecKillCommodityAdapter(Context context) {
		this.context = context;
		moreText = context.getString(R.string.tuan_go_purchase);
		noDataText = context.getString(R.string.tuan_no_order);

		final CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
		// Falls back to the yuan sign when no currency is stored.
		currencySymbol = currency == null ? "¥" : currency.getSymbol();
	}

	@Override
	public int getItemCount() {
		// An empty list still yields one row, the no-data placeholder.
		if (items.isEmpty()) {
			return 1;
		}
		// Items plus the footer, e.g. 6 items give 7 rows.
		return items.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (items.isEmpty()) {
			return -1;
		}
		// The last row is the footer, so position items.size() maps to TYPE_FOOTER.
		if (position == getItemCount() - 1) {
			return TYPE_FOOTER;
		} else {
			return TYPE_ITEM;
		}
	}

	/**
	 * Notifies only the new range, e.g. 4 held plus 2 added notifies positions 4 to 5; the footer
	 * row is not announced here.
	 */
	public void appendItems(List<TuanCommodityItemResp> list) {
		if (list != null && !list.isEmpty()) {
			items.addAll(list);
			notifyItemRangeInserted(items.size() - list.size(), list.size());
		} else {
			if (items.isEmpty()) {
				// refresh removes every row first, so the no-data row that getItemCount reports
				// for an empty list has to be announced again.
				notifyItemInserted(0);
			}
		}
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		final int type = getItemViewType(position);
		if (-1 == type) {
			((NoDataHolder) holder).textView.setText(noDataText);
			return;
		}
		if (type == TYPE_FOOTER) {
			FooterHolder footerHolder = ((FooterHolder) holder);
			footerHolder.label.setText(moreText);
			// The footer click captures the footer's own position, which the listener receives.
			footerHolder.root.setOnClickListener(v -> onFooterClick(footerHolder, position, v));
			return;
		}

		// Item rows come before the footer, so the adapter position indexes items directly.
		final TuanCommodityItemResp resp = items.get(position);
		if (resp == null) {
			return;
		}

		CommodityHolder commodityHolder = (CommodityHolder) holder;

		commodityHolder.title.setText(resp.getTitle());

		ImageLoader.loadStringSizedScaled(context,
		                                  resp.getCover(),
		                                  130.0F,
		                                  130.0F,
		                                  10.0F,
		                                  RoundedCornersTransformation.CornerType.ALL,
		                                  22,
		                                  R.drawable.default_image,
		                                  commodityHolder.cover);

		String priceText = ImageUtils.getFormattedStringArgs(context, R.string.tuan_price_format, currencySymbol, resp.getPrice());
		SpannableString spanText = new SpannableString(priceText);
		// Shrinks the first character to two thirds and the second to half of the surrounding
		// size; which characters these are depends on the tuan_price_format resource.
		spanText.setSpan(new RelativeSizeSpan(0.6667f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		commodityHolder.price.setText(spanText);

		priceText = ImageUtils.getFormattedStringArgs(context, R.string.tuan_price_format, currencySymbol, resp.getMarketPrice());
		commodityHolder.marketPrice.setText(priceText);

		// The click captures this bind's position and response; a later rebind replaces the
		// listener.
		commodityHolder.root.setOnClickListener(v -> onItemClick(commodityHolder, position, resp, v));
	}

	private void onItemClick(CommodityHolder holder, int position, TuanCommodityItemResp resp, View v) {
		// Taps that isFastDoubleClick flags for this view are dropped.
		if (CommonUtil.isFastDoubleClick(holder.root)) {
			return;
		}
		if (listener != null) {
			listener.onResult(position, TYPE_ITEM, resp);
		}
	}

	private void onFooterClick(FooterHolder footerHolder, int position, View v) {
		if (CommonUtil.isFastDoubleClick(footerHolder.root)) {
			return;
		}
		if (listener != null) {
			// Footer taps carry no item, so the payload is null.
			listener.onResult(position, TYPE_FOOTER, null);
		}
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Type -1 builds the no-data row, TYPE_FOOTER the footer, and every other type, TYPE_ITEM
		// included, the commodity layout.
		return switch (viewType) {
			case -1 -> new NoDataHolder(LayoutInflater.from(context).inflate(R.layout.view_no_data, parent, false));
			case TYPE_FOOTER -> new FooterHolder(LayoutInflater.from(context).inflate(R.layout.view_commodity_footer, parent, false));
			default -> new CommodityHolder(LayoutInflater.from(context).inflate(R.layout.view_secskill_commodity_item, parent, false));
		};
	}

	public void setListener(CodedResultListener<TuanCommodityItemResp> listener) {
		this.listener = listener;
	}

	@Override
	public void refresh(List<TuanCommodityItemResp> list) {
		// The count is read before clearing because getItemCount changes once items is empty; an
		// empty adapter still counts 1 for its placeholder.
		final int count = getItemCount();
		if (!items.isEmpty()) {
			items.clear();
		}
		if (count > 0) {
			notifyItemRangeRemoved(0, count);
		}
		// At most six items are shown; a failed load (null) leaves the list empty.
		if (null != list) {
			// subList is a view of the caller's list; addAll copies its entries, e.g. a list of 10
			// contributes entries 0 to 5.
			appendItems(list.subList(0, Math.min(6, list.size())));
		}
		// The footer row follows the appended items.
		if (!items.isEmpty()) {
			// Position items.size() is the footer index, e.g. 6 after a full load.
			notifyItemInserted(items.size());
		}
	}

	@Override
	public void refreshText(TextSiteConfigResp textConfig) {
		// A null config restores the resource defaults; otherwise the config's texts are used as
		// given.
		moreText = textConfig == null ? context.getString(R.string.tuan_go_purchase) : textConfig.getTextViewMore();
		noDataText = textConfig == null ? context.getString(R.string.tuan_no_order) : textConfig.getTextNoData();

		final int count = getItemCount();
		if (count > 0) {
			// Rebinds every row so visible labels pick up the new texts.
			notifyItemRangeChanged(0, count);
		}
	}

	@Override
	public void updateExposure(Map<TuanCommodityItemResp, Boolean> map) {

	}

	static class FooterHolder extends ViewHolder {
		private final TextView label;
		private final View root;

		FooterHolder(@NonNull View itemView) {
			super(itemView);
			root = itemView;
			label = itemView.findViewById(R.id.tvViewMore);
		}
	}

	static class CommodityHolder extends ViewHolder {
		private final View root;
		private final ImageView cover;
		private final TextView price;
		private final TextView title;
		private final TextView marketPrice;

		CommodityHolder(@NonNull View itemView) {
			super(itemView);
			root = itemView;
			cover = itemView.findViewById(R.id.ivCommodityCover);
			title = itemView.findViewById(R.id.tvCommodityTitle);
			price = itemView.findViewById(R.id.tvPrice);
			marketPrice = itemView.findViewById(R.id.tvMarketPrice);
			// setFlags replaces the paint's flags, leaving strike-through plus antialiasing.
			marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
	}
}
