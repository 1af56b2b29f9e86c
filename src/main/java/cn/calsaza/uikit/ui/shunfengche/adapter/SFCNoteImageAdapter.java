/*
 * Shows note images as square thumbnails in a RecyclerView, each sized to a third of the window
 * width less a margin. The adapter owns a list of image URL strings. addItems appends to it and
 * refresh replaces it, and each sends the matching insert or remove notifications so the
 * RecyclerView stays in step. Each cell's side length is computed once in the constructor. It is
 * applied both to the view holder's ImageView and to the URL's size placeholders before the image
 * loads. A tap on a thumbnail goes to itemClickListener with the row position and the resized URL.
 */
package cn.calsaza.uikit.ui.shunfengche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.shunfengche.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SFCNoteImageAdapter extends RecyclerView.Adapter<SFCNoteImageAdapter.NoteImageViewHolder> implements ListRefreshable<String> {

    /**
     * Side length in pixels shared by every holder's layout params and every URL's size
     * placeholders, fixed for the adapter's lifetime.
     */
    private final int itemSize;

    private final Context context;

    /**
     * getItems hands out this same list object, so edits made through it are not followed by any
     * notify call.
     */
    private final List<String> items = new ArrayList<>();

    /**
     * Also set by setItemClickListener; while it is null, taps are ignored after the double-click
     * check.
     */
    public CodedResultListener<String> itemClickListener;

    public SFCNoteImageAdapter(Context context) {
        this.context = context;
        // Window width minus 45 dip (via DensityUtil.dip2px), split three ways and truncated to
        // int. For example, if windowWidth is 1080 and the 45 dip comes to 135, itemSize = 945 / 3
        // = 315. BaseActivity.windowWidth is read only here, so later changes to it do not resize
        // this adapter.
        itemSize = (int) ((BaseActivity.windowWidth - DensityUtil.dip2px(context, 45F)) / 3f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    public List<String> getItems() {
        return items;
    }

    public void addItems(List<String> list) {
        // A null or empty list changes nothing and sends no notification.
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            // The inserted range starts at the old size: 4 existing items plus 2 new gives size 6,
            // so the start is 6 - 2 = 4 and the count is 2.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NoteImageViewHolder holder, int position) {
        final String url = items.get(position);
        // Width and height placeholders both get itemSize; the same resized string is loaded and
        // passed to the click listener.
        final String resizedUrl = ImageLoader.replaceSizePlaceholdersRaw(url, itemSize, itemSize);
        if (url == null)
            return;
        ImageLoader.loadStringSigned(
                context,
                resizedUrl,
                5F,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                ResourceIds.DrawableRes.image_placeholder,
                holder.imageView);

        // Rebinding a recycled holder replaces its previous listener, so each tap reports the
        // position and URL from the latest bind.
        holder.imageView.setOnClickListener(v -> {
            // Taps that CommonUtil.isFastDoubleClick flags for this view are dropped before
            // reaching the listener.
            if (CommonUtil.isFastDoubleClick(holder.imageView))
                return;
            // onResult gets the bound position, a fixed 0 and the resized URL rather than the raw
            // one.
            if (itemClickListener != null)
                itemClickListener.onResult(position, 0, resizedUrl);
        });
    }

    @NonNull
    @Override
    public NoteImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context)
                .inflate(ResourceIds.LayoutRes2.item_sfc_note_image, parent, false);
        // The holder receives itemSize so its image is made square when the holder is created, not
        // on every bind.
        return new NoteImageViewHolder(itemView, itemSize);
    }

    public void setItemClickListener(CodedResultListener<String> listener) {
        itemClickListener = listener;
    }

    @Override
    public void refresh(List<String> freshList) {
        // The count is taken before clearing, because the removal notice must cover the rows the
        // RecyclerView currently shows.
        final int old = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        // Removal is announced before addItems announces the insert, so the RecyclerView sees the
        // empty state in between; with zero old rows no removal is sent.
        if (old > 0) {
            notifyItemRangeRemoved(0, old);
        }
        // A null or empty freshList leaves the adapter empty.
        addItems(freshList);
    }

    @Override
    public void updateExposure(Map<String, Boolean> exposureMap) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {

    }

    static class NoteImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        public NoteImageViewHolder(@NonNull View itemView, int itemSize) {
            super(itemView);
            imageView = itemView.findViewById(ResourceIds.IdRes.note_image);
            // Width and height are both overwritten with itemSize, whatever the layout declares,
            // making every cell square.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            imageView.setLayoutParams(layoutParams);
        }
    }
}
