/*
 * Represents one tab of the home bottom navigation, with a title, a badge and two stacked icons of
 * which only one is visible at a time. The icons come either from drawable resources through
 * setTabItem or from a server response through bindNavigation. select and deselect switch which
 * icon is visible and set a fixed title colour, and setBadgeCount shows or hides the unread count.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

/**
 * 首页底部导航视图
 */
public class HomeNav extends LinearLayout
{
    // 选中时显示的图标
    private ImageView selectedIconView;
    // 未选中时显示的图标
    private ImageView unselectedIconView;
    //消息未读数量
    private TextView badgeView;
    // 导航项的标题文本
    private TextView titleView;
    /**
     * Kept for inflating the layout, loading images and resolving colours in select and deselect.
     */
    private final Context context;

    public HomeNav(Context context) {
        this(context, null);
    }

    public HomeNav(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNav(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initView runs only after context is set, and runs once, because the shorter constructors
        // chain here.
        initView();
    }

    /**
     * 视图的初始化方法
     */
    private void initView() {
        // Inflating with this as the root attaches nav_item to this layout, so the views are
        // looked up from this view.
        View v = LayoutInflater.from(context).inflate(R.layout.nav_item, this);
        titleView   = v.findViewById(R.id.nav_page_title_tv);
        selectedIconView   = v.findViewById(R.id.nav_selected_image_view);
        unselectedIconView = v.findViewById(R.id.nav_unselected_image_view);
        badgeView  = v.findViewById(R.id.nav_badge);
    }

    /**
     * 动态设置tab的内容
     */
    public void setTabItem(
            @DrawableRes int unselectedIconResId,
            @DrawableRes int selectedIconResId,
            String title) {
        titleView.setText(title);
        // Both icons are loaded with the same shape arguments; only the resource id and the target
        // view differ.
        ImageLoader.loadResourceId(context, unselectedIconResId, 0.0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, unselectedIconView);
        ImageLoader.loadResourceId(context, selectedIconResId, 0.0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, selectedIconView);
    }
    /**
     * 动态设置tab的内容
     */
    public void bindNavigation( BottomNavigationResp bottomNavigationResp) {
        // A null response leaves the title and icons unchanged. Otherwise both images are
        // requested at 24 by 24.
        if (bottomNavigationResp == null) return;
        titleView.setText(bottomNavigationResp.getName());
        //未选中与选中图标相反
        ImageLoader.loadStringSizedScaled(context,
                bottomNavigationResp.getSelectedImageUrl(),
                24, 24, 0.0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, unselectedIconView);
        ImageLoader.loadStringSizedScaled(context,
                bottomNavigationResp.getUnselectedImageUrl(),
                24, 24, 0.0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, selectedIconView);
    }

    /**
     * 设置标题文本的显示风格
     * @param bold 文本是否粗体
     * @param textSize 文本大小 sp
     * @param color 文本颜色 argb
     */
    public void setTextStyle(boolean bold, int textSize, int color) {
        if (bold) {
            titleView.setTypeface( Typeface.DEFAULT_BOLD);
        } else {
            titleView.setTypeface(Typeface.DEFAULT);
        }
        // The size is applied in sp, so it scales with the user's font setting.
        titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                textSize);
        // This colour lasts only until the next select or deselect, since both of those set a
        // fixed colour.
        titleView.setTextColor(color);
    }

    /**
     * 选中该组件
     */
    public void select() {
        // Showing one icon and hiding the other keeps exactly one visible; deselect does the
        // reverse with a grey title.
        selectedIconView.setVisibility(VISIBLE);
        unselectedIconView.setVisibility(GONE);
        titleView.setTextColor(ImageUtils.getColorById(context, R.color.color_111111));
    }

    /**
     * 取消选中该组件
     */
    public void deselect() {
        unselectedIconView.setVisibility(VISIBLE);
        selectedIconView.setVisibility(GONE);
        titleView.setTextColor(ImageUtils.getColorById(context, R.color.color_8D9192));
    }

    /**
     * 设置消息条数显示
     */
    public void setBadgeCount(int messageCount) {
        // A count of zero or less hides the badge and leaves its old text. Counts from 1 to 99 are
        // shown as they are, and any larger count, such as 150, shows "99+".
        if (messageCount <= 0) {
            badgeView.setVisibility(GONE);
        } else if (messageCount <= 99) {
            badgeView.setText(String.valueOf(messageCount));
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setText(
                    TextUtils.concat(
                    "99",
                    "+"));
            badgeView.setVisibility(VISIBLE);
        }
    }
}
