/*
 * Shows the header and action bar of a news video detail page inside a scroll view: the author
 * block with a follow button, title, top flag, source, a collapsible description, and the like,
 * collect, comment, share and praise-avatar controls. refreshText, which initConfigBeforeView
 * calls, loads the localized labels, and initView then inflates the layout and wires its
 * listeners. bindData and bindPraiseUsers fill the views from server responses. Like and follow
 * requests go straight through NewsClient and change the checkboxes only on success. Collect,
 * comment, share and praise-layout taps are passed to the NewsDetailActionListener, and praise
 * avatars are drawn from the praiseUsers list.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.ConfirmCancelFollowDialogFragment;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.NewsSpecificDetailActivity;
import cn.calsaza.uikit.ui.news.adapter.NewsPraiseAvatarAdapter;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsPraiseUserResp;
import cn.calsaza.uikit.ui.widget.ExpandableTextView;
import error.ApiError;
import NetworkCallbacks.ResultCallback;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll view holding one article's detail header; every view field is looked up in initView, so
 * the bind and refresh methods must not be called before it.
 */
public class NewsDetailVideoView extends BaseScrollView {
    // 布局信息
    private ViewGroup containerView;
    // 头像布局，图片展示
    private ImageView avatarView;
    // 昵称
    private TextView memberNameView;
    // 关注按钮
    private CheckBox followCheckBox;
    /**
     * Clickable row around the avatar and nickname; bindData makes it open the author's media
     * page.
     */
    private ViewGroup authorView;
    // 粉丝数
    private TextView fansCountView;
    // 发文数
    private TextView articleCountView;
    // 主题
    private TextView titleView;
    // 置顶标
    private TextView flagView;
    // 来源布局
    private ViewGroup sourceLinkView;
    // 原创
    private TextView originalView;
    // 来源指向
    private TextView sourceTextView;
    // 来源名称
    private TextView sourceNameView;
    // 作者
    private TextView writerView;
    // 专题按钮
    private TextView specificView;
    // 浏览数和发布时间
    private TextView browseView;
    // 内容
    private ExpandableTextView descriptionView;
    // 点赞布局
    private ViewGroup praiseView;
    // 点赞头像列表
    private RecyclerView praiseRecyclerView;
    // 点过赞的用户列表
    private final List<NewsPraiseUserResp> praiseUsers = new ArrayList<>();
    // 点赞适配器
    private NewsPraiseAvatarAdapter praiseAdapter;
    // 点赞XXXX人
    private TextView praiseCountView;
    // 点赞
    private CheckBox upCheckBox;
    // 点赞个数
    private TextView upCountView;
    // 收藏
    private CheckBox starCheckBox;
    // 收藏
    private TextView starResultView;
    /**
     * Comment count label; tapping it is forwarded to actionListener.onClickComment.
     */
    private TextView commentCountView;
    /**
     * Share label; its text comes from shareText and taps go to actionListener.onClickShare.
     */
    private TextView shareView;

    /**
     * Client used for the follow and vote requests; while it is null, followUser and toggleUp send
     * nothing.
     */
    private NewsClient newsHomeClient;
    /**
     * Hosting fragment, used to open pages, start sign-in and show the unfollow dialog; each use
     * checks it for null first.
     */
    private BaseFragment possessFragment;
    /**
     * Receiver for the taps this view does not handle itself (share, collect, comment, praise
     * layout).
     */
    private NewsDetailActionListener actionListener;
    // 文字设置项
    // 关注
    private String concernText;
    // 已关注
    private String hasConcernText;
    // 点赞
    private String praiseText;
    // 点赞超过1人
    private String morePraiseHint;
    // 点赞只有1人
    private String onlyOnePraiseHint;
    // 暂无点赞
    private String noPraiseHint;
    // 来源
    private String sourcePrefix;
    // 编辑人员
    private String editorPrefix;
    // 粉丝
    private String fansSuffix;
    // 视频
    private String videoSuffix;
    // 已收藏
    private String hasCollectText;
    // 收藏
    private String collectText;
    // 置顶文章
    private String topNewsText;
    // 分享
    private String shareText;

