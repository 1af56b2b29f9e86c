/*
 * Shows BtnInfo entries as icon-and-text rows in a RecyclerView and sends each tap to one
 * registered listener. The list is replaced as a whole through refresh. It clears the rows,
 * reports their removal, and then appends the new data through addItems, so the item count and the
 * reported ranges stay in step. Each bound row loads its icon through ImageLoader. When a row is
 * clicked and the tap is not a fast double click, the row's position and link go to the listener.
 * refreshText and updateExposure do nothing here.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineMemberVipBtnBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class MineMemberVipBtnInfoAdapter extends RecyclerView.Adapter<MineMemberVipBtnInfoAdapter.BtnInfoViewHolder> implements ListRefreshable<MineMemberCenterCardResp.BtnInfo> {

  private final List<MineMemberCenterCardResp.BtnInfo> items;

  private final Context context;

  private CodedResultListener<String> clickListener;

  public MineMemberVipBtnInfoAdapter(Context context) {
    this.items = new ArrayList<>();
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void addItems(List<MineMemberCenterCardResp.BtnInfo> list) {
    if (list == null || list.isEmpty()) {
      return;
    }

    items.addAll(list);

    // The start index is the old size. Appending 3 items to a list of 5 gives a size of 8, so the
    // range (5, 3) is reported as inserted.
    notifyItemRangeInserted(items.size() - list.size(), list.size());
  }

  @Override
  public void onBindViewHolder(@NonNull BtnInfoViewHolder holder, int position) {
    final MineMemberCenterCardResp.BtnInfo data = items.get(position);
    if (data == null) {
      return;
    }

    ImageLoader.loadStringSizedScaled(this.context, data.getIcon(), 40f, 40f, 0f, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, holder.binding.icon);
    holder.binding.text.setText(data.getText());

    // The lambda captures the position at bind time, so the reported index is only correct while
    // the row has not moved since its last bind.
    holder.binding.getRoot().setOnClickListener(v -> {
      onItemClicked(holder, position, data, v);
    });
  }

  private void onItemClicked(BtnInfoViewHolder holder, int position, MineMemberCenterCardResp.BtnInfo info, View view) {
    // Taps that come too close together on the same root view are dropped before they reach the
    // listener.
    if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
      return;
    }
    if (clickListener != null) {
      // The listener receives the row position, a fixed code of 0, and the item's link.
      clickListener.onResult(position, 0, info.getLink());
    }
  }

  @Override
  @NonNull
  public BtnInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new BtnInfoViewHolder(RecyclerItemMineMemberVipBtnBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  @Override
  public void refresh(List<MineMemberCenterCardResp.BtnInfo> data) {
    // The count is read before clearing so that the removal notice covers every old row; reading
    // it after clear would give 0 and report nothing.
    int size = getItemCount();
    if (!items.isEmpty()) {
      items.clear();
    }
    if (size > 0) {
      notifyItemRangeRemoved(0, size);
    }
    // addItems returns early on null or empty input, so refresh(null) leaves the adapter empty.
    addItems(data);
  }

  public void setOnClickItemListener(CodedResultListener<String> listener) {
    // Passing null turns click forwarding off, because onItemClicked checks for null before
    // calling.
    this.clickListener = listener;
  }

  @Override
  public void refreshText(TextSiteConfigResp textSiteConfigResp) {

  }

  @Override
  public void updateExposure(Map<MineMemberCenterCardResp.BtnInfo, Boolean> map) {

  }

  static class BtnInfoViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerItemMineMemberVipBtnBinding binding;

    public BtnInfoViewHolder(RecyclerItemMineMemberVipBtnBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

  }

}
