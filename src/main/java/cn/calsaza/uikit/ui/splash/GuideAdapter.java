/*
 * Feeds a RecyclerView with one image per URL string, loading each through ImageLoader, and
 * reports a leftward drag on any image to a SwipeListener. The adapter owns its URL list and
 * changes it only in refresh, which sends a removal notice and then an insertion notice. Each view
 * holder receives the swipe listener when it is created, so a listener set later does not reach
 * holders that already exist.
 */
package cn.calsaza.uikit.ui.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import cn.calsaza.function.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {

    private final List<String> urls = new ArrayList<>();
    private final Context context;
    private SwipeListener swipeListener;

    public GuideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GuideViewHolder holder, int position) {
        String imageUrl = urls.get(position);
        ImageLoader.loadStringSigned(context, imageUrl, 0.0F, RoundedCornersTransformation.CornerType.ALL, 22, -1, holder.imageView);
    }

    @NonNull
    @Override
    public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.ITEM_GUIDE, parent, false);
        return new GuideViewHolder(view, swipeListener);
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    static class GuideViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        /**
         * X position of the last ACTION_DOWN, in the image view's coordinates; drags are measured
         * from this point.
         */
        private float downX;

        @SuppressLint("ClickableViewAccessibility")
        GuideViewHolder(@NonNull View itemView, SwipeListener swipeListener) {
            super(itemView);
            imageView = itemView.findViewById(AppResources.ViewIds.GUIDE_IMAGE);
            imageView.setOnTouchListener((v, event) -> handleTouch(swipeListener, v, event));
        }

        private boolean handleTouch(SwipeListener swipeListener, View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float moveTo = event.getX();
                    float offset = moveTo - downX;
                    // Fires on every MOVE event while the finger is more than 5 pixels left of the
                    // down point, so one drag can call onSwipeLeft several times; e.g. down at
                    // x=100, then moves to 94 and 90 give offsets -6 and -10, which is two calls.
                    if (offset < -5 && swipeListener != null) {
                        swipeListener.onSwipeLeft();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    downX = 0;
                    break;

                default:
                    break;
            }
            // Returning true consumes every event, which is what keeps MOVE and UP events arriving
            // after DOWN.
            return true;
        }
    }

    public interface SwipeListener {
        void onSwipeLeft();
    }

    public void refresh(List<String> urlList) {
        // The old size is read before clearing so the removal notice covers every old row.
        int originSize = getItemCount();
        if (!urls.isEmpty()) {
            urls.clear();
        }
        if (originSize > 0) {
            notifyItemRangeRemoved(0, originSize);
        }
        // A null or empty list leaves the adapter empty, with only the removal reported.
        if (urlList != null && !urlList.isEmpty()) {
            urls.addAll(urlList);
            notifyItemRangeInserted(0, urlList.size());
        }
    }
}
