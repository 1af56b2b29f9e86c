/*
 * Renders one plain article from a detail handed in through TempDataCache, then wires the bottom
 * bar to NewsClient calls that change the detail object in place. onCreate takes the detail and
 * derives newsId and the no-comments flag. onViewCreated sets the listeners and calls bindDetail,
 * which fills the views and starts the side requests and the first comment page. Paging state
 * lives in the comment view: loadCommentPage reads its current page and writes the next one back.
 * Poster saving keeps the bitmap here until this fragment's permission check passes, then hands it
 * to NewsDetailActivity.
 */
package cn.calsaza.uikit.ui.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.AppUrls;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.DetailQrCodeInfo;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.news.databinding.FragmentNewsDetailNormalBinding;
import cn.calsaza.uikit.ui.news.dialog.NewsDetailPosterDialogFragment;
import cn.calsaza.uikit.ui.news.dialog.NewsReplyDialogFragment;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsModuleInfoResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsPraiseUserResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsCommentResp;
import cn.calsaza.uikit.ui.news.widget.NewsDetailTitleBar;
import cn.calsaza.uikit.ui.share.DetailQrCodeDialogFragment;
import cn.calsaza.uikit.ui.share.ShareDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

/**
 * Detail page of a plain article (mold 0): author header, the HTML body in the web view, source,
 * topic and praisers, then the comment list with paging, and a bottom bar for comment, like, star
 * and share. NewsDetailActivity hands the loaded detail over through TempDataCache.
 */
public class NewsDetailNormalFragment extends BaseBindingFragment<FragmentNewsDetailNormalBinding> {

    /**
     * newInstance stores the detail under this key, and onCreate reads it back with takeValue.
     */
    private static final String NEWS_DETAIL_KEY = "NewsDetailNormalFragment.newsDetail";

    private Context context;
    private NewsClient newsClient;
    @Nullable
    private NewsDetailResp newsDetail;
    /**
     * Empty when no detail arrived. loadCommentPage then returns early, so no comment request is
     * made with a blank id.
     */
    @NonNull
    private String newsId = "";
    /**
     * True when the article has no detail or a comment count of zero or less, and passed to the
     * reply dialog. onCommentStart sets it to false after the first comment begins.
     */
    private boolean noComments;
    /**
     * Draft of an unsent comment, filled from onCommentInput and passed back into the next reply
     * dialog so the text survives closing it.
     */
    @Nullable
    private String replyContent;
    /**
     * Poster waiting for the storage permission outcome; a denial sets it back to null.
     */
    @Nullable
    private Bitmap posterBitmap;

    /**
     * The detail travels through TempDataCache instead of fragment arguments, so this must run
     * before the new instance's onCreate reads the key.
     */
    public static NewsDetailNormalFragment newInstance(@NonNull NewsDetailResp detail) {
        TempDataCache.getInstance().put(NEWS_DETAIL_KEY, detail);
        return new NewsDetailNormalFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        newsClient = new NewsClient(context);
        // If nothing is cached under the key, newsDetail stays null and bindDetail shows the empty
        // state instead of content.
        newsDetail = (NewsDetailResp) TempDataCache.getInstance().takeValue(NEWS_DETAIL_KEY, null);
        newsId = newsDetail == null ? "" : newsDetail.getId();
        // For example, a comment count of 0, or a missing detail, makes noComments true; a count
        // of 3 makes it false.
        noComments = newsDetail == null || newsDetail.getCommentCountValue() <= 0;
    }

