/*
 * Builds the home-page function grid from a list fixed at construction: getRootView inflates the
 * layout, attaches a FuncAdapter to its RecyclerView, loads the list and routes item clicks
 * through dispatchClick to the optional listener. The listener is read only when a click happens,
 * so setListener may be called before or after getRootView.
 */
package cn.calsaza.uikit.ui.home.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.home.adapter.FuncAdapter;

import java.util.List;

/**
 * 首页金刚区内容展示
 */
public class FuncPresenter extends ViewProvider {
    private final Context context;
    private final int type;
    private final List<FuncResp> funcs;
    private OnFuncClickListener listener;

    public FuncPresenter(Context context, int type, List<FuncResp> funcs) {
        this.context = context;
        this.type = type;
        this.funcs = funcs;
    }

    private void setupRecycler(View rootView) {
        final RecyclerView recyclerView = rootView.findViewById(AppResources.ViewIds.rv_func);
        final FuncAdapter adapter = new FuncAdapter(context, type);
        recyclerView.setAdapter(adapter);
        // 设置布局管理器
        if (type != 5 && type != 14) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        }
        // 有功能列表时直接刷新
        if (funcs != null) {
            adapter.refresh(funcs);
        }
        // 数据点击
        adapter.setOnClickItemListener((viewId, itemId, item) -> dispatchClick(viewId, itemId, item));
    }

    /**
     * itemId is dropped and item is cast to FuncResp; a click with no listener set does nothing.
     */
    private void dispatchClick(int viewId, int itemId, Object item) {
        if (listener != null) {
            listener.onFuncClick(viewId, (FuncResp) item);
        }
    }

    @Override
    public View getRootView() {
        // Each call inflates a new view and builds a new adapter, so repeated calls share no list
        // state.
        View rootView = View.inflate(context, AppResources.LayoutIds.layout_home_func, null);
        setupRecycler(rootView);
        return rootView;
    }

    // ============= 事件接口 ===================
    public interface OnFuncClickListener {
        void onFuncClick(int viewId, FuncResp data);
    }

    public void setListener(OnFuncClickListener listener) {
        this.listener = listener;
    }
}
