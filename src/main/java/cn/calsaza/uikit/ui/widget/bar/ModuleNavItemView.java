/*
 * Bottom navigation tab built as a FrameLayout that inflates two stacked icons, a title and a
 * badge, and fills them through the BottomNavItem methods. Content comes either from drawable ids
 * via setItem or from a BottomNavigationResp via setNavigationData. After that, showSelected and
 * showUnselected flip which icon is visible and recolour the title. setBadgeCount and setTextStyle
 * adjust the badge and the title on their own.
 */
package cn.calsaza.uikit.ui.widget.bar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

public class ModuleNavItemView extends FrameLayout implements BottomNavItem {
    private FrameLayout container;
    private final Context context;
    private ImageView selectedIcon;
    private TextView titleView;
    private ImageView unselectedIcon;
    private TextView badgeText;

    public ModuleNavItemView(@NonNull Context context) {
        this(context, null);
    }

    public ModuleNavItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child views are inflated and looked up before any setter
     * can run. The shorter constructors pass a null attribute set and default style 0.
     */
    public ModuleNavItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With this view as root, inflate attaches the layout's children here and returns this
        // view, so the lookups below search that attached tree.
        View view = inflate(this.context, R.layout.view_module_nav_item, this);
        this.container = view.findViewById(R.id.fl_nav_item);
        this.titleView = view.findViewById(R.id.tv_nav_title);
        this.unselectedIcon = view.findViewById(R.id.iv_nav_unselected);
        this.selectedIcon = view.findViewById(R.id.iv_nav_selected);
        this.badgeText = view.findViewById(R.id.tv_nav_badge);
    }

    @Override
    public void showSelected() {
        // Only icon visibility and title colour change here, so the images must already have been
        // loaded by setItem or setNavigationData.
        this.selectedIcon.setVisibility(View.INVISIBLE);
        this.unselectedIcon.setVisibility(View.VISIBLE);
        this.titleView.setTextColor(ImageUtils.getColorById(this.context, R.color.nav_text_selected));
    }

    @Override
    public void showUnselected() {
        this.selectedIcon.setVisibility(View.VISIBLE);
        this.unselectedIcon.setVisibility(View.INVISIBLE);
        this.titleView.setTextColor(ImageUtils.getColorById(this.context, R.color.nav_text_unselected));
    }

    @Override
    public void setItem(@DrawableRes int selectDrawableRes, @DrawableRes int unselectDrawableRes, String title) {
        this.titleView.setText(title);
        // Both icons go through ImageLoader with the same extra arguments; only the drawable id
        // and the target view differ.
        ImageLoader.loadResourceId(this.context, selectDrawableRes, 0.0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, this.selectedIcon);
        ImageLoader.loadResourceId(this.context, unselectDrawableRes, 0.0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, this.unselectedIcon);
    }

    @Override
    public void setNavigationData(BottomNavigationResp navigation) {
        // A null response leaves the title and both icons as they were.
        if (navigation == null) {
            return;
        }
        this.titleView.setText(navigation.getName());
        // Images come from the response's URLs rather than from resources, with the same
        // ImageLoader options that setItem uses.
        ImageLoader.loadStringSigned(this.context, navigation.getSelectedImageUrl(), 0.0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, this.selectedIcon);
        ImageLoader.loadStringSigned(this.context, navigation.getUnselectedImageUrl(), 0.0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, this.unselectedIcon);
    }

    public void setBadgeCount(int count) {
        // Zero or negative counts hide the badge and stop here.
        if (count <= 0) {
            this.badgeText.setVisibility(View.GONE);
            return;
        }
        // Any positive count gives the container a minimum width of 42 dp, converted to pixels for
        // this context's density.
        this.container.setMinimumWidth(DensityUtil.dp2px(this.context, 42.0f));
        // Counts 1 to 99 are shown as digits, and anything larger is capped. For example, 7 shows
        // "7" and 150 shows "99+".
        if (count <= 99) {
            this.badgeText.setText(String.valueOf(count));
            this.badgeText.setVisibility(View.VISIBLE);
        } else {
            this.badgeText.setText(TextUtils.concat("99+"));
            this.badgeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The colour set here lasts only until the next showSelected or showUnselected, since each of
     * those sets the title colour again.
     */
    public void setTextStyle(boolean bold, int textSize, int color) {
        if (bold) {
            this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            this.titleView.setTypeface(Typeface.DEFAULT);
        }
        // textSize is in sp and follows the user's font scale.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        this.titleView.setTextColor(color);
    }
}
