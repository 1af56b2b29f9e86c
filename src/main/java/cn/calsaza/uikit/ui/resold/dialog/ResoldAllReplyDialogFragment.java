/*
 * Bottom dialog that lists, page by page, all replies under one main comment and lets the user
 * like, unlike, reply to or open the author of each one. showLoading resets the paging state and
 * calls finishRefresh, which requests the adapter's current page from NavFuncClient.loadReplies.
 * The result goes to showPage or showError, which update the adapter's page, its has-more flag and
 * the footers. Later pages are requested through hideLoading, from both the load-more listener and
 * the scroll prefetch. isLoading and loadGeneration are shared by these methods, so only one
 * request runs and answers from before a reset are dropped.
 */
package cn.calsaza.uikit.ui.resold.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageResoldCommentResp;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.base.PageLoadCallback;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.ui.resold.R;
import cn.calsaza.uikit.ui.resold.ResoldBusinessActivity;
import cn.calsaza.uikit.ui.resold.adapter.ResoldInfoReplyAdapter;
import cn.calsaza.uikit.ui.resold.databinding.DialogFragmentResoldAllReplyBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

/**
 * 二手信息-全部回复
 */
public class ResoldAllReplyDialogFragment extends BaseDialogBindingFragment<DialogFragmentResoldAllReplyBinding>
        implements PageLoadCallback<ResoldCommentResp> {

    //主评论id
    private static final String ARG_COMMENT_ID = ResoldAllReplyDialogFragment.class.getSimpleName() + ".commentID";
    /**
     * Set from requireContext in onCreate; used by the client, toasts and createBinding.
     */
    private Context context;

    /**
     * Replaced with a new instance on each onRefresh, and created on demand in finishRefresh if
     * missing.
     */
    private NavFuncClient client;
    /**
     * Main comment whose replies are loaded. It is empty with no arguments, and null when the
     * arguments lack the key.
     */
    private String commentId;
    private String replyText;
    private String allReplyText;

    /**
     * Created in initDialog. It also holds the page number (getPage, setPage) and the has-more
     * flag, which is read through isLoading.
     */
    private ResoldInfoReplyAdapter adapter;

    //当前预加载的position, 由于多个地方都有回调，避免重复预加载
    private int preloadPosition = 0;

    //是否正在刷新
    private boolean isRefreshing = false;
    //是否正在加载数据
    private boolean isLoading = false;
    //请求代次，重置后旧请求的回调被忽略
    private int loadGeneration = 0;

    /**
     * On success, clears the like state of the row at the position captured at tap time. On
     * failure, toasts the error's message.
     */
    private void unlikeComment(String commentId, int position) {
        if (client == null) {
            return;
        }
        client.cancelLike(commentId, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                CommonUtil.showToast(context, error.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                if (adapter != null) {
                    adapter.updateUpState(position, false);
                }
            }
        });
    }

    /**
     * Business authors open the business screen by business id. Other authors open a detail page
     * whose URL is built from the base URL and the user id. Nothing happens without an activity.
     */
    private void openUserPage(ResoldCommentResp replyResp) {
        if (replyResp == null) {
            return;
        }

        if (replyResp.isUserBusiness()) {
            if (getActivity() != null) {
                ResoldBusinessActivity.open(getActivity(), replyResp.getBusinessId());
            }
        } else {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).openDetailPage(AppUrls.getInstance().getBaseUrl() + "/u/user-" + replyResp.getUserId() + ".html");
            }
        }
    }

    /**
     * Starts a fresh load from the reset state. It is called once from onCreateDialog, after
     * initDialog has created the adapter.
     */
    private void reload() {
        showLoading();
    }

    /**
     * Pull-up load more goes through hideLoading, which either requests the next page or marks the
     * list as finished.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        hideLoading();
    }

    /**
     * Opens ReplySomeoneDialogFragment in reply mode, targeting the tapped reply's id and putting
     * its username in the hint. Without login, only openSignIn runs.
     */
    private void openReplyDialog(Object item, Boolean isLogin) {
        if (!isLogin) {
            openSignIn();
            return;
        }

        if (getActivity() != null) {
            ResoldCommentResp reply = (ResoldCommentResp) item;
            String targetName = reply.getUsername();
            ReplySomeoneDialogFragment dialogFragment = ReplySomeoneDialogFragment.newInstance(false, reply.getId(), targetName);
            // Added with an empty tag and committed allowing state loss.
            getActivity().getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
        }
    }

    //回复留言项的操作回调
    private void onItemAction(int itemPosition, int action, Object data) {
        // Null data and unknown actions do nothing. Every handled action casts data to
        // ResoldCommentResp.
        if (data == null) {
            return;
        }
        switch (action) {
            case ResoldInfoReplyAdapter.ACTION_LIKE:
                //评论点赞
                likeComment(((ResoldCommentResp) data).getId(), itemPosition);
                break;
            case ResoldInfoReplyAdapter.ACTION_CANCEL_LIKE:
                //评论取消点赞
                unlikeComment(((ResoldCommentResp) data).getId(), itemPosition);
                break;
            // Replying needs login, which is checked asynchronously before openReplyDialog runs.
            case ResoldInfoReplyAdapter.ACTION_REPLY:
                //弹出回复留言对话框
                UserSessionStore.getInstance().isLoggedIn(isLogin -> {
                    openReplyDialog(data, isLogin);
                });
                break;
            case ResoldInfoReplyAdapter.ACTION_USER_PROFILE:
                //打开用户的相关页面
                openUserPage((ResoldCommentResp) data);
                break;
        }
    }

    /**
     * The comment id travels in the arguments Bundle and is read back in onCreate.
     */
    public static ResoldAllReplyDialogFragment newInstance(String commentId) {
        ResoldAllReplyDialogFragment dialog = new ResoldAllReplyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_COMMENT_ID, commentId);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Uses site config texts when cached, otherwise string resources. It runs in onCreate, so
     * initDialog and showPage can use these texts.
     */
    private void loadTextConfig() {
        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        replyText = textConfig == null ? getString(R.string.reply_hint) : textConfig.getTextReply();
        allReplyText = textConfig == null ? getString(R.string.all_reply_hint) : textConfig.getTextAllReply();
    }

    /**
     * Mirror of unlikeComment: on success, it marks the row at position as liked.
     */
    private void likeComment(String commentId, int position) {
        if (client == null) {
            return;
        }
        client.like(commentId, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                CommonUtil.showToast(context, error.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                if (adapter != null) {
                    adapter.updateUpState(position, true);
                }
            }
        });
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        // Load more and the scroll prefetch share hideLoading as their entry point.
        getBinding().refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        getBinding().tvReply.setText(replyText);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().rvReply.setLayoutManager(layoutManager);
        adapter = new ResoldInfoReplyAdapter(context);
        adapter.setOnClickItemListener((position, action, data) -> {
            onItemAction(position, action, data);
        });
        // Prefetch starts once the last visible row is within five of the item count. With 20
        // items, showing row 15 triggers it (15 >= 20 - 5). Row 16 triggers again because it
        // differs from preloadPosition, but the isLoading guard in finishRefresh keeps it to one
        // request.
        getBinding().rvReply.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findLastVisibleItemPosition();
                if (position < 0) {
                    //防御
                } else if (preloadPosition != position && position >= adapter.getItemCount() - 5) {
                    preloadPosition = position;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    hideLoading();
                }
            }
        });
        getBinding().rvReply.setAdapter(adapter);
    }

    @Override
    protected DialogFragmentResoldAllReplyBinding createBinding(ViewGroup container) {
        return DialogFragmentResoldAllReplyBinding.inflate(LayoutInflater.from(context), container, false);
    }

    /**
     * Resets paging and footers and bumps loadGeneration, so any in-flight answer is ignored. It
     * clears isLoading so a new request can start, then requests the page through finishRefresh.
     * During a pull-to-refresh the old items are kept until the new page arrives.
     */
    @Override
    public void showLoading() {
        preloadPosition = 0;
        if (getBinding() != null) {
            getBinding().loadMoreFooter.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }

        if (adapter != null) {
            adapter.reset();
            if (!isRefreshing) {
                adapter.resetItems();
            }
        }
        isLoading = false;
        loadGeneration++;
        finishRefresh();
    }

    /**
     * If the adapter still expects more pages, clears the no-more state and requests the next
     * page. Otherwise it shows the no-more footer and ends load-more.
     */
    @Override
    public void hideLoading() {
        if (adapter != null && adapter.isLoading()) {
            if (getBinding() != null) {
                getBinding().loadMoreFooter.setNoMoreData(false);
            }
            finishRefresh();
        } else {
            if (getBinding() != null) {
                getBinding().loadMoreFooter.setNoMoreData(true);
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Same has-more flag that hideLoading checks.
     */
    @Override
    public boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }

    /**
     * hasMore compares page numbers. Page 2 of 3 sets has-more and moves the adapter's next page
     * to 3. Page 3 of 3 finishes load-more with no more data and appends the no-more row. While
     * the adapter is on page 1, the list is replaced and the header shows allReplyText, a dot and
     * the total count, e.g. text·12. Later pages are added to the list.
     */
    @Override
    public void showPage(@NonNull PageInfoResp page, List<ResoldCommentResp> list) {
        // Converts the page's replies through getLowerCommentList into the list handed to the
        // adapter.
        List<ResoldCommentResp> dataList = ResoldCommentResp.getLowerCommentList(null, new ResoldCommentResp.LowerComment("0", list));
        int currentPage = page.getCurrentPage();
        boolean hasMore = currentPage < page.getTotalPage();
        if (adapter != null) {
            adapter.setLoading(hasMore);
            if (adapter.getPage() == 1) {
                // 给数据设置总数
                getBinding().tvAllReplyCount.setText(TextUtils.concat(allReplyText, "·", String.valueOf(page.getTotalCountAll())));
                adapter.setComments(true, dataList);
            } else {
                adapter.setComments(false, dataList);
            }
        }

        if (adapter != null && adapter.isLoading()) {
            adapter.setPage(currentPage + 1);
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
            }
            if (getBinding() != null)
                getBinding().loadMoreFooter.setNoMoreData(false);

        } else {
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().loadMoreFooter.setNoMoreData(true);
            }
            if (adapter != null)
                adapter.addNoMore();
        }
    }

    /**
     * Also used for an empty result. On page 1 the list is refreshed with null and the footer is
     * hidden; on later pages null is appended.
     */
    @Override
    public void showError() {
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }

        if (adapter != null) {
            if (adapter.getPage() == 1) {
                List<ResoldCommentResp> dataList = null;
                adapter.refresh(dataList);
                if (getBinding() != null)
                    getBinding().loadMoreFooter.setVisibility(View.GONE);
            } else {
                adapter.appendComments(null);
            }
        }
    }

    @Override
    public void finishRefresh() {
        // Despite the name, this starts a request for the adapter's current page. isLoading blocks
        // a second request until this one ends or a reset supersedes it, and both callbacks clear it.
        if (isLoading)
            return;
        // The generation is captured now. If showLoading runs before the answer arrives, both
        // callbacks return without touching any state.
        isLoading = true;
        final int generation = loadGeneration;
        // The page defaults to 1 when the adapter does not exist yet.
        int page = adapter == null ? 1 : adapter.getPage();
        if (client == null) {
            client = new NavFuncClient(context);
        }
        client.loadReplies(commentId, page, new ResultCallback<PageResoldCommentResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (generation != loadGeneration)
                    return;
                // Clearing isRefreshing here means the next showLoading empties the items again,
                // unless onRefresh sets the flag first.
                isRefreshing = false;
                if (getBinding() != null)
                    getBinding().refreshLayout.finishRefresh();
                showError();
                isLoading = false;
            }

            @Override
            public void onSuccess(PageResoldCommentResp responseModel) {
                if (generation != loadGeneration)
                    return;
                isRefreshing = false;
                if (getBinding() != null)
                    getBinding().refreshLayout.finishRefresh();
                // A null response, missing page info or a total count of zero or less all go to
                // showError, so an empty reply list is handled like a failure.
                if (responseModel == null) {
                    showError();
                } else {
                    PageInfoResp page = responseModel.getPageInfo();
                    if (page == null || page.getTotalCount() <= 0) {
                        showError();
                    } else {
                        showPage(page, responseModel.getInfoList());
                    }
                }
                // Cleared last, so a second request stays blocked while showPage or showError
                // runs.
                isLoading = false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        this.client = new NavFuncClient(context);
        Bundle args = getArguments();
        // getString without a default gives null when the Bundle lacks the key.
        commentId = args == null ? "" : args.getString(ARG_COMMENT_ID);
        loadTextConfig();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R.style.resold_all_reply_dialog);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height follows the content, anchored at the bottom across the full width.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.bottom_dialog_animation;
            window.setAttributes(params);
        }
        initDialog(dialog);
        // Must follow initDialog, because the request reads its page from the adapter created
        // there.
        reload();
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Pull-to-refresh marks refreshing, so showLoading keeps the current items. It then uses a new
     * client and reloads from the reset page.
     */
    @Override
    public void onRefresh() {
        preloadPosition = 0;
        isRefreshing = true;

        this.client = new NavFuncClient(context);
        showLoading();
    }
}