    @Override
    protected FragmentNewsDetailNormalBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentNewsDetailNormalBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentNewsDetailNormalBinding b = getBinding();
        b.titleBar.setPossessFragment(this);
        b.titleBar.setNewsHomeClientFactory(newsClient);
        // Left goes back through the host activity; right opens the same share sheet as the third
        // bottom icon.
        b.titleBar.setOnClickNewsDetailTitleBarListener(new NewsDetailTitleBar.NewsDetailTitleBarListener() {
            @Override
            public void onLeftClick() {
                if (getActivity() != null) getActivity().onBackPressed();
            }

            @Override
            public void onRightClick() {
                showShareDialog();
            }
        });
        b.topView.setPossessFragment(this);
        b.topView.setNewsClientFactory(newsClient);
        b.newsView.setPossessFragment(this);
        b.commentView.setPossessFragment(this);
        b.commentView.setNewsHomeClientFactory(newsClient);
        // Pull-to-refresh is off. Only load-more fetches comments, one page per pull.
        b.refreshLayout.setEnableRefresh(false);
        b.refreshLayout.setOnLoadMoreListener(layout -> loadCommentPage());
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        // The comment hint comes from the stored app config and is empty when no config is stored.
        b.textView1.setHint(config == null ? "" : config.getDefaultCommentHint());
        b.textView1.setOnClickListener(v -> openReplyInput());
        // The first icon scrolls the page down to the comment section.
        b.imageFirst.setOnClickListener(v -> b.scrollView.scrollToChild(b.commentView));
        b.checkBox.setOnClickListener(v -> toggleUp());
        b.imageSecond.setOnClickListener(v -> toggleStar());
        b.imageThird.setOnClickListener(v -> showShareDialog());
        // Runs after every listener is set, so the bound views already respond to taps.
        bindDetail();
    }

    private void bindDetail() {
        FragmentNewsDetailNormalBinding b = getBinding();
        // With no detail the shimmer is hidden and textView4 is shown, and no view, praise or
        // comment request is sent.
        if (newsDetail == null) {
            b.shimmerView.hide();
            b.textView4.setVisibility(View.VISIBLE);
            return;
        }
        b.titleBar.showMemberHeader(newsDetail);
        b.topView.bindNews(newsDetail);
        b.textView5.setText(newsDetail.getTitle());
        // The app's base url lets relative links in the article HTML resolve against it; null HTML
        // loads as an empty page.
        b.webView.loadDataWithBaseURL(AppUrls.getInstance().getBaseUrl(),
                newsDetail.getHtmlContent() == null ? "" : newsDetail.getHtmlContent(), "text/html", "utf-8", null);
        b.newsView.bindDetail(newsDetail);
        b.commentView.setTotalCommentCount(newsDetail.getCommentCountValue());
        b.textView2.setText(newsDetail.getCommentCount());
        b.textView3.setText(newsDetail.getUpCount());
        b.checkBox.setChecked(newsDetail.isUp());
        b.imageSecond.setSelected(newsDetail.isStar());
        // When commenting is not allowed, the whole comment bar is hidden.
        b.layout.setVisibility(newsDetail.isAllowComment() ? View.VISIBLE : View.GONE);
        b.shimmerView.hide();

        // Records the view with the current user id, which may be empty for a visitor.
        newsClient.recordView(newsId, UserSessionStore.getCurrentUserId(context));
        // A module info failure is ignored; the news view just never receives the info.
        newsClient.fetchModuleInfo(new ResultCallback<NewsModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(NewsModuleInfoResp info) {
                // Each async callback checks the binding first and skips the update when there is
                // none.
                if (getBinding() != null) getBinding().newsView.setNewsModuleInfoResp(info);
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
        newsClient.fetchPraiseUsers(newsId, new ResultCallback<List<NewsPraiseUserResp>, ApiError>() {
            @Override
            public void onSuccess(List<NewsPraiseUserResp> users) {
                if (getBinding() != null) getBinding().newsView.bindPraises(newsDetail, users);
            }

            @Override
            public void onFail(ApiError error) {
                // On failure the praises are still bound, with a null list, so the praise area
                // gets filled either way.
                if (getBinding() != null) getBinding().newsView.bindPraises(newsDetail, null);
            }
        });
        // Resets the comment view's paging before the first load, so the request starts from the
        // reset page.
        getBinding().commentView.resetPaging();
        loadCommentPage();
    }

    /**
     * Loads the comment page the comment view is at; page 1 replaces the list.
     */
    public void loadCommentPage() {
        if (getBinding() == null || TextUtils.isEmpty(newsId)) return;
        // The page is captured at request time; the callbacks use this copy rather than the
        // comment view's current value.
        final int page = getBinding().commentView.getCurrentPage();
        newsClient.fetchComments(newsId, page, new ResultCallback<PageNewsCommentResp, ApiError>() {
            @Override
            public void onSuccess(PageNewsCommentResp resp) {
                if (getBinding() == null) return;
                getBinding().refreshLayout.finishLoadMore();
                PageInfoResp pageInfo = resp.getPageInfo();
                // For example, page 2 of a total of 3 gives more = true and the next page becomes
                // 3. Page 3 of 3, or a response with no page info, gives more = false, which turns
                // load-more off and hides the footer.
                boolean more = pageInfo != null && page < pageInfo.getTotalPage();
                // Page 1 replaces the shown comments; later pages are appended.
                getBinding().commentView.showComments(page == 1, resp.getInfoList());
                getBinding().commentView.setLoadMore(more);
                getBinding().commentView.setCurrentPage(page + 1);
                getBinding().refreshLayout.setEnableLoadMore(more);
                if (!more) getBinding().commentView.hideLoadMore();
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) return;
                getBinding().refreshLayout.finishLoadMore();
                // A failed first page shows an empty list. A failed later page keeps what is
                // already shown and leaves the stored page unchanged, so the next pull retries it.
                if (page == 1) getBinding().commentView.showComments(true, null);
                getBinding().commentView.hideLoadMore();
            }
        });
    }

    /**
     * Opens the comment input; the draft of an unsent comment comes back next time.
     */
    public void openReplyInput() {
        if (newsDetail == null) return;
        // Passes the no-comments flag and the saved draft into the dialog; the listener below
        // keeps both up to date.
        NewsReplyDialogFragment dialog = NewsReplyDialogFragment.newInstance(true, noComments, newsId, "", replyContent);
        dialog.setCommentListener(new NewsReplyDialogFragment.CommentListener() {
            @Override
            public void onCommentStart() {
                noComments = false;
            }

            @Override
            public void onCommentInput(String content) {
                replyContent = content;
            }

            @Override
            public void onCommentAdded(ResoldCommentResp comment) {
                if (getBinding() != null) getBinding().commentView.addComment(comment);
            }
        });
        // The dialog is added through the child fragment manager with an empty tag.
        getChildFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
    }

    private void toggleUp() {
        // The user id is read before the detail check; it is needed only for the sign-in test and
        // the vote request.
        String userId = UserSessionStore.getCurrentUserId(context);
        if (newsDetail == null) return;
        if (TextUtils.isEmpty(userId)) {
            // The tap has already toggled the checkbox, so it is set back to the stored state
            // before sign-in opens.
            getBinding().checkBox.setChecked(newsDetail.isUp());
            startSignIn();
            return;
        }
        // The same vote call serves both like and unlike; the local state flips only after the
        // server accepts. For example, up = false with a count of 5 becomes up = true with 6. Up =
        // true with 0 would give -1, which is clamped to 0.
        newsClient.submitVote(userId, newsId, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String data) {
                // The detail object is updated even when the view is gone, so the stored state
                // matches the server if the view is bound again.
                boolean up = !newsDetail.isUp();
                int count = newsDetail.getUpCountValue() + (up ? 1 : -1);
                newsDetail.setUp(up);
                newsDetail.setUpCount(String.valueOf(Math.max(count, 0)));
                if (getBinding() == null) return;
                getBinding().checkBox.setChecked(up);
                getBinding().textView3.setText(newsDetail.getUpCount());
            }

            @Override
            public void onFail(ApiError error) {
                // On failure the checkbox goes back to the unchanged stored state.
                if (getBinding() != null) getBinding().checkBox.setChecked(newsDetail.isUp());
            }
        });
    }

    private void toggleStar() {
        if (newsDetail == null) return;
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            startSignIn();
            return;
        }
        // The target state is computed before the request but applied only on success. A failure
        // leaves both the detail and the icon as they were.
        final boolean star = !newsDetail.isStar();
        newsClient.setNewsFavorite(newsId, star, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String data) {
                newsDetail.setStar(star);
                if (getBinding() != null) getBinding().imageSecond.setSelected(star);
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    private void showShareDialog() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || newsDetail == null) return;
        ShareInfoModel shareInfo = new ShareInfoModel(newsDetail.getTitle(), newsDetail.getDescription(),
                newsDetail.getUrl(), newsDetail.getImage());
        // The share config carries the article url, and the current star state is set on it so the
        // sheet starts from that state.
        ShareFuncConfig config = new ShareFuncConfig(newsDetail.getUrl(), true, true, true, true, true);
        config.setStar(newsDetail.isStar());
        activity.openShare(shareInfo, config, new ShareDialogFragment.ShareDialogListener() {
            @Override
            public void onReportClicked() {
                // Report and QR dialogs are built from the same detail fields and added through
                // the child fragment manager with an empty tag.
                ReportInfo info = new ReportInfo(newsDetail.getId(), newsDetail.getMemberName(), newsDetail.getTitle());
                getChildFragmentManager().beginTransaction()
                        .add(ReportDialogFragment.newInstance("article", info, true), "").commitAllowingStateLoss();
            }

            @Override
            public void onScanCodeClicked() {
                DetailQrCodeInfo info = new DetailQrCodeInfo("article", newsDetail.getId(), newsDetail.getTitle(),
                        newsDetail.getDescription(), newsDetail.getImage(), newsDetail.getUrl());
                getChildFragmentManager().beginTransaction()
                        .add(DetailQrCodeDialogFragment.newInstance(info), "").commitAllowingStateLoss();
            }

            @Override
            public void onGeneratePosterClicked() {
                showPosterDialog();
            }

            // Browse history has no action on this page.
            @Override
            public void onBrowseHistoryClicked() {
            }

            @Override
            public void onStarClicked(ShareDialogFragment dialog) {
                // Reuses toggleStar, so the sign-in check and the success-only update apply here
                // too.
                toggleStar();
            }
        });
    }

    /**
     * The poster shows a snapshot of the article body; saving it asks for storage access first.
     */
    private void showPosterDialog() {
        // The snapshot of the web view is passed in both bitmap slots of the poster dialog.
        Bitmap snapshot = snapshotOf(getBinding().webView);
        NewsDetailPosterDialogFragment dialog = NewsDetailPosterDialogFragment.newInstance(newsDetail, snapshot, snapshot);
        dialog.setCallback(new NewsDetailPosterDialogFragment.PosterCallback() {
            @Override
            public void onSave(Bitmap bitmap) {
                // The poster is kept until the permission outcome. saveImageWithPermission then
                // forwards it, and a denial drops it.
                posterBitmap = bitmap;
                NewsDetailNormalFragmentPermissions.requestPermissionsWithCheck(NewsDetailNormalFragment.this);
            }

            @Override
            public void onCancel() {
                dialog.dismissAllowingStateLoss();
            }
        });
        getChildFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
    }

    private static Bitmap snapshotOf(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so each side is clamped to at least
        // 1. A web view not laid out yet gives a 1x1 bitmap.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Draws the view at its current size, so only the visible part of the article is captured.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    void saveImageWithPermission() {
        // Saving is delegated only when the host is NewsDetailActivity; under any other host
        // nothing is saved.
        if (posterBitmap != null && getActivity() instanceof NewsDetailActivity) {
            ((NewsDetailActivity) getActivity()).saveImage(posterBitmap);
        }
    }

    void onSaveDenied() {
        posterBitmap = null;
    }

    void onSaveNeverAskAgain() {
        posterBitmap = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the outcome, with this fragment, to NewsDetailNormalFragmentPermissions.
        NewsDetailNormalFragmentPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
