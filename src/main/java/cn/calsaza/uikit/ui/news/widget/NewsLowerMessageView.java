/*
 * Shows a preview of replies under an article comment: at most three replies and, when there are
 * three or more, a tappable "all replies" count. The count's format string comes from refreshText,
 * which initConfigBeforeView calls with the cached site config. Taps on a reply and on the count
 * go to a LowerMessageListener registered with setOnClickLowerMessageListener. With no listener
 * set, they do nothing.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.adapter.NewsLowerMessageAdapter;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;

import java.util.List;

/**
 * 资讯文章的下级评论
 */
public class NewsLowerMessageView extends BaseView {

    private NewsLowerMessageAdapter replyAdapter;
    private TextView allCountText;
    private LowerMessageListener clickListener;
    /**
     * Format string that takes the total reply count.
     */
    private String allCountFormat;

    public NewsLowerMessageView(@NonNull Context context) {
        super(context);
    }

    public NewsLowerMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsLowerMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Position and click type are dropped. Only the tapped reply reaches the listener.
     */
    private void onReplyClick(int position, int clickType, ResoldCommentResp response) {
        if (clickListener != null) {
            clickListener.onReplyClick(response);
        }
    }

    private void onMoreClick(View view) {
        if (clickListener != null) {
            clickListener.onMoreClick();
        }
    }

    @Override
    public void initView() {

        final View root = View.inflate(context, NewsResources.LayoutIds.layout_news_lower_message, this);
        allCountText = root.findViewById(NewsResources.ViewIds.tv_all_reply_count);
        allCountText.setOnClickListener(this::onMoreClick);

        final RecyclerView replyRecycler = root.findViewById(NewsResources.ViewIds.rv_lower_message);
        replyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        replyAdapter = new NewsLowerMessageAdapter(context);
        replyRecycler.setAdapter(replyAdapter);
        replyAdapter.setOnClickItemListener(this::onReplyClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp response) {
        allCountFormat = response == null ? context.getString(NewsResources.StringIds.text_all_count_of_reply) : response.getTextAllCountOfReply();
    }

    /**
     * Null or empty input hides the view. The count line appears from 3 replies up and is
     * formatted with the full size, while the list gets at most the first 3. With 5 replies, 3 are
     * listed and the count reads 5.
     */
    public void bindComments(List<ResoldCommentResp> comments) {
        if (comments == null || comments.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (comments.size() >= 3) {
            allCountText.setText(String.format(allCountFormat, comments.size()));
            allCountText.setVisibility(VISIBLE);
        } else {
            allCountText.setVisibility(GONE);
        }
        replyAdapter.refresh(comments.subList(0, Math.min(3, comments.size())));
    }

    public void setOnClickLowerMessageListener(LowerMessageListener listener) {
        clickListener = listener;
    }

    /**
     * Callbacks for the owning screen: one for the count line and one for a single reply.
     */
    public interface LowerMessageListener {
        void onMoreClick();

        void onReplyClick(ResoldCommentResp response);
    }
}
