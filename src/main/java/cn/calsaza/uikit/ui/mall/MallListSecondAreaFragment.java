/*
 * Shows the second-level areas under the first-level area id passed in its arguments. When the
 * view is created it sets up a vertical list and then loads data. Loading first shows a single
 * "all areas" entry with an empty id, then asks the client for that area's children and appends
 * them after it. Row clicks go to the registered listener with the row position and item. A
 * position stored with setSelectedAreaPos is applied only when a load succeeds.
 */
package cn.calsaza.uikit.ui.mall;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.ui.mall.adapter.MallListFirstAreaAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import error.ApiError;

/**
 * Desc: 商城的地区二级分类
 */
public class MallListSecondAreaFragment extends BaseTabFragment {

    /**
     * onCreate reads the same text as a literal string, so both must change together.
     */
    private static final String firstAreaIdKey = "MallListSecondAreaFragment.firstAreaId";

    private Context activity;
    private MallApiClient client;
    private MallListFirstAreaAdapter firstAreaAdapter;
    private String firstAreaId;

    /**
     * -1 means nothing is selected. The value is a row index in the adapter, and row 0 is the "all
     * areas" entry.
     */
    private int selectedAreaPos = -1;

    private OnAreaSelectListener areaSelectListener;

    private void setupRecyclerView(View view) {
        RecyclerView areas = view.findViewById(MallResources.ViewIds.secondAreaList);
        areas.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        areas.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .G(PaintFactory.createColorResPaint(activity, MallResources.ColorRes2.dividerColor, 10))
                .c0(PaintFactory.createColorResPaint(activity, MallResources.ColorRes2.dividerColor, 7))
                .J(true)
                .build());

        // loadAreas and clearSelection both work through this adapter, so this setup must run
        // before any load.
        areas.setAdapter(firstAreaAdapter = new MallListFirstAreaAdapter(activity, true));
        firstAreaAdapter.setOnClickItemListener((pos, type, item) -> onAreaSelected(pos, type, item));
    }

    /**
     * The row type from the adapter is dropped; listeners get only the position and the item.
     */
    private void onAreaSelected(int pos, int type, AreaParamResp item) {
        if (areaSelectListener != null) {
            areaSelectListener.onSelect(pos, item);
        }
    }

    /**
     *
     * @param firstAreaId 一级地区的id
     */
    public static MallListSecondAreaFragment newInstance(String firstAreaId) {
        MallListSecondAreaFragment fragment = new MallListSecondAreaFragment();
        Bundle args = new Bundle();
        args.putString(firstAreaIdKey, firstAreaId);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadAreas() {
        // A missing or empty id (onCreate stores "" when there are no arguments) skips loading,
        // and the list stays empty.
        if (TextUtils.isEmpty(firstAreaId)) {
            return;
        }

        // A client passed to setClient before the first load is kept; otherwise one is created
        // here and reused.
        if (client == null) {
            client = new MallApiClient(activity);
        }

        // The callback captures this list, so server results are appended after the "all" entry,
        // which stays at index 0.
        List<AreaParamResp> areas = new ArrayList<>();
        areas.add(new AreaParamResp("", getString(MallResources.StringIds.allAreas)));
        // The "all" entry is shown at once, before the request returns.
        firstAreaAdapter.refresh(areas);

        client.loadAreaParams(firstAreaId, new NetworkCallbacks.ResultCallback<List<AreaParamResp>, ApiError>() {
            @Override
            public void onSuccess(List<AreaParamResp> result) {
                // A null or empty result, like a failure below, leaves only the "all" entry on
                // screen.
                if (result == null || result.isEmpty()) {
                    return;
                }

                areas.addAll(result);
                firstAreaAdapter.refresh(areas);
                // Example: selectedAreaPos 2 highlights the second server area, because index 0 is
                // the "all" entry.
                if (selectedAreaPos >= 0) {
                    firstAreaAdapter.setSelectedPosition(selectedAreaPos);
                }

            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    @Override
    public void initContentView(View view) {
        // The list and adapter must exist before loading starts, so setup comes first.
        setupRecyclerView(view);
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * Resets both the stored position and the adapter, then redraws every row so no highlight
     * remains.
     */
    public void clearSelection() {
        selectedAreaPos = -1;
        if (firstAreaAdapter != null) {
            firstAreaAdapter.clearSelection();
        }
        if (firstAreaAdapter != null && firstAreaAdapter.getItemCount() > 0) {
            firstAreaAdapter.notifyItemRangeChanged(0, firstAreaAdapter.getItemCount());
        }
    }

    public interface OnAreaSelectListener {
        /**
         *
         * @param pos 列表的item位置
         * @param area 选中的分类
         */
        void onSelect(int pos, AreaParamResp area);
    }

    public void setSelectedAreaPos(int selectedPos) {
        this.selectedAreaPos = selectedPos;
    }

    public void setClient(MallApiClient client) {
        this.client = client;
    }

    public void setAreaSelectListener(OnAreaSelectListener areaSelectListener) {
        this.areaSelectListener = areaSelectListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshEnabled(false);
        activity = getActivity();
        Bundle bundle = getArguments();
        // If arguments exist but lack the key, getString gives null, and loadAreas treats that as
        // empty.
        firstAreaId = bundle == null ? "" : bundle.getString("MallListSecondAreaFragment.firstAreaId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(activity)
                .inflate(MallResources.LayoutIds.fragmentMallListSecondArea, container, false);

        initContentView(root);

        return root;
    }

    @Override
    protected void onNetworkConnected() {
        // Each call rebuilds the list from the "all" entry and sends a new request.
        loadAreas();
    }
}
