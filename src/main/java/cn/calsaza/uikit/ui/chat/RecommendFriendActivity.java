/*
 * Lists the current user's friends, lets the user search friends by keyword, and opens a send
 * dialog for the friend tapped. start passes the user id, name and relative position as extras.
 * onCreate reads them, builds the views, loads the friend list through ChatServerClient and
 * applies localized texts. The screen has two RecyclerViews, the friend list and the search
 * results, and the code switches between them on search results and when the search field is
 * cleared. A handler registered with KumanMsgKit for the activity's lifetime closes the screen
 * when it receives message 17.
 */
package cn.calsaza.uikit.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.common.kumanIM.KumanMsgKit;
import cn.calsaza.nativeui.server.client.ChatServerClient;
import cn.calsaza.nativeui.server.resp.ChatFriendInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.ChatFriendInfo;
import cn.calsaza.uikit.ui.chat.adapter.FriendAdapter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import NetworkCallbacks.ResultCallback;

import res.R;

import app.util.KeyboardUtils;

public class RecommendFriendActivity extends BaseActivity {

    /**
     * Application context, set in onCreate before initView; the adapters, layout managers and
     * refreshText all use it.
     */
    private Context context;
    /* 请求参数-当前用户Id */
    private String currentId;
    /* 请求参数-当前用户名称 */
    private String currentName;
    /* 请求参数-关系 */
    private int relativePosition;

    /* 国际化-标题 */
    private TextView titleView;
    /* 输入框 */
    private EditText searchInput;
    /* 搜索按钮 */
    private TextView searchButton;
    /* 好友列表Adapter */
    private FriendAdapter friendAdapter;
    /* 好友列表RecyclerView */
    private RecyclerView friendsRecyclerView;
    /* 搜索好友列表Adapter */
    private FriendAdapter searchResultAdapter;
    /* 搜索好友列表RecyclerView */
    private RecyclerView searchResultRecyclerView;

    private static final String KEY_CURRENT_ID = "RecommendFriendActivity.currentId";
    private static final String KEY_CURRENT_NAME = "RecommendFriendActivity.currentName";
    private static final String KEY_RELATIVE_POSITION = "RecommendFriendActivity.relativePosition";
    /**
     * Created in onCreate before initData, which sends the first request through it.
     */
    private ChatServerClient client;


    /**
     * Only friendInfo is used: the dialog gets the friend plus the current user's name and
     * relative position. commitAllowingStateLoss lets the add go through even after state is
     * saved, so the dialog may not be restored with the activity.
     */
    private void onFriendClicked(int type, int state, ChatFriendInfo friendInfo) {
        getSupportFragmentManager().beginTransaction().add(SendFriendDialogFragment.newInstance(friendInfo, currentName, relativePosition), "").commitAllowingStateLoss();
    }


    /**
     * Opens the same dialog as onFriendClicked, for a tap in the search results.
     */
    private void onSearchFriendClicked(int type, int state, ChatFriendInfo friendInfo) {
        getSupportFragmentManager().beginTransaction().add(SendFriendDialogFragment.newInstance(friendInfo, currentName, relativePosition), "").commitAllowingStateLoss();
    }

    /**
     * Ignores a null or destroyed caller; onCreate reads back the extras written here.
     */
    public static void start(Activity activity, String currentId,String currentName, int relativePosition) {
        if (null == activity || activity.isDestroyed()) {
            return;
        }
        Intent starter = new Intent(activity, RecommendFriendActivity.class);
        starter.putExtra(KEY_CURRENT_ID, currentId);
        starter.putExtra(KEY_CURRENT_NAME, currentName);
        starter.putExtra(KEY_RELATIVE_POSITION, relativePosition);
        activity.startActivity(starter);
    }


