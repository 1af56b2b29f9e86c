/*
 * Home module for dating that shows an entry image, a title, two caption lines and a horizontal
 * row of user avatars, and names itself "dating" to HomeModuleLayout. Views are looked up once in
 * the constructor. setEntry decides whether the entry image shows and what a tap reports,
 * refreshText sets the captions, and setAvatars fills the avatar row. Taps on the entry go to one
 * OnClickDatingListener.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.DatingUserAvatar;
import cn.calsaza.uikit.ui.home.adapter.DatingAvatarAdapter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.List;

import res.R;

public class DatingLayout extends HomeModuleLayout {

    private OnClickDatingListener clickListener;
    private DatingAvatarAdapter avatarAdapter;
    private ImageView entryImage;
    private TextView titleText;
    private TextView nearbyText;
    private TextView adsText;

    private final Context context;

    public DatingLayout(Context context) {
        this(context, null);
    }

    public DatingLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_dating, this);
        entryImage = root.findViewById(R.id.iv_dating_entry);
        titleText = root.findViewById(R.id.tv_dating_title);
        nearbyText = root.findViewById(R.id.tv_dating_nearby);
        adsText = root.findViewById(R.id.tv_dating_ads);
        RecyclerView recyclerView = root.findViewById(R.id.rv_dating_avatars);
        // Avatars sit in a single horizontal row.
        FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        avatarAdapter = new DatingAvatarAdapter(context);
        recyclerView.setAdapter(avatarAdapter);
    }

    private void onEntryClicked(FuncResp entry, View v) {
        // Repeat taps that CommonUtil treats as too quick, tracked against entryImage, are
        // dropped.
        if (CommonUtil.isFastDoubleClick(entryImage)) {
            return;
        }
        if (clickListener != null) {
            // The entry passed back is the one captured by the most recent setEntry call.
            clickListener.onEntryClick(entry);
        }
    }

    /*
    * 设置入口
    * */

    public void setEntry(FuncResp entry) {
        // A null entry hides the image, so there is nothing to tap.
        if (entry == null) {
            entryImage.setVisibility(GONE);
            return;
        }
        this.entryImage.setVisibility(VISIBLE);
        // Each call replaces the click listener and captures this entry for onEntryClicked.
        entryImage.setOnClickListener(v -> onEntryClicked(entry, v));
    }

    /*
    * 刷新文本
    * */

    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each caption uses the site config text when a config is given, otherwise the bundled
        // string resource.
        if (titleText != null) {
            titleText.setText(siteConfig == null ? context.getString(R.string.text_dating) : siteConfig.getTextDating());
        }
        if (nearbyText != null) {
            nearbyText.setText(siteConfig == null ? context.getString(R.string.text_nearby_and_dynamic) : siteConfig.getTextNearbyAndDynamic());
        }
        if (adsText != null) {
            adsText.setText(siteConfig == null ? context.getString(R.string.text_dating_ads) : siteConfig.getTextDatingAds());
        }
    }

    /*
    * 设置头像
    * */

    public void setAvatars(List<DatingUserAvatar> avatars) {
        // Null or empty lists are ignored, so the avatars shown before stay on screen.
        if (avatars == null || avatars.isEmpty()) return;
        avatarAdapter.refresh(avatars);
    }

    /*
    * 设置交友模块点击事件监听器
    * */

    public void setOnClickDatingListener(OnClickDatingListener listener) {
        this.clickListener = listener;
    }

    @Override
    public String getModuleName() {
        // Fixed module name for this layout.
        return "dating";
    }

    /*
    * 定义交友模块点击事件回调
    * */

    public interface OnClickDatingListener {

        /**
         * entry is the non-null FuncResp given to the most recent setEntry.
         */
        void onEntryClick(@NonNull FuncResp entry);

    }

}
