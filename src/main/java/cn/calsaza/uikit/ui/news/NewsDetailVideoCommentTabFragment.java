/*
 * Lists and pages the comments of a video article in a RecyclerView. The detail arrives through
 * TempDataCache in newInstance, and onCreate takes only its id from it. The adapter is built in
 * initContentView, which returns early when there is no view yet or an adapter already exists.
 * Loading then goes page by page through NewsClient, keeping the next page number in the page
 * field. onDestroyView clears both binding and adapter, so every async callback checks them and
 * initContentView sets the list up again for a new view. Likes, replies and the all-replies panel
 * act on adapter positions.
 */
package cn.calsaza.uikit.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.AppUrls;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.news.adapter.NewsMessageAdapter;
import cn.calsaza.uikit.ui.news.databinding.FragmentNewsDetailVideoCommentTabBinding;
import cn.calsaza.uikit.ui.news.dialog.NewsReplyDialogFragment;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsCommentResp;
import cn.calsaza.uikit.ui.news.widget.NewsDetailAllReplyExpandView;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

/**
 * Comment tab of the video news detail. The list is set up lazily: NewsDetailVideoFragment calls
 * initContentView when the tab is first shown; comments then load page by page.
 */
public class NewsDetailVideoCommentTabFragment extends BaseFragment {

    private static final String NEWS_DETAIL_KEY = "NewsDetailVideoCommentTabFragment.newsDetail";

    private Context context;
    private NewsClient newsClient;
    @Nullable
    private FragmentNewsDetailVideoCommentTabBinding binding;
    @Nullable
    private NewsMessageAdapter adapter;
    private NewsDetailAllReplyExpandView allReplyView;
    /**
     * Stays empty when no detail was cached, and loadComments then makes no request.
     */
    private String newsId = "";
    /**
     * Next page to request. It starts at 1, initContentView resets it to 1, and it advances only
     * after a successful load.
     */
    private int page = 1;

    public static NewsDetailVideoCommentTabFragment newInstance(NewsDetailResp detail) {
        TempDataCache.getInstance().put(NEWS_DETAIL_KEY, detail);
        return new NewsDetailVideoCommentTabFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        newsClient = new NewsClient(context);
        // Only the id is kept from the detail; a missing detail leaves it empty.
        NewsDetailResp detail = (NewsDetailResp) TempDataCache.getInstance().takeValue(NEWS_DETAIL_KEY, null);
        newsId = detail == null ? "" : detail.getId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewsDetailVideoCommentTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Dropping the adapter along with the binding lets initContentView build a fresh one for
        // the next view instead of returning early.
        adapter = null;
    }

    public void initContentView(View view) {
        if (binding == null || adapter != null) return;
        adapter = new NewsMessageAdapter(context);
        adapter.setOnUpClickListener(new NewsMessageAdapter.OnUpClickListener() {
            @Override
            public void onUp(View v, int position, ResoldCommentResp comment) {
                // The callback keeps the row position, so only that row's like state changes, and
                // only after the server accepts.
                newsClient.praiseComment(comment.getId(), praiseCallback(position, true));
            }

            @Override
            public void onCancelUp(View v, int position, ResoldCommentResp comment) {
                newsClient.cancelPraiseComment(comment.getId(), praiseCallback(position, false));
            }
        });
        adapter.setOnClickItemListener(this::onCommentAction);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(layout -> loadComments());
        // Starts over from the first page each time the list is set up.
        page = 1;
        loadComments();
    }

