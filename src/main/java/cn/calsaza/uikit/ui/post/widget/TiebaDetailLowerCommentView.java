/*
 * Shows the replies attached to one comment as a vertical list, and forwards row clicks to a
 * LowerCommentListener. initView creates the adapter, and showLowerComments fills it or hides the
 * whole block when there are no replies. A click on a single reply and a click on view-all go to
 * separate listener methods.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.post.adapter.TiebaDetailLowerCommentAdapter;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaDetailLowerCommentBinding;

import java.util.List;

/**
 * 跟评视图：展示评论下的回复列表
 */
public class TiebaDetailLowerCommentView extends BaseBindingView<ViewTiebaDetailLowerCommentBinding> {

    private TiebaDetailLowerCommentAdapter adapter;
    private LowerCommentListener listener;

    public TiebaDetailLowerCommentView(@NonNull Context context) {
        super(context);
    }

    public TiebaDetailLowerCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiebaDetailLowerCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewTiebaDetailLowerCommentBinding createBinding() {
        return ViewTiebaDetailLowerCommentBinding.inflate(LayoutInflater.from(context), this, true);
    }


    @Override
    public void initConfigBeforeView() {}

    @Override
    public void initView() {
        super.initView();
        getBinding().rvLowerComment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new TiebaDetailLowerCommentAdapter(context);
        getBinding().rvLowerComment.setAdapter(adapter);
        // Clicks are routed to onItemAction, which maps the adapter's action types to listener
        // methods.
        adapter.setOnClickItemListener((position, actionType, data) -> onItemAction(position, actionType, data));
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {}

    /**
     * 展示跟评列表，列表为空时隐藏
     */
    public void showLowerComments(ResoldCommentResp.User user, List<ResoldCommentResp> list) {
        if (getBinding() == null) {
            return;
        }

        // A null or empty list hides the container, and the adapter keeps whatever it held before.
        if (list != null && !list.isEmpty()) {
            getBinding().layoutLowerComment.setVisibility(View.VISIBLE);
            // Only a non-empty list reaches the adapter, which initView must have created already.
            adapter.refresh(list);
        } else {
            getBinding().layoutLowerComment.setVisibility(View.GONE);
        }
    }

    private void onItemAction(int position, int actionType, Object data) {
        switch (actionType) {
            // For this action, data is cast to the clicked reply comment.
            case TiebaDetailLowerCommentAdapter.ITEM_CLICK_TYPE:
                if (listener != null) {
                    listener.onReplyClick((ResoldCommentResp) data);
                }
                break;
            case TiebaDetailLowerCommentAdapter.VIEW_ALL_CLICK_TYPE:
                if (listener != null) {
                    // View-all carries no data; the listener decides what to show.
                    listener.onMoreClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Optional; clicks are ignored while no listener is set.
     */
    public void setOnClickLowerCommentListener(LowerCommentListener listener) {
        this.listener = listener;
    }

    public interface LowerCommentListener {
        void onMoreClick();
        void onReplyClick(ResoldCommentResp resp);
    }
}
