/*
 * Shows the mall function entries as a grid. getRootView inflates the layout, and setupRecycler
 * gives the RecyclerView a five-column GridLayoutManager, a divider decoration and a FuncAdapter
 * built for five columns. It then loads the list into the adapter and sends item clicks to the
 * FuncClickListener.
 */
package app.mall.card;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.home.adapter.FuncAdapter;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * 商城功能入口网格卡片，每行 5 个
 */
public class FuncGridCard extends ViewProvider {
    private final Context context;
    /**
     * May be null, in which case the grid is set up but left empty.
     */
    private final List<FuncResp> funcs;
    private FuncClickListener listener;

    public FuncGridCard(Context context, List<FuncResp> funcs) {
        this.context = context;
        this.funcs = funcs;
    }

    @Override
    public View getRootView() {
        View rootView = View.inflate(context, MallResources.LayoutIds.item_mall_func_grid, null);
        setupRecycler(rootView);

        return rootView;
    }

    public void setListener(FuncClickListener listener) {
        this.listener = listener;
    }

    private void setupRecycler(View rootView) {
        RecyclerView recycler = rootView.findViewById(MallResources.ViewIds.rv_func_grid);
        // The span count here and the 5 given to FuncAdapter both set the column count, so
        // changing only one lets them disagree.
        recycler.setLayoutManager(new GridLayoutManager(context, 5));
        // Both divider paints come from the func_grid_divider color, one built with 0f and one
        // with 6f.
        recycler.addItemDecoration(new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.func_grid_divider, 0f))
                .W(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.func_grid_divider, 6f))
                .J(true)
                .U());

        FuncAdapter funcAdapter = new FuncAdapter(context, 5);
        recycler.setAdapter(funcAdapter);
        if (funcs != null) {
            //noinspection unchecked
            funcAdapter.refresh(funcs);
        }
        funcAdapter.setOnClickItemListener(this::dispatchFuncClick);
    }

    private void dispatchFuncClick(int position, int viewType, Object item) {
        if (listener != null) {
            // The item is cast to FuncResp, so the adapter must hold only FuncResp items. The
            // listener is read at click time, so it can be set after getRootView.
            listener.onFuncClick(position, (FuncResp) item);
        }
    }

    public interface FuncClickListener {
        void onFuncClick(int position, FuncResp func);
    }
}