    /**
     * loadText
     */
    private void refreshText() {
        // A null config means no cached site texts, so every label falls back to its string
        // resource.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);

        if (titleView != null) titleView.setText((textSiteConfigResp == null) ? getString(R.string.chat_recommend_friend) : textSiteConfigResp.getTextRecommendFriend());
        if (searchButton != null) searchButton.setText((textSiteConfigResp == null) ? getString(R.string.team_members_search) : textSiteConfigResp.getTextSearch());
        if (searchInput != null) searchInput.setHint((textSiteConfigResp == null) ? getString(R.string.chat_friend_search) : textSiteConfigResp.getTextSearchFriend());

        // Each adapter refreshes its own labels from the same config, null included.
        if (friendAdapter != null) friendAdapter.refreshText(textSiteConfigResp);
        if (searchResultAdapter != null) searchResultAdapter.refreshText(textSiteConfigResp);

    }

    /**
     * Sends the keyword as typed. Every outcome shows the search list and hides the friend list.
     * Success with entries fills the search list. Failure or an empty or null list hands refresh a
     * null list. Either way the search panel stays up until the field is cleared.
     */
    private void searchFriends(String keyword) {
        client.getFriendList(keyword, new ResultCallback<List<ChatFriendInfoResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                friendsRecyclerView.setVisibility(View.GONE);
                searchResultRecyclerView.setVisibility(View.VISIBLE);
                searchResultAdapter.refresh(null);
            }

            @Override
            public void onSuccess(List<ChatFriendInfoResp> chatFriendInfoRespList) {
                if (chatFriendInfoRespList != null && !chatFriendInfoRespList.isEmpty()) {
                    friendsRecyclerView.setVisibility(View.GONE);
                    searchResultRecyclerView.setVisibility(View.VISIBLE);
                    List<ChatFriendInfo> list = new ArrayList<>();
                    // Keeps only user id, name and avatar from each response entry, in response
                    // order.
                    for (ChatFriendInfoResp respBean : chatFriendInfoRespList) {
                        ChatFriendInfo chatTeamInfo = new ChatFriendInfo(respBean.getUserId(), respBean.getName(), respBean.getAvatar());
                        list.add(chatTeamInfo);
                    }
                    searchResultAdapter.refresh(list);
                }else{
                    friendsRecyclerView.setVisibility(View.GONE);
                    searchResultRecyclerView.setVisibility(View.VISIBLE);
                    searchResultAdapter.refresh(null);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the friend list for currentId. Success with entries fills friendAdapter, and
        // failure or an empty or null list hands it a null list. Every outcome shows the friend
        // list and hides the search results.
        client.getFriendInfos(currentId, new ResultCallback<List<ChatFriendInfoResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                friendsRecyclerView.setVisibility(View.VISIBLE);
                friendAdapter.refresh(null);
                searchResultRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<ChatFriendInfoResp> chatFriendInfoRespList) {
                if (chatFriendInfoRespList != null && !chatFriendInfoRespList.isEmpty()) {
                    friendsRecyclerView.setVisibility(View.VISIBLE);
                    searchResultRecyclerView.setVisibility(View.GONE);
                    List<ChatFriendInfo> list = new ArrayList<>();
                    for (ChatFriendInfoResp respBean : chatFriendInfoRespList) {
                        ChatFriendInfo chatTeamInfo = new ChatFriendInfo(respBean.getUserId(), respBean.getName(), respBean.getAvatar());
                        list.add(chatTeamInfo);
                    }
                    friendAdapter.refresh(list);
                }else{
                    friendsRecyclerView.setVisibility(View.VISIBLE);
                    friendAdapter.refresh(null);
                    searchResultRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * init view
     */
    @Override
    protected void initView() {

        LinearLayout linearLayout = getView(R.id.select_dialog_content_view);
        // Pushes the content below the status bar: a top margin of 16 px with a 24 px status bar
        // becomes 40 px. The cast needs the container's parent to be a FrameLayout.
        int statusBarHeight = super.getStatusBarHeight();
        FrameLayout.LayoutParams linearLayoutLayoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        linearLayoutLayoutParams.topMargin += statusBarHeight;
        linearLayout.setLayoutParams(linearLayoutLayoutParams);

        ImageView tlBack = findViewById(R.id.tl_back);

        tlBack.setOnClickListener(v -> {
           RecommendFriendActivity.this.finish();
        });

        titleView = findViewById(R.id.tv_title);

        searchInput = findViewById(R.id.et_friend_search_text);
        // Tapping the field turns input back on after a list scroll has disabled it.
        searchInput.setOnClickListener(v -> KeyboardUtils.enable(searchInput));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field returns to the friend list without a request; typing text
                // does not start a search by itself.
                if (TextUtils.isEmpty(s.toString())) {
                    friendsRecyclerView.setVisibility(View.VISIBLE);
                    searchResultRecyclerView.setVisibility(View.GONE);
                }
            }
        });


        // 搜索
        searchButton = findViewById(R.id.tv_search);
        searchButton.setOnClickListener(v -> {
            // The text is not trimmed: a single space counts as non-empty and is sent as the
            // keyword, while an empty field is ignored.
            String trim = searchInput.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                // 不作处理
            } else {
                searchFriends(trim);
            }
        });


        friendsRecyclerView = findViewById(R.id.rv_friends);
        friendsRecyclerView.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        friendAdapter = new FriendAdapter(context);
        friendsRecyclerView.setAdapter(friendAdapter);
        friendAdapter.setOnClickItemListener((position, id, data) -> {
            onFriendClicked(position, id, data);
        });
        // Any scroll of the friend list disables the search field, and the search result list
        // below does the same.
        friendsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                KeyboardUtils.disableEditText(searchInput);
            }
        });

        searchResultRecyclerView = findViewById(R.id.rv_search_result);
        searchResultRecyclerView.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        searchResultAdapter = new FriendAdapter(context);
        searchResultRecyclerView.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnClickItemListener((position, id, data) -> {
            onSearchFriendClicked(position, id, data);
        });
        searchResultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                KeyboardUtils.disableEditText(searchInput);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recomend_friend);
        context = getApplicationContext();

        client = new ChatServerClient(this);

        // Each instance keeps its own handler.
        // onDestroy clears and unregisters it.
        KumanMsgKit.addEventHandler(handler = new ActivityHandler(Looper.getMainLooper(), this));

        // With no intent, the id and name are empty and the position is 0. With an intent that
        // lacks an extra, getStringExtra gives null and the position falls back to 0.
        Intent intent = getIntent();
        currentId = intent == null ? "" : intent.getStringExtra(KEY_CURRENT_ID);
        currentName = intent == null ? "" : intent.getStringExtra(KEY_CURRENT_NAME);
        relativePosition = intent == null ? 0 : intent.getIntExtra(KEY_RELATIVE_POSITION, 0);


        // initView must run before initData, because the request callbacks use the RecyclerViews
        // and adapters it creates.
        initView();
        initData();
        refreshText();
    }

    @Override
    protected void onDestroy() {
        // Drops queued messages, then unregisters the handler that onCreate registered with
        // KumanMsgKit.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        KumanMsgKit.removeEventHandler(handler);
    }

    private ActivityHandler handler;

    /**
     * The handler holds the activity through WeakReferenceHandler, which passes it to
     * handleMessage as ref; messages that arrive with a null ref are dropped.
     */
    private static class ActivityHandler extends WeakReferenceHandler<RecommendFriendActivity> {
        ActivityHandler(Looper target, RecommendFriendActivity ref) {
            super(target, ref);
        }

        @Override
        protected void handleMessage(RecommendFriendActivity ref, Message msg) {
            if (ref == null) return;
            switch (msg.what) {
                // Message 17 closes the screen; every other what value is ignored.
                case 17:
                    ref.finish();
                    break;
            }
        }
    }
}
