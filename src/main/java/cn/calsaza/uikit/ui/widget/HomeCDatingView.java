/*
 * Home-screen dating card. initView inflates the layout and sets up a horizontal avatar list. The
 * owner then fills the card through showAvatars, showMatcher, bindFuncClicks and refreshText, and
 * gives it a BaseActivity through setPossessActivity. Every click handler navigates through that
 * activity, by openDetailPage or directMenuModule. The data methods use the views that initView
 * looks up, so they expect it to have run first; only refreshText checks its views for null.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.DatingMatcherResp;
import cn.calsaza.nativeui.server.resp.DatingResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.DatingUserAvatar;
import cn.calsaza.uikit.ui.home.adapter.HomeCDatingAvatarAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

public class HomeCDatingView extends BaseView {

    private TextView interactiveText;
    private TextView vipText;
    private TextView matcherText;
    private TextView moreText;
    private TextView moreLabel;
    private RelativeLayout interactiveContainer;
    private RelativeLayout urlContainer;

    private RecyclerView avatarRecycler;
    private HomeCDatingAvatarAdapter avatarAdapter;

    private ImageView matcherPhoto;
    private TextView matcherContent;

    /**
     * Set by setPossessActivity and read at click time, not bind time, so replacing it redirects
     * taps that were bound earlier; while it is null every tap is ignored.
     */
    private BaseActivity possessActivity;

    public HomeCDatingView(@NonNull Context context) {
        super(context);
    }

    public HomeCDatingView(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCDatingView(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Nothing needs preparing before the layout is inflated.
     */
    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        // Inflating with this view as root returns this view, so every findViewById below searches
        // the freshly inflated children.
        final View view = View.inflate(context, R.layout.view_home_c_dating, this);

        interactiveText = view.findViewById(R.id.tv_interactive_dating);
        moreText = view.findViewById(R.id.tv_dating_more);
        vipText = view.findViewById(R.id.tv_rec_vip);
        moreLabel = view.findViewById(R.id.tv_matcher_more);
        matcherText = view.findViewById(R.id.tv_professional_matcher);
        interactiveContainer = view.findViewById(R.id.layout_interactive_dating);
        urlContainer = view.findViewById(R.id.layout_matcher);

        ImageView topTitleImage = view.findViewById(R.id.iv_dating_title);
        ImageLoader.loadResourceId(context, R.drawable.bg_dating_title,
                16.5f, RoundedCornersTransformation.CornerType.LEFT, 22, -1, topTitleImage);

        avatarRecycler = view.findViewById(R.id.rv_dating_avatar);
        // Horizontal and not reversed, so the avatars sit left to right in a single row.
        avatarRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        avatarAdapter = new HomeCDatingAvatarAdapter(context);
        avatarRecycler.setAdapter(avatarAdapter);

        // The adapter's position and id are not used; only the string it passes back goes on to
        // openDetailPage.
        avatarAdapter.setClickListener((position, id, data) -> {
            onAvatarItemClick(position, id, data);
        });

        matcherPhoto = view.findViewById(R.id.iv_matcher_photo);
        matcherContent = view.findViewById(R.id.tv_matcher_content);
    }

    private void onAvatarItemClick(int position, int id, String data) {
        if (possessActivity != null) possessActivity.openDetailPage(data);
    }

    /**
     * Maps each response to an avatar holding its photo URL and link, and shows at most four: six
     * entries show the first four, three show all three. A null or empty list returns before
     * refresh, so the adapter keeps what it showed before.
     */
    public void showAvatars(List<DatingResp> datingResps) {
        if (datingResps != null && !datingResps.isEmpty()) {
            List<DatingUserAvatar> avatarList = new ArrayList<>();
            for (DatingResp datingResp : datingResps) {
                avatarList.add(new DatingUserAvatar(datingResp.getUserAvatarUrl(), datingResp.getLink()));
            }
            if (avatarList.size() >= 4) {
                avatarAdapter.refresh(avatarList.subList(0, 4));
            } else {
                avatarAdapter.refresh(avatarList);
            }
        }
    }

    /**
     * Only the first matcher is displayed; a null list, an empty list or a null first element
     * leaves the photo and text unchanged.
     */
    public void showMatcher(List<DatingMatcherResp> datingMatcherResps) {
        if (datingMatcherResps != null && !datingMatcherResps.isEmpty()) {
            DatingMatcherResp datingMatcherResp = datingMatcherResps.get(0);
            if (datingMatcherResp != null) {
                ImageLoader.loadCircleString(context, datingMatcherResp.getPhoto(), 28f, 28f,
                        22, R.drawable.img_placeholder, matcherPhoto);
                matcherContent.setText(datingMatcherResp.getContent());
            }
        }
    }

    /**
     * Each call replaces all three listeners, and each lambda captures this call's data, so a
     * later call sends taps to the newer FuncResp. The more text becomes visible only once
     * function data has been bound here.
     */
    public void bindFuncClicks(FuncResp data) {
        interactiveContainer.setOnClickListener(v -> {
            onInteractiveClick(data, v);
        });

        moreText.setVisibility(VISIBLE);
        moreText.setOnClickListener(v -> {
            onMoreClick(data, v);
        });

        // The URL is resolved once at bind time; with null data it is the empty string, so a tap
        // on the matcher area opens just "/hongniang.html".
        final String url = data == null ? "" : data.getUrl();
        urlContainer.setOnClickListener(v -> {
            onUrlClick(url, v);
        });
    }

    /**
     * Substitutes empty strings for code and URL when no FuncResp was bound; this container passes
     * each tap straight through, while the two handlers below drop rapid repeats.
     */
    private void onInteractiveClick(FuncResp funcResp, View view) {
        if (possessActivity != null) possessActivity.directMenuModule(funcResp == null ? "" : funcResp.getCode(), funcResp != null ? funcResp.getUrl() : "");
    }

    private void onMoreClick(FuncResp funcResp, View view) {
        // Drops a tap that isFastDoubleClick reports for moreText, so a quick second tap does not
        // open the module twice.
        if (CommonUtil.isFastDoubleClick(moreText)) return;
        if (possessActivity != null) possessActivity.directMenuModule(funcResp == null ? "" : funcResp.getCode(), funcResp != null ? funcResp.getUrl() : "");
    }

    private void onUrlClick(String url, View view) {
        if (CommonUtil.isFastDoubleClick(urlContainer)) return;
        // The page name is appended to the base URL captured in bindFuncClicks.
        if (possessActivity != null) possessActivity.openDetailPage(url + "/hongniang.html");
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }

    /**
     * A null config falls back to bundled string resources, otherwise each label takes its config
     * value; the null checks on the views let this run before initView has looked them up.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (interactiveText != null) interactiveText.setText(textSiteConfigResp == null ? context.getString(R.string.interactive_dating) : textSiteConfigResp.getTextInteractiveDating());
        if (vipText != null) vipText.setText(textSiteConfigResp == null ? context.getString(R.string.rec_vip) : textSiteConfigResp.getTextRecVIP());
        if (matcherText != null) matcherText.setText(textSiteConfigResp == null ? context.getString(R.string.professional_matcher) : textSiteConfigResp.getTextProfessionalMatcher());
        // One value feeds both moreText and moreLabel, so the two captions always match.
        final String moreTextContent = textSiteConfigResp == null ? context.getString(R.string.more) : textSiteConfigResp.getTextMore();
        if (moreText != null) moreText.setText(moreTextContent);
        if (moreLabel != null) moreLabel.setText(moreTextContent);
    }
}
