/*
 * RecyclerView that pauses image requests while the list is dragged or settling and resumes them
 * once it is idle. A scroll listener added in the constructor drives this through ImageLoader's
 * request manager for the view's context. The paused flag records whether a pause is outstanding.
 */
package cn.calsaza.uikit.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;

public class GlideRecyclerView extends RecyclerView {
    private ScrollStateListener scrollListener;

    public void setOnScrollListener(ScrollStateListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public GlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public GlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * True from a dragging or settling state until the next idle state.
     */
    private boolean paused = false;

    private final Context context;

    public GlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both dragging and settling pause requests, and the flag is set before the pause
                // call.
                if (newState == SCROLL_STATE_DRAGGING || newState == SCROLL_STATE_SETTLING) {
                    paused = true;
                    ImageLoader.requestManager(context).pauseRequests();
                } else if (newState == SCROLL_STATE_IDLE) {
                    // Resumes only if this view paused requests, so an idle event without a prior
                    // scroll sends no resume call.
                    if (paused) {
                        ImageLoader.requestManager(context).resumeRequests();
                    }
                    paused = false;

                }
            }
        });
    }


    public interface ScrollStateListener {
        void onScrollPausedChanged(boolean paused);
    }
}
