/*
 * Shows a list of second-level categories that are passed in through the arguments. A made-up
 * "all" entry named after the parent category, with an empty id, heads the list. Because of that
 * entry, the stored selection index (-1 for none) maps to adapter row index + 1. Row clicks go to
 * the listener. scrollToCurrent scrolls just enough to bring the selected row into view.
 */
package cn.calsaza.uikit.ui.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.mall.adapter.MallListCategoryAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 商城的商品列表的二级分类
 */
public class MallListSecondCategoryFragment extends BaseFragment {

    private static final String parentCategoryNameKey = "MallListSecondCategoryTabFragment.parentCategoryName";

    private static final String secondCategoryListKey = "MallListSecondCategoryTabFragment.secondCategoryList";

    private static final String defaultSelectPosKey = "MallListSecondCategoryTabFragment.defaultSelectPos";
    
    private Context activity;
    private MallListCategoryAdapter categoryAdapter;

    private String parentCategoryName;
    /**
     * onCreate replaces this with the list from the arguments, or with null when there are none.
     */
    private List<MallLowerCategoryResp> categories = new ArrayList<>();
    
    /**
     * This indexes the category list, not the adapter. Adapter row = selectedPos + 1, so -1
     * selects the "all" entry.
     */
    private int selectedPos = -1;

    private LinearLayoutManager layoutManager;

    private OnCategorySelectListener selectListener;

    private void setupRecyclerView(View view) {
        RecyclerView categories = view.findViewById(MallResources.ViewIds.secondCategoryList);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        categories.setLayoutManager(layoutManager);
        categories.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .G(PaintFactory.createColorResPaint(activity, MallResources.ColorRes2.dividerColor, 10))
                .c0(PaintFactory.createColorResPaint(activity, MallResources.ColorRes2.dividerColor, 7))
                .J(true)
                .build());

        // onNetworkConnected fills this adapter, so setup must run first.
        categories.setAdapter(categoryAdapter = new MallListCategoryAdapter(activity, true));
        categoryAdapter.setOnClickItemListener((pos, type, item) -> onCategorySelected(pos, type, item));
    }

    private void onCategorySelected(int pos, int type, MallLowerCategoryResp item) {
        if (selectListener != null) {
            selectListener.onSelect(pos, item);
        }
    }

    /**
     *
     * @param parentName 一级分类的名称
     * @param categories 二级分类列表
     * @param defaultSelectPos 默认选中的位置
     */
    public static MallListSecondCategoryFragment newInstance(String parentName, List<MallLowerCategoryResp> categories, int defaultSelectPos) {
        MallListSecondCategoryFragment fragment = new MallListSecondCategoryFragment();
        // With null categories no arguments are set. onCreate then leaves categories null, and
        // nothing is shown.
        if (categories != null) {
            Bundle bundle = new Bundle();
            bundle.putString(parentCategoryNameKey, parentName);
            // The raw cast needs the caller to pass an ArrayList; any other List type throws
            // ClassCastException.
            bundle.putParcelableArrayList(secondCategoryListKey, (ArrayList) categories);
            bundle.putInt(defaultSelectPosKey, defaultSelectPos);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * Row 0 is the "all" entry, which matches selectedPos -1 shifted by one.
     */
    public void resetSelection() {
        selectedPos = -1;
        if (categoryAdapter != null) {
            categoryAdapter.setSelectedPosition(0);
        }
    }

    public void scrollToCurrent() {

        if (categoryAdapter != null && layoutManager != null) {
            // This local hides the field and holds the adapter row, which counts the "all" entry.
            int selectedPos = categoryAdapter.getSelectedPosition();
            int firstPos = layoutManager.findFirstVisibleItemPosition(); // 第一个可见的位置
            int lastPos = layoutManager.findLastVisibleItemPosition(); // 最后一个可见的位置

            // Example: with rows 3 to 8 visible, row 5 lies strictly inside and needs no scroll.
            // The edge rows 3 and 8 fall through so a neighbour row is revealed too.
            if ((selectedPos < lastPos && selectedPos > firstPos) // 中间位置不滑动
                || selectedPos < 0) { // 有误差
                return;
            }

            if (selectedPos == 0 // 如果是第一个，滑动到第一个
                            || selectedPos == categoryAdapter.getItemCount() - 1) { // 最后一个，滑动到最后一个
                layoutManager.scrollToPosition(selectedPos);
            } else if (selectedPos >= lastPos) { // 当要置顶的项是在当前屏幕的最后一项的后面时
                // Example: row 8 with last visible 8 scrolls to row 9, so one more row shows below
                // the selection.
                layoutManager.scrollToPosition(selectedPos + 1);
            } else {// 当要置顶的项已经在当前屏幕的最前面之前时
                // Example: row 3 with first visible 3 scrolls to row 2, so one row shows above it.
                layoutManager.scrollToPosition(selectedPos - 1);
            }
        }
    }
    
    public interface OnCategorySelectListener {
        /**
         *
         * @param pos 列表的item位置
         * @param category 选中的分类
         */
        void onSelect(int pos, MallLowerCategoryResp category);
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public void setSelectListener(OnCategorySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshEnabled(false);
        activity = getActivity();
        Bundle bundle = getArguments();
        categories = bundle == null ? null :
                bundle.getParcelableArrayList(secondCategoryListKey);

        // A position set with setSelectedPos before onCreate wins over the argument default. For
        // example, setSelectedPos(2) keeps 2 even when defaultSelectPos is 0.
        selectedPos = selectedPos > -1 ? selectedPos :
                (bundle == null ? -1 : bundle.getInt(defaultSelectPosKey, -1));
        parentCategoryName = bundle == null ? "" : bundle.getString(parentCategoryNameKey, "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(activity)
                .inflate(MallResources.LayoutIds.fragmentMallListSecondCategory, container, false);
        setupRecyclerView(root);
        onRefreshData();
        onNetworkConnected();
        return root;
    }

    @Override
    protected void onNetworkConnected() {
        // Without categories the list is not filled, and the "all" entry is not shown either.
        if (categories == null || categories.isEmpty()) {
            return;
        }

        List<MallLowerCategoryResp> data = new ArrayList<>();
        MallLowerCategoryResp defaultItem = new MallLowerCategoryResp();
        // For example, a parent named 服装 gives the entry name 全部服装.
        defaultItem.setName("全部" + parentCategoryName);
        defaultItem.setId("");
        data.add(defaultItem);
        data.addAll(categories);

        categoryAdapter.refresh(data);
        // The header shifts every index by one: selectedPos -1 selects row 0, and selectedPos 0
        // selects row 1, the first real category.
        this.categoryAdapter.setSelectedPosition(selectedPos + 1);
    }
}
