/*
 * Lays out store-service buttons whose widths are adjusted so that a label wrapping onto two lines
 * can fit on one. Each item starts at the fixed itemWidth. On the first layout after a full bind,
 * each label records its needed width and, if it wraps, the second line's width as overflow. Once
 * the count of measured labels reaches the item count and some label wrapped, the layout-done
 * listener fires. refreshAllWidths then handles each overflowing item in one of three ways: it
 * widens the item into empty columns, takes width from items with spare room, or caps its label to
 * one ellipsized line. New widths reach the holders as Bundle payloads.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.BusinessMineStoreMangeCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemBusinessMineStoreServiceBinding;
import res.AppResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BusinessMineStoreServiceAdapter extends
    RecyclerView.Adapter<BusinessMineStoreServiceAdapter.StoreServiceViewHolder> implements
    ListRefreshable<BusinessMineStoreMangeCardResp.BtnInfo> {

  private final Context context;
  private final List<BusinessMineStoreMangeCardResp.BtnInfo> btnInfos = new ArrayList<>();
  /**
   * itemWidths, textWidths and overflowWidths run parallel to btnInfos, with one entry per item at
   * the same index. appendItems seeds them with itemWidth, 0 and 0, and refresh clears them
   * together.
   */
  private final List<Float> itemWidths = new ArrayList<>();
  private final List<Float> textWidths = new ArrayList<>();
  private final List<Float> overflowWidths = new ArrayList<>();
  /**
   * Bundle keys for the two payload kinds; the payload bind switches on them to pick applyWidth or
   * applyMaxWidth.
   */
  private final String widthChangeKey = "refreshItemWidth";
  private final String maxWidthChangeKey = "refreshItemMaxWidth";

  /**
   * Starting width of every item. It is used directly as a layout width in pixels and as the width
   * of one column when counting blank space.
   */
  private final float itemWidth;
  private final int iconSize;
  private final String btnTextColor;
  private final int columnCount;
  private final String defaultText;
  private CodedResultListener<BusinessMineStoreMangeCardResp.BtnInfo> clickListener;

  /**
   * Counts label layout callbacks since the last refresh; compared with the item count to decide
   * when every label has been measured.
   */
  private int layoutDoneCount = 0;
  /**
   * Set once any label wraps; the layout-done listener is called only while this is true.
   */
  private boolean multiLine = false;

  private OnAllLayoutDoneListener layoutDoneListener;

  public BusinessMineStoreServiceAdapter(Context context, BusinessMineStoreMangeCardResp resp,
      float itemWidth) {
    this.context = context;
    this.itemWidth = itemWidth;
    // Without a response the icon size is 36 and there are 4 columns; the holder treats the icon
    // size as dp.
    this.iconSize = resp == null ? 36 : (int) resp.getBtnSize();
    this.btnTextColor = resp == null ? "" : resp.getBtnTextColor();
    this.columnCount = resp == null ? 4 : resp.getColumnValue();
    this.defaultText = context.getString(AppResources.StringRes2.default_btn_text);
  }

  @Override
  public void refresh(List<BusinessMineStoreMangeCardResp.BtnInfo> item) {
    // Taken before clearing, because getItemCount reads the list and would give 0 afterwards.
    int itemCount = getItemCount();
    if (!btnInfos.isEmpty()) {
      btnInfos.clear();
      itemWidths.clear();
      overflowWidths.clear();
      textWidths.clear();
      // Measurement state resets with the lists so the next round of layouts counts from zero.
      layoutDoneCount = 0;
      multiLine = false;
    }
    if (itemCount > 0) {
      notifyItemRangeRemoved(0, itemCount);
    }
    appendItems(item);
  }

  @Override
  public int getItemCount() {
    return btnInfos.size();
  }

  /**
   * Returns null instead of throwing for an empty list or an out-of-range position.
   */
  public BusinessMineStoreMangeCardResp.BtnInfo getItem(int position) {
    if (btnInfos.isEmpty()) return null;
    if (position < 0 || position >= btnInfos.size()) return null;
    return btnInfos.get(position);
  }

  @Override
  public void updateExposure(
      Map<BusinessMineStoreMangeCardResp.BtnInfo, Boolean> visibleItems) {

  }

 @Override
  public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {

  }

  public void setOnClickItemListener(
      CodedResultListener<BusinessMineStoreMangeCardResp.BtnInfo> clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * Returns the live list, not a copy, so callers see every later width change.
   */
  public List<Float> getItemWidths() {
    return itemWidths;
  }

  public void appendItems(List<BusinessMineStoreMangeCardResp.BtnInfo> item) {
    if (item == null || item.isEmpty()) return;
    for (int i = 0; i < item.size(); i++) {
      itemWidths.add(itemWidth);
      overflowWidths.add(0f);
      textWidths.add(0f);
    }
    btnInfos.addAll(item);
    notifyItemRangeInserted(btnInfos.size() - item.size(), item.size());
  }

  @Override
  public void onBindViewHolder(@NonNull StoreServiceViewHolder holder, int position) {
    BusinessMineStoreMangeCardResp.BtnInfo item = btnInfos.get(position);
    if (item == null) return;

    ImageLoader.loadStringSizedScaled(context, item.getIcon(), iconSize, iconSize, 0,
        RoundedCornersTransformation.CornerType.ALL, 20, AppResources.DrawableRes2.icon_placeholder,
        holder.binding.ivIcon);

    // 文字为空时显示默认文字
    String customText = item.getText();
    holder.binding.tvName.setText(TextUtils.isEmpty(customText) ? defaultText : customText);

    // One-shot listener: it removes itself on the first layout change, so each full bind measures
    // the label once and adds one to layoutDoneCount.
    holder.binding.tvName.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
          int oldTop, int oldRight, int oldBottom) {
        holder.binding.tvName.removeOnLayoutChangeListener(this);
        if (holder.binding.tvName.getLineCount() > 1) {
          multiLine = true;
          Layout layout = holder.binding.tvName.getLayout();
          // Index 1 is the label's second text line; its character range is measured with the
          // label's paint to get the overflow width.
          int lineStart = layout.getLineStart(1);
          int lineEnd = layout.getLineEnd(1);
          String text = holder.binding.tvName.getText().toString();
          // 从文字范围获取宽度
          float secondLineWidth = holder.binding.tvName.getPaint()
              .measureText(text, lineStart, lineEnd);
          overflowWidths.set(holder.getAdapterPosition(), secondLineWidth);
          // The width needed on one line is the overflow plus the current label width: a 120px
          // label with a 40px second line needs 160px.
          textWidths.set(holder.getAdapterPosition(),
              secondLineWidth + holder.binding.tvName.getWidth());
        } else {
          // A label that fits on one line needs only the wider of the icon and the label.
          textWidths.set(holder.getAdapterPosition(),
              (float) Math.max(holder.binding.ivIcon.getWidth(), holder.binding.tvName.getWidth()));
        }
        layoutDoneCount++;
        // Rebinds also add to the count, so it can pass the item count; the listener fires on
        // every callback from then on while multiLine holds.
        if (layoutDoneCount >= getItemCount() && multiLine && layoutDoneListener != null) {
          layoutDoneListener.onAllLayoutDone();
        }
      }
    });
    // A full bind restores the label and applies the item's stored width; later changes arrive
    // through payloads.
    holder.resetLabel();
    // resetLabel undoes any one-line cap from applyMaxWidth, but the width stored in itemWidths is
    // re-applied. After a full rebind the container therefore keeps its adjusted width while the
    // label may wrap again.
    holder.applyWidth(itemWidths.get(position).intValue());
    // An empty color keeps the layout's own text color; Color.parseColor expects a form such as
    // #RRGGBB.
    if (!TextUtils.isEmpty(btnTextColor)) {
      holder.binding.tvName.setTextColor(Color.parseColor(btnTextColor));
    }

    holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, item, v));
  }


  @Override
  public void onBindViewHolder(@NonNull StoreServiceViewHolder holder, int position,
      @NonNull List<Object> payloads) {
    // An empty payload list means a full rebind. Otherwise only the width changes in the Bundles
    // are applied, and the label is neither re-bound nor re-measured.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);
    } else {
      BusinessMineStoreMangeCardResp.BtnInfo item = btnInfos.get(position);
      if (item == null) return;
      for (Object obj : payloads) {
        if (obj == null) continue;
        // Each non-null payload is expected to be a Bundle built by notifyWidthChanged or
        // notifyMaxWidthChanged.
        Bundle bundle = (Bundle) obj;
        for (String key : bundle.keySet()) {
          switch (key) {
            case widthChangeKey:
              // The float width is truncated to whole pixels.
              holder.applyWidth((int) bundle.getFloat(widthChangeKey));
              break;
            case maxWidthChangeKey:
              holder.applyMaxWidth((int) bundle.getFloat(maxWidthChangeKey));
              break;
          }
        }
      }
    }
  }

  private void onItemClick(StoreServiceViewHolder holder, int position,
      BusinessMineStoreMangeCardResp.BtnInfo item, View view) {
    if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;

    if (clickListener != null) clickListener.onResult(position, 0, item);
  }

  /**
   * 刷新所有已溢出控件的总宽度
   */
  public void refreshAllWidths() {
    // Only items with a recorded overflow, that is, whose label wrapped, are adjusted, in index
    // order.
    for (int i = 0; i < overflowWidths.size(); i++) {
      if (overflowWidths.get(i) > 0) {
        redistributeWidths(i);
      }
    }
  }

  private void redistributeWidths(int position) {
    if (position < 0 || position >= btnInfos.size()) return;

    float targetOverflowWidth = overflowWidths.get(position);

    // Space left by unused columns: with itemWidth 200, 4 columns and 3 items it is 200; with more
    // items than columns it is negative.
    int blankWidth = (int) (itemWidth * (columnCount - getItemCount()));
    int canBeChanged = 0;
    float totalChangeWidth = 0;
    // 先算总共可以减掉多少宽度
    for (int i = 0; i < getItemCount(); i++) {
      float textWidth = textWidths.get(i);
      float targetItemWidth = itemWidths.get(i);
      // Spare room is item width minus text width, floored at 0: widths 200 and 150 give 50, while
      // 200 and 230 give 0.
      float remainedWidth = targetItemWidth < textWidth ? 0 : targetItemWidth - textWidth;
      totalChangeWidth += remainedWidth;
      // canBeChanged counts the items with any spare room, which are the ones the overflow is
      // later shared among.
      if (remainedWidth > 0) canBeChanged++;
    }

    // There is enough empty column space, for example 60px of overflow against 200px blank, so
    // only this item grows to its one-line width.
    if (blankWidth >= targetOverflowWidth) {
      // 按钮宽度刚好等于文本宽度
      float targetItemWidth = textWidths.get(position);
      itemWidths.set(position, targetItemWidth);
      notifyWidthChanged(position, targetItemWidth);
      return;
    }

    // 溢出的宽度总长度小于可以分配的剩余空间，直接切
    if (totalChangeWidth > targetOverflowWidth) {
      // The overflow is split evenly: 60px over 2 items with spare room gives 30px each.
      // refreshAllWidths only calls this with overflow above 0, so total spare room above that
      // means canBeChanged is at least 1.
      float widthPerItem = targetOverflowWidth / canBeChanged;
      for (int i = 0; i < getItemCount(); i++) {
        float textWidth = textWidths.get(i);
        float targetItemWidth = itemWidths.get(i);
        if (i == position) {
          // The overflowing item takes its full one-line width.
          itemWidths.set(i, textWidth);
          notifyWidthChanged(i, textWidth);
        } else {
          // An item shrinks only if it keeps at least its text width after losing its share. One
          // with too little room keeps its width, so the total taken can fall short of the
          // overflow.
          if (targetItemWidth >= textWidth + widthPerItem) {
            targetItemWidth = targetItemWidth - widthPerItem;
            itemWidths.set(i, targetItemWidth);
            notifyWidthChanged(i, targetItemWidth);
          }
        }
      }
    } else {
      // There is not enough room anywhere. The item is set to its one-line width, and the
      // max-width payload caps its label to one ellipsized line of that width.
      itemWidths.set(position, textWidths.get(position));
      notifyMaxWidthChanged(position, textWidths.get(position));
    }
  }

  /**
   * Sends the width as a payload so the holder runs only applyWidth instead of a full rebind.
   */
  public void notifyWidthChanged(int position, float newWidth) {
    Bundle bundle = new Bundle();
    bundle.putFloat(widthChangeKey, newWidth);
    notifyItemChanged(position, bundle);
  }

  public void notifyMaxWidthChanged(int position, float newWidth) {
    Bundle bundle = new Bundle();
    bundle.putFloat(maxWidthChangeKey, newWidth);
    notifyItemChanged(position, bundle);
  }

  public void setLayoutDoneListener(OnAllLayoutDoneListener layoutDoneListener) {
    this.layoutDoneListener = layoutDoneListener;
  }

  @NonNull
  @Override
  public StoreServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new StoreServiceViewHolder(context,
        RecyclerItemBusinessMineStoreServiceBinding.inflate(LayoutInflater.from(context),
            parent, false), iconSize);
  }

  /**
   * Returns the tag only when the item exists and has showTag set; otherwise null.
   */
  public String getItemTag(int position) {
    if (btnInfos.isEmpty()) return null;
    if (position < 0 || position >= btnInfos.size()) return null;
    BusinessMineStoreMangeCardResp.BtnInfo item = getItem(position);
    boolean isShowTag = item != null && item.isShowTag();
    return item != null && isShowTag ? item.getTag() : null;
  }

  /**
   * 全部绘制完成监听器
   */
  public interface OnAllLayoutDoneListener {
    void onAllLayoutDone();
  }

  /**
   * Keeps the binding and the label's original max lines, max width, ellipsize and layout width,
   * read from the inflated layout so resetLabel can restore them after applyMaxWidth.
   */
  static class StoreServiceViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerItemBusinessMineStoreServiceBinding binding;
    private final int baseMaxLines;
    private final int baseMaxWidth;
    private final TextUtils.TruncateAt baseEllipsize;
    private final int baseLabelWidth;

    public StoreServiceViewHolder(Context context,
        RecyclerItemBusinessMineStoreServiceBinding binding, int iconSize) {
      super(binding.getRoot());
      this.binding = binding;

      // The icon size is given in dp and converted to pixels for the layout params.
      binding.ivIcon.getLayoutParams().width = DensityUtil.dpToPx(context, iconSize);
      binding.ivIcon.getLayoutParams().height = DensityUtil.dpToPx(context, iconSize);
      baseMaxLines = binding.tvName.getMaxLines();
      baseMaxWidth = binding.tvName.getMaxWidth();
      baseEllipsize = binding.tvName.getEllipsize();
      baseLabelWidth = binding.tvName.getLayoutParams().width;
    }

    private void resetLabel() {
      binding.tvName.setSingleLine(false);
      binding.tvName.setMaxLines(baseMaxLines);
      binding.tvName.setEllipsize(baseEllipsize);
      binding.tvName.setMaxWidth(baseMaxWidth);
      ViewGroup.LayoutParams lp = binding.tvName.getLayoutParams();
      lp.width = baseLabelWidth;
      binding.tvName.setLayoutParams(lp);
    }

    /**
     * Forces the label onto one line ending in an ellipsis at exactly width pixels, then sets the
     * container to the same width.
     */
    public void applyMaxWidth(int width) {
      if (binding == null) return;
      binding.tvName.setSingleLine(true);
      binding.tvName.setMaxLines(1);
      binding.tvName.setEllipsize(TextUtils.TruncateAt.END);
      // 限制最大宽度
      binding.tvName.setMaxWidth(width);
      // 强制设置宽为最大宽度
      ViewGroup.LayoutParams lp = binding.tvName.getLayoutParams();
      lp.width = width;
      binding.tvName.setLayoutParams(lp);
      // 重新布局
      binding.tvName.requestLayout();

      applyWidth(width);
    }

    /**
     * Sets only the container width; the label keeps its own settings.
     */
    public void applyWidth(int width) {
      if (binding == null) return;
      ViewGroup.LayoutParams params = binding.layoutContent.getLayoutParams();
      params.width = width;
      binding.layoutContent.setLayoutParams(params);
    }

  }
}
