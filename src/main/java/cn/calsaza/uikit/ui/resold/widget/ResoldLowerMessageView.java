/*
 * Shows up to three replies in a vertical list. A view-all link with the total count is added once
 * there are three or more replies. The link's format comes from refreshText, which
 * initConfigBeforeView calls, and setComments formats with it, so it must be loaded first. Taps on
 * the link and on a reply go to OnLowerMessageClickListener; a reply tap passes only the reply
 * itself.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.adapter.ResoldInfoLowerMessageAdapter;

import java.util.List;

public class ResoldLowerMessageView extends BaseView {
    private TextView viewAllView;
    private ResoldInfoLowerMessageAdapter adapter;
    private OnLowerMessageClickListener listener;

    private String textAllCount;

    public ResoldLowerMessageView(@NonNull Context context) {
        super(context);
    }

    public ResoldLowerMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldLowerMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onViewAllClick(View view) {
        if (listener != null) {
            listener.onViewAllClick();
        }
    }

    private void onCommentClick(int page, int position, ResoldCommentResp item) {
        if (listener != null) {
            listener.onCommentSelected(item);
        }
    }

    public void setComments(int totalComment, List<ResoldCommentResp> list) {
        if (list == null || list.isEmpty()) {
            // A null or empty list hides the whole view and leaves the previous rows in the
            // adapter.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The link depends on totalComment, not on the list size. For example, totalComment 7 with
        // five replies in the list shows the link with 7 and lists the first three replies. A
        // totalComment of 2 hides the link.
        if (totalComment >= 3) {
            viewAllView.setText(String.format(textAllCount, totalComment));
            viewAllView.setVisibility(VISIBLE);
        } else {
            viewAllView.setVisibility(GONE);
        }
        // Only the first three replies are shown here
        adapter.refresh(list.subList(0, Math.min(3, list.size())));
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp cfg = LanguageConfigCache.getSiteConfig(context);
        // The format is loaded here, before initView, so that setComments always has one.
        refreshText(cfg);
    }

    @Override
    public void initView() {
        View view = View.inflate(context, R2.LayoutIds.layout_resold_lower_message, this);
        viewAllView = view.findViewById(R2.ViewIds.tv_all_reply);
        viewAllView.setOnClickListener(this::onViewAllClick);
        RecyclerView recyclerView = view.findViewById(R2.ViewIds.rv_lower_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new ResoldInfoLowerMessageAdapter(context);
        recyclerView.setAdapter(adapter);
        // Only the tapped reply is forwarded; the page and position arguments stop here.
        adapter.setOnClickItemListener((page, position, item) -> onCommentClick(page, position, item));
    }

    @Override
    public void refreshText(TextSiteConfigResp cfg) {
        // Only the stored format changes here; the visible link text updates on the next
        // setComments call.
        textAllCount = cfg == null ? context.getString(R2.ResoldStrings.text_all_count_of_reply) : cfg.getTextAllCountOfReply();
    }

    public void setOnClickLowerMessageListener(OnLowerMessageClickListener listener) {
        this.listener = listener;
    }

    public interface OnLowerMessageClickListener {
        void onViewAllClick();

        void onCommentSelected(ResoldCommentResp item);
    }
}
