/*
 * Drives the message tab from onCreateView and onResume. View setup wires the title bar, the list
 * adapter, the notice view and pull-to-refresh, and every resume or pull calls loadAll. loadAll
 * starts three independent requests. Each callback first checks binding, which onDestroyView sets
 * to null, so replies that arrive after the view is gone are dropped. Only the conversation
 * request ends the refresh spinner, on success or failure. With no signed-in user the adapter is
 * refreshed with null and no request is made.
 */
package cn.calsaza.uikit.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.server.client.ChatServerClient;
import cn.calsaza.nativeui.server.client.MessageApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.MessageCountResp;
import cn.calsaza.nativeui.server.resp.MessageInfoResp;
import cn.calsaza.nativeui.server.resp.PageSystemNotificationResp;
import cn.calsaza.nativeui.server.resp.SystemNotificationResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.databinding.FragmentMessageBinding;
import cn.calsaza.uikit.ui.chat.KumanChatActivity;
import cn.calsaza.uikit.ui.message.adapter.MessageAdapter;

import java.util.List;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

/**
 * The message tab: the latest system notice (opens SystemNotificationActivity), the up / comment
 * counts, and the signed-in user's conversations (each opens the private chat). Pull to refresh
 * reloads all three; the title bar's "all read" clears the unread badges.
 */
public class MessageFragment extends BaseFragment {
    private FragmentMessageBinding binding;
    private MessageAdapter adapter;
    private ChatServerClient chatClient;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMessageBinding.inflate(inflater, container, false);
        ((ViewGroup.MarginLayoutParams) binding.titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        chatClient = new ChatServerClient(requireContext());
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(requireContext());
        binding.titleBar.setPossessFragment(this);
        binding.titleBar.applyTextConfig(config);
        // The lambda reads adapter only when tapped, so it works although adapter is assigned on
        // the next line.
        binding.titleBar.setOnCleanMessageListener(() -> adapter.markAllRead());
        adapter = new MessageAdapter(requireContext());
        adapter.setOnClickItemListener((position, code, item) -> onItemClick(position, code, item));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.messageView.setOnClickListener(v -> SystemNotificationActivity.start(this));
        binding.refreshLayout.setOnRefreshListener(layout -> loadAll());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again each time the fragment resumes, not only on first creation.
        loadAll();
    }

    private String currentUserId() {
        return UserSessionStore.getCurrentUserId(requireContext());
    }

    private void loadAll() {
        // Guards calls that come after onDestroyView has set the binding to null.
        if (binding == null) {
            return;
        }
        String userId = currentUserId();
        if (TextUtils.isEmpty(userId)) {
            // Signed out: the adapter gets null and the spinner stops. The notice and count views
            // keep whatever they last showed.
            adapter.refresh(null);
            binding.refreshLayout.finishRefresh();
            return;
        }
        loadNotice();
        loadCounts(userId);
        loadConversations(userId);
    }

    private void loadNotice() {
        // Asks only for page 1 and shows its first entry. An empty or missing list passes null to
        // the notice view.
        new MessageApiClient(requireContext()).fetchPage(1, new ResultCallback<PageSystemNotificationResp, ApiError>() {
            @Override
            public void onSuccess(PageSystemNotificationResp page) {
                if (binding == null) {
                    return;
                }
                List<SystemNotificationResp> list = page == null ? null : page.getSystemNotificationList();
                // A null config gives the notice an empty label.
                TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(requireContext());
                binding.messageView.updateNotification(list == null || list.isEmpty() ? null : list.get(0),
                        config == null ? "" : config.getTextSystemNotification());
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    private void loadCounts(String userId) {
        new ServerApiClient(requireContext()).loadMessageCount(userId, new ResultCallback<MessageCountResp, ApiError>() {
            @Override
            public void onSuccess(MessageCountResp count) {
                // A null reply leaves both counts as they were.
                if (binding == null || count == null) {
                    return;
                }
                binding.funcFirst.setUpCount(count.getUpCount());
                // The second function view shows the comment count through the same setter the
                // first view uses for ups.
                binding.funcSecond.setUpCount(count.getCommentCount());
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    private void loadConversations(String userId) {
        chatClient.getMessageList(userId, new ResultCallback<List<MessageInfoResp>, ApiError>() {
            @Override
            public void onSuccess(List<MessageInfoResp> list) {
                if (binding == null) {
                    return;
                }
                adapter.refresh(list);
                // Only this request stops the refresh, so the spinner can end before the notice
                // and the counts have replied.
                binding.refreshLayout.finishRefresh();
            }

            @Override
            public void onFail(ApiError error) {
                if (binding != null) {
                    binding.refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void onItemClick(int position, int code, MessageInfoResp item) {
        // Only taps coded CLICK_CONTENT open a chat, and only while the fragment has an activity.
        if (code != MessageAdapter.CLICK_CONTENT || item == null || getActivity() == null) {
            return;
        }
        // Marks the row read before the chat opens.
        adapter.markRead(position);
        // The signed-in user is passed with an empty name and avatar; the other party carries the
        // name and avatar from the list item.
        KumanChatActivity.startChat(getActivity(), new KMUserInfo(currentUserId(), "", ""),
                new KMUserInfo(item.getTargetUserId(), item.getUserName(), item.getUserAvatar()));
    }

    /** Asked by the title bar when a signed-out user taps search or friends. */
    public void showNoPermissionHint() {
        // Hands off to the base fragment's sign-in flow.
        startSignIn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes the pending callbacks' null checks skip their work.
        binding = null;
    }
}
