/*
 * Supplies a view listing FuncResp entries in a grid and forwards taps on them to a registered
 * listener. getRootView inflates a new binding on every call and hands it to bindNav. bindNav sets
 * the layout manager, the divider decoration and a new adapter, then loads the list given at
 * construction. Item clicks go through dispatchClick, which reads the listener at tap time, so
 * setListener may be called before or after the view is built.
 */
package home.nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.home.adapter.FuncAdapter;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaHomeNavPresenterBinding;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * Shows function entries in a five-column grid.
 */
public class FuncNavPresenter extends ViewProvider {
    private final Context context;
    private final List<FuncResp> funcs;

    private FuncClickListener listener;

    public FuncNavPresenter(Context context, List<FuncResp> funcs) {
        this.context = context;
        this.funcs = funcs;
    }

    private void bindNav(ViewTiebaHomeNavPresenterBinding binding) {
        if (binding == null) {
            return;
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .dividerPaint(PaintFactory.createStrokePaint(0, 0))
                .edgePaint(PaintFactory.createStrokePaint(0, 5))
                .showLastDivider(true)
                .build();

        binding.recyclerView.addItemDecoration(decoration);
        FuncAdapter adapter = new FuncAdapter(context, 16);
        binding.recyclerView.setAdapter(adapter);
        // A null list skips the refresh call, leaving the new adapter with whatever it starts
        // with.
        if (funcs != null) {
            adapter.refresh(funcs);
        }
		adapter.setOnClickItemListener(this::dispatchClick);
    }

    private void dispatchClick(int viewId, int position, Object data) {
        if (listener != null) {
            // The adapter's data object is cast to FuncResp and the position argument is dropped.
            listener.onFuncClick(viewId, (FuncResp) data);
        }
    }

    @Override
    public View getRootView() {
        // Views are not cached: each call inflates, decorates and binds a separate view with its
        // own adapter.
        ViewTiebaHomeNavPresenterBinding binding = ViewTiebaHomeNavPresenterBinding.inflate(LayoutInflater.from(context));
        bindNav(binding);
        return binding.getRoot();
    }

    public void setListener(FuncClickListener listener) {
        this.listener = listener;
    }

    public interface FuncClickListener {
        void onFuncClick(int viewId, FuncResp func);
    }
}
