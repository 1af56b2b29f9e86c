/*
 * Lists events vertically through an adapter inside this frame. setData and refreshText both pass
 * straight through to the adapter, and a tap on an item sends that item's url to the owning
 * fragment's openLoadPage. Text config lets the adapter change its labels without new data.
 */
package cn.calsaza.uikit.ui.huodong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.HuoDongResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.huodong.adapter.HDHotAdapter;

import java.util.List;

/**
 * 热门活动: the recommended events under the hot title, or the empty row; a tap opens the event.
 */
public class HDHotListView extends FrameLayout {

    private final HDHotAdapter adapter;
    private BaseFragment possessFragment;

    public HDHotListView(@NonNull Context context) {
        this(context, null);
    }

    public HDHotListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDHotListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling disabled, the list does not take part in nested scrolling with an
        // enclosing scroll parent, so scroll gestures are handled by the container that holds this
        // view.
        list.setNestedScrollingEnabled(false);
        adapter = new HDHotAdapter(context);
        // Only the url is used; position and code are ignored. Until a fragment is set, taps do
        // nothing.
        adapter.setOnItemClickListener((position, code, url) -> {
            if (possessFragment != null) possessFragment.openLoadPage(url);
        });
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the adapter's items with this list.
     */
    public void setData(List<HuoDongResp> list) {
        adapter.refresh(list);
    }

    /**
     * Hands the config to the adapter, which decides how it changes its text.
     */
    public void refreshText(TextSiteConfigResp config) {
        adapter.refreshText(config);
    }

    /**
     * Taps open links through this fragment.
     */
    public void setPossessFragment(BaseFragment fragment) {
        this.possessFragment = fragment;
    }
}