    // 是否已关注
    private boolean following = false;
    // 播放选中动画
    private void playCheckAnimation(CheckBox checkBox) {
        // A null box is ignored, so callers need not check.
        if (checkBox == null) {
            return;
        }
        // A new Animator is inflated on each call, so a repeated tap never restarts an animator
        // that is still running.
        Animator animator = AnimatorInflater.loadAnimator(context2, NewsResources.AnimatorIds.checkAnimator);
        animator.setTarget(checkBox);
        // Only the collect box gets the end listener, which switches its label to the collected
        // text once the animation has finished.
        if (checkBox == starCheckBox) {
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    starResultView.setText(hasCollectText);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });
        }

        // The other three callbacks are left empty because only the end of the animation matters
        // here.
        animator.start();
    }

    // 关注或者取消关注
    final void followUser(NewsDetailResp resp,boolean isFollow){
        // An empty current user id means nobody is signed in, so the user is sent to sign-in and
        // no request is made.
        String userId = UserSessionStore.getCurrentUserId(context2);
        if (TextUtils.isEmpty(userId)){
            if (possessFragment != null){
                possessFragment.startSignIn();
            }
        }else {
            if (newsHomeClient !=null && resp != null){
                // The same followMember request is sent for both follow and unfollow; isFollow
                // only decides which local state is written when the request succeeds.
                newsHomeClient.followMember(resp.getUserId(), new ResultCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String s) {
                        // following is updated before the checkbox so that the next onFollowClick
                        // reads the new state.
                        following = isFollow;
                        // setChecked fires the checked-change listener set in initView, which
                        // restyles the button to match.
                        followCheckBox.setChecked(isFollow);
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        // On failure the follow state and checkbox stay unchanged; a toast is
                        // shown only when an error object is given.
                        if (apiError != null){
                            CommonUtil.showToast(context2,apiError.getMsg());
                        }
                    }
                });
            }
        }
    }

    // 关注按钮切换
    private void onFollowCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This runs on every change of the checked state, including calls to setChecked from code,
        // so the style always follows the checked flag.
        if (isChecked){
            showFollowedState();
        }else {
            showUnfollowedState();
        }
    }

    // 点击评论
    private void onCommentClick(View v) {
        // Repeated quick taps on the comment label are dropped, so the listener is called once per
        // burst.
        if (CommonUtil.isFastDoubleClick(commentCountView)) {
            return;
        }
        // Without a listener the tap has no effect.
        if (actionListener != null) {
            actionListener.onClickComment();
        }
    }

    // 点击分享
    private void onShareClick(View v) {
        if (CommonUtil.isFastDoubleClick(shareView)) {
            return;
        }
        if (actionListener != null) {
            actionListener.onClickShare();
        }
    }

    // 点击点赞布局
    private void onPraiseClick(View v) {
        // The tap check is keyed on praiseView, the whole praise row.
        if (CommonUtil.isFastDoubleClick(praiseView)) {
            return;
        }
        if (actionListener != null) {
            actionListener.onClickPraise();
        }
    }

    // 点击点赞头像
    private void onPraiseAvatarClick(int position,int itemType,String uid) {
        // The adapter hands over the tapped user's uid, which is opened as a page in the hosting
        // fragment.
        if (possessFragment != null) {
            possessFragment.openLoadPage(uid);
        }
    }

    /**
     * 将用户加入点赞列表，已存在则移到末尾
     */
    private void addPraiseUser(UserSession session) {
        // A null session adds nothing and leaves the praise hint unchanged.
        if (session == null) {
            return;
        }
        // The session is turned into a praise entry with the same id, avatar and name fields the
        // adapter shows.
        NewsPraiseUserResp user = new NewsPraiseUserResp();
        user.setId(session.getUserId());
        user.setAvatar(session.getAvatarUrl());
        user.setUsername(session.getNickName());
        if (!praiseUsers.isEmpty()) {
            for (int i = 0, size = praiseUsers.size(); i < size; i++) {
                NewsPraiseUserResp u = praiseUsers.get(i);
                // Null entries in the list are skipped when searching for duplicates.
                if (u == null) {
                    continue;
                }
                String id1 = u.getId();
                String id2 = user.getId();
                // If either id is empty the method returns at once, so the user is not added and
                // the view is not refreshed.
                if (TextUtils.isEmpty(id1) || TextUtils.isEmpty(id2)) {
                    return;
                }
                // A match is removed and re-added at the end below, so each user appears once and
                // the newest praiser is always last.
                if (id1.equals(id2)) {
                    // The loop ends right after the removal, so the index shift caused by remove
                    // never matters.
                    praiseUsers.remove(i);
                    break;
                }
            }

        }
        praiseUsers.add(user);
        // The newly added user is passed on so the hint names them.
        refreshPraiseView(user);

    }

    /**
     * Hides the inner container from the layout while this scroll view itself stays visible;
     * showContainer reverses it.
     */
    public void hideContainer() {
        if (containerView != null) {
            containerView.setVisibility(GONE);
        }
    }

    public void subscribePraiseEvents() {
        // addPraiseUser is handed over as the callback, so the session the store delivers is added
        // to the praise avatars.
        UserSessionStore.getInstance().getUserSession(this::addPraiseUser);
    }

    private void onDetailStarLabelClick(View v) {
        // Tapping the collect label acts exactly like tapping the collect box.
        starCheckBox.performClick();
    }

    // 点击收藏
    private void onStarClick(NewsDetailResp data, View view) {
        // A tap on a CheckBox toggles it before the click listener runs, so toggling again
        // restores the previous state; the listener decides the final state.
        starCheckBox.setChecked(!starCheckBox.isChecked());
        if (actionListener != null) {
            // The third argument is the opposite of the bound star flag, meaning the state being
            // requested; the box and label are passed so the listener can update them.
            actionListener.onClickStar(starCheckBox, starResultView, !data.isStar());
        }
    }

    // 点击头像以及昵称
    private void onAuthorClick(NewsDetailResp resp,View view){
        // Rapid repeated taps on the author row are ignored.
        if (CommonUtil.isFastDoubleClick(authorView)) {
            return;
        }
        if (possessFragment != null) {
            // The author row opens the media URL of the bound response, not the member id.
            possessFragment.openLoadPage(resp.getMediaUrl());
        }
    }

    // 点击来源
    private void onSourceLinkClick(NewsDetailResp resp,View view) {
        if (CommonUtil.isFastDoubleClick(sourceLinkView)) {
            return;
        }
        if (possessFragment != null) {
            // Reached only when bindData found a non-empty source URL, since that is the only case
            // that sets this listener.
            possessFragment.openLoadPage(resp.getSourceUrl());
        }
    }

    /**
     * Opens the special-topic detail screen for the topic id of the bound response.
     */
    private void onSpecificClick(NewsDetailResp resp,View view) {
        if (CommonUtil.isFastDoubleClick(specificView)) {
            return;
        }
        // The fragment's activity is passed to open, which starts the topic screen.
        Fragment fragment = possessFragment;
        if (fragment != null) {
            NewsSpecificDetailActivity.open(fragment.getActivity(),
                    resp.getSpecificId()
            );
        }
    }


    /**
     * Tapping the like count acts exactly like tapping the like box.
     */
    private void onUpLabelClick(View v) {
        upCheckBox.performClick();
    }

    private void onUpClick(NewsDetailResp data, View view) {
        // This undoes the automatic toggle from the tap, so the box changes only when toggleUp's
        // request succeeds.
        upCheckBox.setChecked(!upCheckBox.isChecked());
        toggleUp(data);
    }

    // 关注按钮点击事件
    private void onFollowClick(NewsDetailResp resp,View view){
        // The tap's own toggle is undone; followUser or the confirm dialog decides the final
        // checked state.
        followCheckBox.setChecked(!followCheckBox.isChecked());
        String userId= UserSessionStore.getCurrentUserId(context2);
        if (TextUtils.isEmpty(userId)){
            if (possessFragment !=null){
                possessFragment.startSignIn();
            }
        }else {
            // An existing follow is not cancelled straight away: a confirm dialog is shown first,
            // and the FollowConfirmListener gets this view, the response and the dialog.
            if (following){
                ConfirmCancelFollowDialogFragment fragment = ConfirmCancelFollowDialogFragment.newInstance();
                fragment.setListener(new FollowConfirmListener(this, resp,fragment));
                Fragment p = possessFragment;
                if (p!=null){
                    // commitAllowingStateLoss lets the dialog be added even after the host's state
                    // has been saved, where a plain commit would throw.
                    p.getChildFragmentManager().beginTransaction().add(fragment,"").commitAllowingStateLoss();
                }
            }else {
                // A new follow needs no confirmation and is sent at once.
                followUser(resp,true);
            }
        }
    }

    // 刷新点赞view
    private void refreshPraiseView(NewsPraiseUserResp user) {
        // praiseUsers holds the newest praiser last; at most the last eight entries are passed to
        // the adapter.
        int size = praiseUsers.size();
        if (size <= 8) {
            praiseAdapter.refresh(praiseUsers);
        } else {
            // Example: with 12 users, subList(4, 12) shows entries 4 to 11, the eight most recent.
            praiseAdapter.refresh(praiseUsers.subList(size - 8, size));
        }
        praiseRecyclerView.setVisibility(VISIBLE);
        // A null user gives an empty name, so the hint is formatted with an empty string.
        String name = user == null ? "" : user.getUsername();
        int length = name.length();
        // With one praiser, names longer than 10 chars are cut to 8 plus "..." (a 12-char name
        // becomes 8 chars and "..."). With more, names longer than 8 chars are cut to 6 plus
        // "...", and the count is also passed to the hint, for example name and 5.
        String hint = size == 1 ? String.format(onlyOnePraiseHint, length > 10 ? name.substring(0, 8)
                + "..." : name) : String.format(morePraiseHint, length > 8 ? name.substring(0,
                6) + "..." : name, size);
        praiseCountView.setText(hint);
    }

    /**
     * Applies the bound follow state and wires the follow button for one response.
     */
    private void bindFollowState(NewsDetailResp data) {
        String currentUserId = UserSessionStore.getCurrentUserId(context2);
        // On the signed-in user's own article the follow button is hidden and no listener is set.
        if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(data.getUserId())) {
            followCheckBox.setVisibility(GONE);
            return;
        }
        // setChecked below triggers the checked-change listener, which applies the matching style.
        following = data.isFollow();
        followCheckBox.setChecked(following);
        followCheckBox.setVisibility(VISIBLE);
        followCheckBox.setOnClickListener(v -> onFollowClick(data, v));
    }

    /**
     * Followed style: centered text in a fixed color with no icon or padding.
     */
    private void showFollowedState() {
        followCheckBox.setGravity(Gravity.CENTER);
        followCheckBox.setTextColor(Color.parseColor("#FFADAEB3"));
        followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        followCheckBox.setCompoundDrawablePadding(0);
        followCheckBox.setText(hasConcernText);
    }

    /**
     * Unfollowed style: vertically centered text with the follow icon at the start, a padding of
     * 2.5dp converted to px, and the themed text color.
     */
    private void showUnfollowedState() {
        followCheckBox.setGravity(Gravity.CENTER_VERTICAL);
        followCheckBox.setTextColor(ImageUtils.getColorById(context2, NewsResources.ColorIds.followTextColor));
        followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ImageUtils.getDrawableById(context2, NewsResources.DrawableIds.followIcon), null, null,
                null
        );
        followCheckBox.setCompoundDrawablePadding(DensityUtil.dip2px(context2, 2.5f));
        followCheckBox.setText(concernText);
    }

    // 执行点赞
    private void toggleUp(NewsDetailResp data) {
        // Signed-out users are sent to sign-in and no vote is sent.
        String userId = UserSessionStore.getCurrentUserId(context2);
        if (TextUtils.isEmpty(userId)) {
            if (possessFragment != null) {
                possessFragment.startSignIn();
            }
            return;
        }
        // A missing response or an empty article id sends nothing.
        if (data==null || TextUtils.isEmpty(data.getId())){
            return;
        }
        // The same submitVote request is used to like and to unlike; the branch taken on success
        // is chosen by the bound isUp flag.
        if (newsHomeClient != null) {
            newsHomeClient.submitVote(userId, data.getId(),
                    new ResultCallback<String, ApiError>() {
                        @Override
                        public void onSuccess(String result) {
                            // On success the bound response, the box and the count label are all
                            // updated, so a later tap sees the new state.
                            if (data.isUp()) {
                                data.setUp(false);
                                upCheckBox.setChecked(false);
                                // Example: an upCount of 15 turns into 14 on unlike; the new count
                                // is written back to data as a string and shown.
                                int upCount = data.getUpCountValue() - 1;
                                data.setUpCount(String.valueOf(upCount));
                                upCountView.setText(String.valueOf(upCount));
                            } else {
                                data.setUp(true);
                                upCheckBox.setChecked(true);
                                playCheckAnimation(upCheckBox);
                                // Example: an upCount of 15 turns into 16 on like, and the check
                                // animation plays.
                                int upCount = data.getUpCountValue() + 1;
                                data.setUpCount(String.valueOf(upCount));
                                upCountView.setText(String.valueOf(upCount));
                            }
                        }

                        @Override
                        public void onFail(ApiError err) {
                            // A toast appears only when the error has a non-empty message; the box
                            // and count stay as they were.
                            if (err != null && !TextUtils.isEmpty(err.getMsg())) {
                                CommonUtil.showToast(context2, err.getMsg());
                            }
                        }
                    });
        }
    }


    /**
     * Gives outside code access to the collect box, such as the listener that handles onClickStar.
     */
    public CheckBox getStarCB() {
        return starCheckBox;
    }

    /**
     * Gives outside code access to the collect label shown beside the box.
     */
    public TextView getStarResultTV() {
        return starResultView;
    }

    /**
     * Fills every header view from one response and rebinds the click listeners to capture it, so
     * the handlers always act on the latest bound data.
     */
    public void bindData(NewsDetailResp data) {
        // A null response hides the whole view.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The avatar is loaded as a circle with a white border into avatarView.
        ImageLoader.loadCircleString(context2,data.getMemberAvatar(),34,34,22,Color.WHITE,avatarView);
        // 点击作者布局跳转
        authorView.setOnClickListener(view -> onAuthorClick(data,view));
        memberNameView.setText(data.getMemberName());
        // Fan and article counts are shown with the localized suffix added, for example the count
        // followed by the fans text.
        fansCountView.setText(TextUtils.concat(data.getFansCount(), fansSuffix));
        articleCountView.setText(TextUtils.concat(data.getTotalArticleCount(),videoSuffix));
        bindFollowState(data);
        titleView.setText(data.getTitle());
        // The top flag is shown only when the flag string contains "h".
        if (!TextUtils.isEmpty(data.getFlag()) && data.getFlag().contains("h")) {
            flagView.setVisibility(VISIBLE);
        }else {
            flagView.setVisibility(GONE);
        }
        // Three cases: original shows only the original mark; non-original without a URL shows a
        // plain source text; non-original with a URL shows the clickable source row with the
        // editor line.
        if (data.isOriginal()) {
            originalView.setVisibility(VISIBLE);
            sourceLinkView.setVisibility(GONE);
            sourceTextView.setVisibility(GONE);
        } else {
            originalView.setVisibility(GONE);
            if (TextUtils.isEmpty(data.getSourceUrl())) {
                sourceLinkView.setVisibility(GONE);
                sourceTextView.setVisibility(VISIBLE);
                // Source text is the localized prefix followed by the source name.
                sourceTextView.setText(sourcePrefix.concat(data.getSource()));
            } else {
                sourceTextView.setVisibility(GONE);
                sourceLinkView.setVisibility(VISIBLE);
                sourceNameView.setText(data.getSource());
                // Editor line is the editor prefix, a slash and the writer name.
                writerView.setText(TextUtils.concat(editorPrefix,"/",data.getWriter()));
                // 点击来源跳转到来源链接
                sourceLinkView.setOnClickListener(view -> onSourceLinkClick(data,view));
            }
        }
        // View count and publish time are joined by four spaces in one label.
        browseView.setText(TextUtils.concat(data.getBrowseCount(), "    ",data.getPublishTime(context2)));
        // The topic button shows only when a topic exists and has a name.
        if (!data.isSpecificExist()
                || TextUtils.isEmpty(data.getSpecificName())) {
            specificView.setVisibility(GONE);
        } else {
            specificView.setVisibility(VISIBLE);
            specificView.setText(data.getSpecificName());
            specificView.setOnClickListener(view -> onSpecificClick(data,view));
        }
        // The title is set again here as parsed HTML, which replaces the plain text set above.
        titleView.setText(Html.fromHtml(data.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
        // The description is parsed as HTML, and the view is hidden when the raw description is
        // empty.
        descriptionView.setText(Html.fromHtml(data.getDescription(), 0, null, null));
        descriptionView.setVisibility(TextUtils.isEmpty(data.getDescription()) ? GONE : VISIBLE);
        upCountView.setText(data.getUpCount());
        // The like count label forwards taps to the like box.
        upCountView.setOnClickListener(this::onUpLabelClick);
        upCheckBox.setChecked(data.isUp());
        // The like box listener captures this data, so toggleUp updates this response.
        upCheckBox.setOnClickListener(view -> onUpClick(data,view));
        starResultView.setText(data.isStar() ? hasCollectText : collectText);
        // The collect label forwards taps to the collect box.
        starResultView.setOnClickListener(this::onDetailStarLabelClick);
        starCheckBox.setChecked(data.isStar());
        // The collect box listener captures this data, so the requested state comes from its star
        // flag.
        starCheckBox.setOnClickListener(view -> onStarClick(data,view));
        commentCountView.setText(data.getCommentCount());
    }

    /**
     * Replaces the praise list with a server list; the last element is treated as the newest
     * praiser.
     */
    public void bindPraiseUsers(List<NewsPraiseUserResp> data) {
        // Empty or null input hides the avatars and shows the no-praise hint, and leaves
        // praiseUsers as it was.
        if (data == null || data.isEmpty()) {
            praiseRecyclerView.setVisibility(GONE);
            praiseCountView.setText(noPraiseHint);
            return;
        }
        praiseUsers.clear();
        praiseUsers.addAll(data);
        // The hint names the last user in the list, and the list's size chooses the single or
        // multiple form.
        refreshPraiseView(data.get(data.size() - 1));
    }

    /**
     * Shows the inner container again after hideContainer.
     */
    public void showContainer() {
        if (containerView != null) {
            containerView.setVisibility(VISIBLE);
        }
    }



    /**
     * Sets the client that follow and vote requests go through.
     */
    public void setNewsHomeClientFactory(NewsClient newsHomeClient) {
        this.newsHomeClient = newsHomeClient;
    }

    /**
     * Sets the receiver for share, collect, comment and praise-layout taps.
     */
    public void setOnclickNewsDetailListener(NewsDetailActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Sets the fragment used for navigation, sign-in and dialogs.
     */
    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }

    @Override
    public void initConfigBeforeView() {
        // Loads the localized labels before the layout is built, since initView reads several of
        // them.
        refreshText(LanguageConfigCache.getSiteConfig(context2));
    }

    @Override
    public void initView() {
        // Inflates the layout into this view; every later lookup searches this inflated tree.
        View view = inflate(context2, NewsResources.LayoutIds.newsDetailVideoLayout, this);
        containerView = findChildView(view, NewsResources.ViewIds.containerLayout);
        // 头像
        avatarView = findChildView(view,NewsResources.ViewIds.avatarImage);
        // 昵称指向控件
        memberNameView = findChildView(view,NewsResources.ViewIds.memberNameText);
        // 头像和作者名昵称点击布局
        authorView = findChildView(view,NewsResources.ViewIds.authorLayout);
        // 关注按钮
        followCheckBox = findChildView(view,NewsResources.ViewIds.followCheck);
        // 关注状态切换
        followCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onFollowCheckedChanged(buttonView,isChecked));
        // The box starts unchecked, and no checked change fires on it yet, so the unfollowed style
        // is applied here by hand.
        showUnfollowedState();
        // 粉丝数
        fansCountView = findChildView(view,NewsResources.ViewIds.fansCountText);
        // 发文数
        articleCountView = findChildView(view,NewsResources.ViewIds.articleCountText);
        // 标题
        titleView = findChildView(view,NewsResources.ViewIds.titleText);
        // 置顶标识
        flagView = findChildView(view,NewsResources.ViewIds.topFlagText);
        // topNewsText must already be set by refreshText, otherwise the flag shows no text.
        flagView.setText(topNewsText);
        // 专题点击
        specificView = findChildView(view,NewsResources.ViewIds.specificText);
        // 原创
        originalView = findChildView(view,NewsResources.ViewIds.originalText);
        // 来源文字指向
        sourceTextView = findChildView(view,NewsResources.ViewIds.sourceText);
        // 来源布局
        sourceLinkView = findChildView(view,NewsResources.ViewIds.sourceLinkLayout);
        // 来源名称
        sourceNameView = findChildView(view,NewsResources.ViewIds.sourceNameText);
        // 编辑
        writerView = findChildView(view,NewsResources.ViewIds.writerText);
        // 浏览数和发布时间
        browseView = findChildView(view,NewsResources.ViewIds.browseText);
        // 内容描述
        descriptionView = findChildView(view,NewsResources.ViewIds.descriptionText);
        Typeface typeface = Typeface.DEFAULT;
        // The expand and collapse suffix spans use the same text, size, color, background and
        // dimensions and differ only in the arrow bitmap.
        descriptionView.setExpandSuffixSpan(
                descriptionView.createSuffixSpan(" ", 11, typeface,
                Color.parseColor("#A6A6A6"),
                ImageUtils.getDrawableById(getContext(), NewsResources.DrawableIds.suffixBackground),
                BitmapFactory.decodeResource(getContext().getResources(),
                        NewsResources.DrawableIds.expandArrow),
                DensityUtil.dip2px(getContext(), 12f),
                DensityUtil.dip2px(getContext(), 8f),
                DensityUtil.dip2px(getContext(), 20f),
                DensityUtil.dip2px(getContext(), 7.5f),
                DensityUtil.dip2px(getContext(), 0f),
                DensityUtil.dip2px(getContext(), 23f)));

        descriptionView.setShrinkSuffixSpan(descriptionView.createSuffixSpan(" ", 11, Typeface.DEFAULT,
                Color.parseColor("#A6A6A6"),
                ImageUtils.getDrawableById(getContext(), NewsResources.DrawableIds.suffixBackground),
                BitmapFactory.decodeResource(getContext().getResources(),
                        NewsResources.DrawableIds.shrinkArrow),
                DensityUtil.dip2px(getContext(), 12f),
                DensityUtil.dip2px(getContext(), 8f),
                DensityUtil.dip2px(getContext(), 20f),
                DensityUtil.dip2px(getContext(), 7.5f),
                DensityUtil.dip2px(getContext(), 0f),
                DensityUtil.dip2px(getContext(), 23f)));
        // Settings for the collapsible description, applied once in initView.
        descriptionView.setExpandLength(6);
        descriptionView.setExpandViewWidth(DensityUtil.dip2px(getContext(), 30f));
        // 点赞布局
        praiseView = findChildView(view,NewsResources.ViewIds.praiseLayout);
        // 点赞提示
        praiseCountView = findChildView(view,NewsResources.ViewIds.praiseCountText);
        // 点赞
        upCheckBox = findChildView(view,NewsResources.ViewIds.upCheck);
        upCountView = findChildView(view,NewsResources.ViewIds.upCountText);
        starCheckBox= findChildView(view,NewsResources.ViewIds.starCheck);
        starResultView = findChildView(view,NewsResources.ViewIds.starResultText);
        // 评论
        commentCountView = findChildView(view,NewsResources.ViewIds.commentCountText);
        commentCountView.setOnClickListener(view1 -> onCommentClick(view1));
        // 分享
        shareView = findChildView(view,NewsResources.ViewIds.shareText);
        // shareText, like topNewsText and praiseText, is read here, so refreshText must have run
        // before this.
        shareView.setText(shareText);
        shareView.setOnClickListener(view1 -> onShareClick(view1));
        // 为点赞布局添加点击事件
        praiseView.setOnClickListener(view1 -> onPraiseClick(view1));
        // 点赞标题
        TextView praiseTextView = findChildView(view,NewsResources.ViewIds.praiseLabelText);
        praiseTextView.setText(praiseText);
        // 列表展示
        praiseRecyclerView = findChildView(view,NewsResources.ViewIds.praiseRecycler);
        // Praise avatars are laid out in one horizontal row, not reversed.
        praiseRecyclerView.setLayoutManager(new LinearLayoutManager(context2,RecyclerView.HORIZONTAL
                ,false));
        praiseAdapter = new NewsPraiseAvatarAdapter(context2);
        praiseRecyclerView.setAdapter(praiseAdapter);
        // Avatar taps are routed to onPraiseAvatarClick, which opens the tapped user's page.
        praiseAdapter.setOnClickItemListener((position, itemType, uid) -> onPraiseAvatarClick(position,itemType,uid));
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each label comes from the site config when one is given, and from the app's string
        // resources when the config is null.
        concernText = siteConfig == null ? context2.getString(NewsResources.StringIds.concern) : siteConfig.getTextConcern();
        hasConcernText = siteConfig == null ? context2.getString(NewsResources.StringIds.hasConcern) : siteConfig.getTextHasConcern();
        praiseText = siteConfig == null ? context2.getString(NewsResources.StringIds.praise) : siteConfig.getTextPraise();
        morePraiseHint = siteConfig == null ? context2.getString(NewsResources.StringIds.morePraiseHint) : siteConfig.getTextMoreThanOnePraiseHint();
        onlyOnePraiseHint = siteConfig == null ? context2.getString(NewsResources.StringIds.onlyOnePraiseHint) : siteConfig.getTextOnlyOnePriseHint();
        noPraiseHint = siteConfig ==null ? context2.getString(NewsResources.StringIds.noPraiseHint) : siteConfig.getTextNoPraiseHint();
        sourcePrefix = siteConfig == null ? context2.getString(NewsResources.StringIds.source) : siteConfig.getTextSource();
        editorPrefix = siteConfig == null ? context2.getString(NewsResources.StringIds.editor) : siteConfig.getTextEditor();
        fansSuffix = siteConfig == null ? context2.getString(NewsResources.StringIds.fans) : siteConfig.getTextFans();
        videoSuffix = siteConfig ==null ? context2.getString(NewsResources.StringIds.video) : siteConfig.getTextVideo();
        hasCollectText = siteConfig ==null ? context2.getString(NewsResources.StringIds.hasCollect) : siteConfig.getTextHasCollect();
        collectText = siteConfig ==null ? context2.getString(NewsResources.StringIds.collect) : siteConfig.getTextCollect();
        topNewsText = siteConfig ==null ? context2.getString(NewsResources.StringIds.topNews) : siteConfig.getTextTopNews();
        shareText = siteConfig ==null ? context2.getString(NewsResources.StringIds.share) : siteConfig.getTextShare();
    }

    /**
     * Callbacks for the actions this view does not perform itself.
     */
    public interface NewsDetailActionListener {

        void onClickShare();

        /**
         * Receives the collect box, its label and the requested collected state, so the handler
         * can update both views after its own request.
         */
        void onClickStar(CheckBox star, TextView starLabel, boolean isStar);

        void onClickComment();

        void onClickPraise();
    }

    /**
     * The three constructors only call the matching superclass constructor.
     */
    public NewsDetailVideoView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
