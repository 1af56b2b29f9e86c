/*
 * Renders the footer of a news article: a source-and-editor line with an optional tappable source
 * link, an optional album entry, and a row of avatars of users who praised the article. Text
 * labels come from refreshText, which initConfigBeforeView runs with the cached site config.
 * initView reads praiseLabel and specificLabel, so those must be loaded first. The owner calls
 * setPossessFragment and setNewsModuleInfoResp, then bindDetail and bindPraises. Tapping the
 * reward area opens RewardsDialogFragment, and on success its RewardCallback calls
 * listenPraiseUpdates, which adds the current user to praiseUsers and redraws the avatar row.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.UserSession;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.model.RewardInfo;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;
import cn.calsaza.uikit.ui.news.NewsDetailNormalFragment;
import cn.calsaza.uikit.ui.news.NewsDetailSourceClickUrlSpan;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.NewsSpecificDetailActivity;
import cn.calsaza.uikit.ui.news.adapter.NewsPraiseAvatarAdapter;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsModuleInfoResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsPraiseUserResp;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailView extends BaseScrollView {

    private ViewGroup contentLayout; // 内容布局

    /**
     * Reward limits for the dialog. It may stay null, and then onRewardClick passes an empty
     * maximum and a null preset list.
     */
    private NewsModuleInfoResp moduleInfo;

    // 打赏
    private ViewGroup rewardLayout; // 打赏布局
    private TextView praiseText; // 点赞文本
    private RecyclerView praiseList; // 获赞列表
    private NewsPraiseAvatarAdapter praiseAdapter; // 获赞用户的适配器
    /**
     * List of praising users in display order. The newest user is kept last, and refreshPraiseView
     * shows only the last 8.
     */
    private final List<NewsPraiseUserResp> praiseUsers = new ArrayList<>(); // 获赞用户列表

    // 文章来源和编辑信息
    private TextView sourceText; // 来源
    private ViewGroup specificLayout; // 专辑布局
    private TextView specificNameText; // 专辑名称
    /**
     * Owning fragment used to open URLs, the album page and the reward dialog. Each use checks it
     * for null, so clicks before setPossessFragment do nothing.
     */
    private NewsDetailNormalFragment possessFragment;

    private String specificLabel; // 专辑
    private String praiseLabel; // 点赞
    /**
     * Format string that takes a nickname and the total count.
     */
    private String praiseMoreHint; // 点赞超过1个的提示
    /**
     * Format string that takes only a nickname.
     */
    private String praiseOneHint; // 点赞仅1个的提示
    private String noPraiseHint; // 没有点赞的提示
    private String sourceLabel; // 来源
    private String editorLabel; // 编辑

    public NewsDetailView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Position and click type are ignored. Every avatar click opens the given URL inside the
     * owning fragment.
     */
    private void onPraiseAction(int position, int clickType, String url) {
        if (possessFragment != null) {
            possessFragment.openLoadPage(url);
        }
    }

    /**
     * Runs with the current session after a successful reward. It builds a praise entry from the
     * user id, avatar and nickname. It removes an existing entry with the same non-empty id so the
     * user is not listed twice, then appends the entry so it becomes the newest and falls inside
     * the window of the last 8 shown. Entries with an empty id never match, so they can repeat.
     */
    private void addPraiseUser(final UserSession info) {
        if (info == null) {
            return;
        }
        final NewsPraiseUserResp praise = new NewsPraiseUserResp();
        praise.setId(info.getUserId());
        praise.setAvatar(info.getAvatarUrl());
        praise.setUsername(info.getNickName());

        // 查找列表中是否已经存在
        if (!praiseUsers.isEmpty()) {
            int index = -1;
            for (int i = 0; i < praiseUsers.size(); i++) {
                final NewsPraiseUserResp oldO = praiseUsers.get(i);
                if (oldO != null) {
                    final String oldId = oldO.getId();
                    final String newId = praise.getId();
                    if (!TextUtils.isEmpty(oldId) && !TextUtils.isEmpty(newId)) {
                        if (oldId.equals(newId)) {
                            index = i;
                            break;
                        }
                    }
                }
            }
            if (index >= 0) {
                praiseUsers.remove(index);
            }
        }
        praiseUsers.add(praise);

        // The new entry supplies the nickname shown in the hint text.
        refreshPraiseView(praise);
    }

    private void openSourceUrl(String url) {
        if (possessFragment != null) {
            possessFragment.openLoadPage(url);
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Fills the label fields before initView reads them. A null config falls back to bundled
        // strings.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {

        final View root = View.inflate(context, NewsResources.LayoutIds.layout_news_detail, this);

        contentLayout = findChildView(root, NewsResources.ViewIds.layout_content);
        rewardLayout = findChildView(root, NewsResources.ViewIds.layout_reward);
        ((TextView) findChildView(root, NewsResources.ViewIds.tv_praise_label)).setText(praiseLabel);
        praiseList = findChildView(root, NewsResources.ViewIds.rv_praise_avatar);
        // Avatars scroll horizontally in a single row.
        praiseList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        praiseAdapter = new NewsPraiseAvatarAdapter(context);
        praiseList.setAdapter(praiseAdapter);
        praiseAdapter.setOnClickItemListener(this::onPraiseAction);
        praiseText = (TextView) findChildView(root, NewsResources.ViewIds.tv_praise_hint);
        sourceText = findChildView(root, NewsResources.ViewIds.tv_source);
        specificLayout = findChildView(root, NewsResources.ViewIds.layout_specific);
        specificNameText = findChildView(root, NewsResources.ViewIds.tv_specific_name);
        ((TextView) findChildView(root, NewsResources.ViewIds.tv_specific_label)).setText(specificLabel);
    }

    /**
     * Keeps the top strip of the bitmap at full width, with its height capped at 300dp converted
     * to pixels. If 300dp comes to 900 pixels, a 1200-pixel-high bitmap is cut to 900, while a
     * 500-pixel one stays 500.
     */
    public Bitmap cropBitmapHeight(Bitmap bitmap) {
        final int maxHeight = DensityUtil.dp2px(context, 300.0F);
        int height = Math.min(maxHeight, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
    }

    public void hideContent() {
        // Stays null until initView inflates the layout, so calls made earlier are ignored.
        if (contentLayout != null) {
            contentLayout.setVisibility(GONE);
        }
    }

    public void showContent() {
        if (contentLayout != null) {
            contentLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp response) {
        specificLabel = response == null ? context.getString(NewsResources.StringIds.text_specific) : response.getTextSpecific();
        praiseLabel = response == null ? context.getString(NewsResources.StringIds.text_praise) : response.getTextPraise();
        praiseMoreHint = response == null ? context.getString(NewsResources.StringIds.text_more_than_one_praise_hint) : response.getTextMoreThanOnePraiseHint();
        praiseOneHint = response == null ? context.getString(NewsResources.StringIds.text_only_one_praise_hint) : response.getTextOnlyOnePriseHint();
        noPraiseHint = response == null ? context.getString(NewsResources.StringIds.text_no_praise_hint) : response.getTextNoPraiseHint();
        sourceLabel = response == null ? context.getString(NewsResources.StringIds.text_source) : response.getTextSource();
        editorLabel = response == null ? context.getString(NewsResources.StringIds.text_editor) : response.getTextEditor();
    }

    public void setNewsModuleInfoResp(NewsModuleInfoResp info) {
        moduleInfo = info;
    }

    public void setPossessFragment(NewsDetailNormalFragment fragment) {
        possessFragment = fragment;
    }

    /**
     * Asks the session store for the current user. addPraiseUser ignores a null session.
     */
    public void listenPraiseUpdates() {
        UserSessionStore.getInstance().getUserSession(this::addPraiseUser);
    }

    /**
     * A null detail hides the whole view. With no source, the text is "editor/writer". With a
     * source, it is "source：name  editor/writer", and the source name becomes tappable when a
     * source URL is also present.
     */
    public void bindDetail(NewsDetailResp info) {
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // 来源和编辑者
        final String sourceEditor = TextUtils.isEmpty(info.getSource())
                ? editorLabel + "/" + info.getWriter() : sourceLabel + "：" + info.getSource() + "  " + editorLabel + "/" + info.getWriter();
        final SpannableString spannableString = new SpannableString(sourceEditor);
        if (!TextUtils.isEmpty(info.getSource()) && !TextUtils.isEmpty(info.getSourceUrl())) {
            // The span skips the label and the single full-width colon after it. With sourceLabel
            // "Source" (6 chars) and source "Daily" (5 chars), start is 7 and end is 12, covering
            // exactly "Daily".
            int start = sourceLabel.length() + 1;
            int end = start + info.getSource().length();
            final NewsDetailSourceClickUrlSpan sourceClickUrlSpan = new NewsDetailSourceClickUrlSpan(info.getSourceUrl());
            sourceClickUrlSpan.setListener(this::openSourceUrl);
            spannableString.setSpan(sourceClickUrlSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
            sourceText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        sourceText.setText(spannableString);

        // 关联专辑信息
        if (info.isSpecificExist()) {
            specificLayout.setVisibility(VISIBLE);
            specificNameText.setText(info.getSpecificName());
            // The listener captures this detail, so a later bindDetail replaces it with the new
            // album id.
            specificLayout.setOnClickListener(view -> onSpecificClick(info, view));
        } else {
            specificLayout.setVisibility(GONE);
        }
    }

    /**
     * A non-empty list replaces praiseUsers, and the hint names its last user. A null or empty
     * list hides the avatars and shows the no-praise hint. The reward click is wired in both cases
     * and uses the given detail.
     */
    public void bindPraises(NewsDetailResp info, List<NewsPraiseUserResp> rewards) {
        if (rewards != null && !rewards.isEmpty()) {
            praiseUsers.clear();
            praiseUsers.addAll(rewards);
            // The last element is treated as the newest praise for the hint text.
            refreshPraiseView(rewards.get(rewards.size() - 1));
        } else {
            // 没有点赞
            praiseList.setVisibility(GONE);
            praiseText.setText(noPraiseHint);
        }
        rewardLayout.setOnClickListener(view -> onRewardClick(info, view));
    }

    private void onSpecificClick(NewsDetailResp info, View view) {
        // Repeated taps within the guard's interval are dropped so the album page does not open
        // twice.
        if (CommonUtil.isFastDoubleClick(specificLayout)) {
            return;
        }
        if (possessFragment != null) {
            NewsSpecificDetailActivity.open(possessFragment.getActivity(), info.getSpecificId());
        }
    }

    private void onRewardClick(NewsDetailResp info, View view) {
        // Drops rapid repeat taps so only one reward dialog is added.
        if (CommonUtil.isFastDoubleClick(rewardLayout)) {
            return;
        }
        if (info == null || possessFragment == null) {
            return;
        }
        // Without module info, the dialog gets an empty maximum amount and no preset amounts.
        final RewardInfo rewardInfo = new RewardInfo(info.getId(), info.getUserId(), info.getMemberName(),
                moduleInfo == null ? "" : moduleInfo.getMaxRewardAmount(),
                moduleInfo == null ? null : moduleInfo.getPresetRewardAmountList());
        final RewardsDialogFragment fragment = RewardsDialogFragment.newInstance(rewardInfo, true, "article");
        // The callback refreshes the praise row after a successful reward.
        fragment.setCallback(new RewardCallback(this));
        // The dialog is added as a child of the owning fragment so it follows that fragment's
        // lifecycle. commitAllowingStateLoss avoids the exception a plain commit throws after the
        // state has been saved.
        possessFragment.getChildFragmentManager()
                .beginTransaction()
                .add(fragment, "")
                .commitAllowingStateLoss();
    }

    /**
     * Shows every user when there are at most 8. Otherwise it shows the last 8: for 11 users,
     * indexes 3 through 10. It then fills the hint, using an empty nickname when the praise or its
     * name is null.
     */
    private void refreshPraiseView(NewsPraiseUserResp praise) {
        final int total = praiseUsers.size();
        if (total <= 8) {
            praiseAdapter.refresh(praiseUsers);
        } else {
            // 数量大于8，只显示最后的8个用户
            final List<NewsPraiseUserResp> praises = praiseUsers.subList(total - 8, total);
            praiseAdapter.refresh(praises);
        }
        // Makes the list visible again in case an earlier empty bindPraises hid it.
        praiseList.setVisibility(VISIBLE);
        String nickname = "";
        if (praise != null && praise.getUsername() != null) {
            nickname = praise.getUsername();
        }
        int length = nickname.length();
        // One user uses praiseOneHint, and a nickname longer than 10 chars is cut to 9 plus "...",
        // so "Alexandrina" (11 chars) becomes "Alexandri...". More users use praiseMoreHint with
        // the nickname and total, cutting names longer than 8 chars to 7 plus "...".
        final String praiseText = total == 1 ? String.format(praiseOneHint, length > 10 ? nickname.substring(0, 9) + "..." : nickname) :
                String.format(praiseMoreHint, length > 8 ? nickname.substring(0, 7) + "..." : nickname, total);
        this.praiseText.setText(praiseText);
    }
}