    /**
     * As the plain article's comments: a row or lower-reply tap opens the reply box, a name its user
     * page, the all-replies count the panel with all the comment's replies.
     */
    private void onCommentAction(int position, int action, Object data) {
        // Taps whose data is not a comment are ignored.
        if (!(data instanceof ResoldCommentResp)) return;
        ResoldCommentResp comment = (ResoldCommentResp) data;
        if (action == NewsMessageAdapter.CLICK_CONTENT) {
            // For example, a user id of 42 opens the base url followed by "/u/user-42.html".
            openLoadPage(AppUrls.getInstance().getBaseUrl() + "/u/user-" + comment.getUserId() + ".html");
        } else if (action == NewsMessageAdapter.CLICK_ITEM || action == NewsMessageAdapter.CLICK_LOWER_REPLY) {
            // Replying needs a signed-in user; otherwise sign-in opens and no dialog is shown.
            if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                startSignIn();
                return;
            }
            // The draft is stored on the comment itself, so each comment keeps its own unsent
            // reply text.
            NewsReplyDialogFragment dialog = NewsReplyDialogFragment.newInstance(false, false, comment.getId(),
                    comment.getUsername(), comment.getUnCommitContent());
            dialog.setReplyListener(new NewsReplyDialogFragment.ReplyListener() {
                @Override
                public void onReplyInput(String content) {
                    comment.setUnCommitContent(content);
                }

                @Override
                public void onReplyComment(ResoldCommentResp reply) {
                    // The new reply is added under the row that was tapped; nothing happens if the
                    // adapter is gone.
                    if (adapter != null) adapter.addLowerReply(position, reply);
                }
            });
            getChildFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
        } else if (action == NewsMessageAdapter.CLICK_MORE && getActivity() != null) {
            // The panel is created once, hidden, and laid over the whole activity content; later
            // taps reuse it.
            if (allReplyView == null) {
                allReplyView = new NewsDetailAllReplyExpandView(context);
                allReplyView.setPossessFragment(this);
                allReplyView.setVisibility(View.GONE);
                getActivity().addContentView(allReplyView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            allReplyView.toggle();
            // The panel toggles first, and the comment is set on it 350 ms later.
            allReplyView.postDelayed(() -> allReplyView.setComment(comment), 350);
        }
    }

    private ResultCallback<String, ApiError> praiseCallback(int position, boolean up) {
        return new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String data) {
                // Failures leave the row as it was.
                if (adapter != null) adapter.setUpState(position, up);
            }

            @Override
            public void onFail(ApiError error) {
            }
        };
    }

    private void loadComments() {
        if (TextUtils.isEmpty(newsId)) return;
        // The page is captured so the callbacks compute the next page from the one actually
        // requested.
        final int current = page;
        newsClient.fetchComments(newsId, current, new ResultCallback<PageNewsCommentResp, ApiError>() {
            @Override
            public void onSuccess(PageNewsCommentResp resp) {
                if (binding == null || adapter == null) return;
                binding.refreshLayout.finishLoadMore();
                PageInfoResp pageInfo = resp.getPageInfo();
                // For example, page 1 of a total of 4 keeps load-more on and sets page to 2. Page
                // 4 of 4, or no page info, turns load-more off and marks the footer as having no
                // more data.
                boolean more = pageInfo != null && current < pageInfo.getTotalPage();
                adapter.updateComments(current == 1, resp.getInfoList());
                binding.refreshLayout.setEnableLoadMore(more);
                binding.footer.setNoMoreData(!more);
                // Advancing only on success means a failed page is requested again on the next
                // pull.
                page = current + 1;
            }

            @Override
            public void onFail(ApiError error) {
                if (binding == null || adapter == null) return;
                binding.refreshLayout.finishLoadMore();
                // A failed first page empties the list; failed later pages keep what is shown.
                if (current == 1) adapter.updateComments(true, null);
            }
        });
    }

    public void scrollToTop() {
        if (binding != null) binding.recyclerView.scrollToPosition(0);
    }

    public void addComment(ResoldCommentResp comment) {
        // Before the list is set up there is no adapter, so the comment is not shown here.
        if (adapter == null) return;
        adapter.addTopComment(comment);
        // Scrolls to the top so the new comment, added at the top, is in view.
        scrollToTop();
    }
}
