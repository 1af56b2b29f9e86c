/*
 * First-run guide made of a horizontal RecyclerView of images that snaps one page at a time, plus
 * a skip button and an initialization hint. The adapter reports swipes back here, and either the
 * last page coming fully on screen or a tap on skip tells the OnWelcomeFinishListener that the
 * guide is done. Texts come from refreshText, with bundled strings as the fallback.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources.LayoutIds;
import res.AppResources.StringRes2;
import res.AppResources.ViewIds;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.splash.GuideAdapter;

import java.util.List;

public class WelcomeView extends FrameLayout {
    private final Context context;
    private GuideAdapter adapter;
    private OnWelcomeFinishListener finishListener;
    private TextView skipView;
    private TextView initHintView;

    public WelcomeView(@NonNull Context context) {
        this(context, null);
    }

    public WelcomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelcomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, LayoutIds.view_welcome, this);
        RecyclerView recyclerView = view.findViewById(ViewIds.rv_guide);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GuideAdapter(context);
        recyclerView.setAdapter(adapter);
        // The layout manager is captured so the swipe callback can ask which page is fully
        // visible.
        adapter.setSwipeListener(() -> onPageScrolled(layoutManager));
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Snapping makes each swipe settle on exactly one page, so only one page at a time is
        // fully visible.
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        skipView = view.findViewById(ViewIds.tv_skip);
        skipView.setOnClickListener(v -> onSkipClick(v));
        initHintView = view.findViewById(ViewIds.tv_init_hint);
    }

    /**
     * Runs on every swipe the adapter reports, so onFinished can be delivered again by later
     * swipes while the last page stays in view. If it runs with no items, both sides are -1 (no
     * visible position, and zero items minus one), so onFinished fires then as well.
     */
    private void onPageScrolled(LinearLayoutManager layoutManager) {
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition(); // 最后一项完全展现时才算
        if (lastVisibleItemPosition == adapter.getItemCount() - 1) {   //最后一个的位置算的是position所以需要-1
            if (finishListener != null) {
                finishListener.onFinished();
            }
        }
    }

    private void onSkipClick(View v) {
        // Only the skip path shows the initialization hint; reaching the last page by swiping does
        // not.
        initHintView.setVisibility(VISIBLE);
        if (finishListener != null) {
            finishListener.onFinished();
        }
    }

    public void setGuideImages(List<String> images) {
        if (adapter != null) {
            adapter.refresh(images);
        }
    }

    public void refreshText(TextSiteConfigResp textResp) {
        if (skipView != null) {
            skipView.setText(textResp == null ? context.getString(StringRes2.skip) :
                    textResp.getSkip());
        }
        if (initHintView != null) {
            initHintView.setText(textResp == null ? context.getString(StringRes2.init_hint) :
                    textResp.getInitHint());
        }
    }

    public void setOnWelcomeFinishListener(OnWelcomeFinishListener l) {
        this.finishListener = l;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setSkipVisibility(int visibility) {
        if (skipView != null) {
            skipView.setVisibility(visibility);
        }
    }

    /**
     * Adds the status bar height to the existing top padding, so repeated calls add up.
     */
    public void setStatusBarHeight(int statusBarHeight) {
        skipView.setPadding(skipView.getPaddingLeft(), statusBarHeight + skipView.getPaddingTop(),
                skipView.getPaddingRight(), skipView.getPaddingBottom());
    }

    public interface OnWelcomeFinishListener {
        void onFinished();
    }
}
