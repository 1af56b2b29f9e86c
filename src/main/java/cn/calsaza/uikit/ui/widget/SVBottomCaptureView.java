/*
 * Holds up to three capture-type tabs inside an SVCaptureScroller. configureTabs decides which
 * tabs exist, fills the position-keyed tabs map and sets the click handlers, so it must run before
 * any tab can be selected. A click calls selectTab, which scrolls the strip by the distance
 * between the old and new tabs' centres. selectTab then notifies the CaptureTypeListener with the
 * old and new types and records the new position in both this view and the scroller.
 * updateTabVisibility shows only the selected tab, and showAllTabs shows every tab.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import res.AppResources;

/**
 * 拍视频的底部组合控件
 */
public class SVBottomCaptureView extends LinearLayout {

    /**
     * Pairs a capture type constant with its tab view. The tabs map keys these by on-screen
     * position.
     */
    static class CaptureTab {
        int type;
        TextView view;

        CaptureTab(int type, TextView view) {
            this.type = type;
            this.view = view;
        }

        int getType() {
            return type;
        }

        TextView getView() {
            return view;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setView(TextView view) {
            this.view = view;
        }
    }

    public interface CaptureTypeListener {
        /**
         * Receives TYPE_FIRST, TYPE_SECOND or TYPE_THIRD values taken from the tabs map.
         */
        void onCaptureTypeChanged(int oldType, int newType);
    }

    @Retention(value = RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @interface LibraryScopeMarker {

    }

    public static final int TYPE_FIRST = 10;
    public static final int TYPE_SECOND = 11;
    public static final int TYPE_THIRD = 12;

    private SVCaptureScroller captureScroller;
    private TextView firstTabView, secondTabView, thirdTabView;
    private CaptureTypeListener captureTypeListener;
    private final SparseArray<CaptureTab> tabs = new SparseArray<>();
    /**
     * Serves as both the position in tabs and the child index measured in the scroller. It starts
     * at the first tab.
     */
    private int selectedIndex = 0;
    private final Context context;

    public SVBottomCaptureView(Context context) {
        this(context, null);
    }

    public SVBottomCaptureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVBottomCaptureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        View rootView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.K2, this);
        captureScroller = rootView.findViewById(AppResources.ViewIds.D1);
        firstTabView = rootView.findViewById(AppResources.ViewIds.so);
        secondTabView = rootView.findViewById(AppResources.ViewIds.to);
        thirdTabView = rootView.findViewById(AppResources.ViewIds.uo);
    }

    private void onTabOneClick(View view) {
        selectTab(0);
    }

    private void onTabTwoClick(View view) {
        selectTab(1);
    }

    private void onTabThreeClick(View view) {
        selectTab(2);
    }

    /**
     * Used when only the first tab exists. selectedIndex is already 0, so selectTab returns at
     * once.
     */
    private void onSoloTabClick(View view) {
        selectTab(0);
    }

    private void onLeadingTabClick(View view) {
        selectTab(0);
    }

    private void onTrailingTabClick(View view) {
        selectTab(1);
    }

    private void selectTab(int position) {
        // Reselecting the current tab neither scrolls nor notifies.
        if (selectedIndex == position) {
            return;
        }

        // The distance is the sum of the half widths of each pair of neighbours crossed. With
        // widths 100, 120 and 80, moving from 0 to 2 gives (220 + 200) / 2 = 210, which equals 50
        // + 120 + 40.
        int distanceToScroll = 0;
        if (selectedIndex > position) {
            for (int i = selectedIndex; i > position; i--) {
                int current = captureScroller.getChildAt(i).getWidth();
                int next = captureScroller.getChildAt(i - 1).getWidth();
                distanceToScroll += (current + next);
            }

            distanceToScroll = Math.round(distanceToScroll / 2.f);
            // Moving toward an earlier tab scrolls by a negative distance. Both directions take
            // 300 ms, starting from the current scrollX.
            captureScroller.scroller.startScroll(captureScroller.getScrollX(), 0, -distanceToScroll, 0, 300);
        } else {
            for (int i = selectedIndex; i < position; i++) {
                int current = captureScroller.getChildAt(i).getWidth();
                int next = captureScroller.getChildAt(i + 1).getWidth();
                distanceToScroll += (current + next);
            }

            distanceToScroll = Math.round(distanceToScroll / 2.f);
            captureScroller.scroller.startScroll(captureScroller.getScrollX(), 0, distanceToScroll, 0, 300);
        }

        // This must come before selectedIndex changes, because the old type is read through it.
        if (captureTypeListener != null) {
            captureTypeListener.onCaptureTypeChanged(tabs.get(selectedIndex).getType(), tabs.get(position).getType());
        }

        selectedIndex = position;
        captureScroller.setSelectedIndex(position);
        captureScroller.invalidate();
    }

    public void updateTabVisibility(){
        // Every configureTabs branch uses keys 0 to size-1, so get(i) finds each tab.
        for (int i = 0; i < tabs.size(); i++) {
            CaptureTab tab = tabs.get(i);
            if (i == selectedIndex) {
                tab.getView().setVisibility(View.VISIBLE);
            } else {
                tab.getView().setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showAllTabs(){
        for (int i=0;i<tabs.size();i++) {
            CaptureTab tab = tabs.get(i);
            tab.getView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The second-type flag is the first parameter. Both flags set gives three tabs at positions 0
     * to 2, and only the first gives a single tab. Only the second puts the second and third views
     * at positions 0 and 1. Neither hides the whole view and leaves tabs empty.
     */
    public void configureTabs(boolean showSecond, boolean showFirst) {
        if (showFirst && showSecond) {
            firstTabView.setVisibility(View.VISIBLE);
            secondTabView.setVisibility(View.VISIBLE);
            thirdTabView.setVisibility(View.VISIBLE);
            tabs.put(0, new CaptureTab(TYPE_FIRST, firstTabView));
            firstTabView.setOnClickListener(v -> onTabOneClick(v));
            tabs.put(1, new CaptureTab(TYPE_SECOND, secondTabView));
            secondTabView.setOnClickListener(v -> onTabTwoClick(v));
            tabs.put(2, new CaptureTab(TYPE_THIRD, thirdTabView));
            thirdTabView.setOnClickListener(v -> onTabThreeClick(v));
        } else if (showFirst) {
            firstTabView.setVisibility(View.VISIBLE);
            secondTabView.setVisibility(View.GONE);
            thirdTabView.setVisibility(View.GONE);
            tabs.put(0, new CaptureTab(TYPE_FIRST, firstTabView));
            firstTabView.setOnClickListener(v -> onSoloTabClick(v));
        } else if (showSecond) {
            firstTabView.setVisibility(View.GONE);
            // Removing the view from the scroller, not just hiding it, keeps it out of the
            // getChildAt indexes that selectTab measures by tab position.
            captureScroller.removeView(firstTabView);
            secondTabView.setVisibility(View.VISIBLE);
            thirdTabView.setVisibility(View.VISIBLE);
            tabs.put(0, new CaptureTab(TYPE_SECOND, secondTabView));
            secondTabView.setOnClickListener(v -> onLeadingTabClick(v));
            tabs.put(1, new CaptureTab(TYPE_THIRD, thirdTabView));
            thirdTabView.setOnClickListener(v -> onTrailingTabClick(v));
        }else {
            setVisibility(GONE);
        }
    }

    public void setOnCaptureTypeChangeListener(CaptureTypeListener listener) {
        this.captureTypeListener = listener;
    }
}
