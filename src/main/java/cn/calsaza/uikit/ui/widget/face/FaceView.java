/*
 * Builds a paged emoji panel: the emoji count from EmojiManager is split into pages of 8 columns
 * by 4 rows, and each page holds 31 emoji followed by one delete cell. Each page is a FacePage
 * view held by FacePagerAdapter in a ViewPager, with one TabLayout tab per page whose radio button
 * follows the selection. Page taps, delete taps and the send button go to the FaceViewListener
 * that is set at the time of the tap. Outside views can be hooked up to toggle the panel against
 * the soft keyboard or to hide it on touch.
 */
package cn.calsaza.uikit.ui.widget.face;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RestrictTo;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import res.AppResources;
import app.util.TabIndicatorUtils;

public class FaceView extends LinearLayout {

    private static final int MODE_NONE = 0;
    private static final int MODE_FULL = 1;
    /**
     * 8 columns times 4 rows gives 32 cells per page.
     */
    private static final int columns = 8;
    private static final int pageSize = columns * 4;
    // 预留一个位置给删除按钮
    private final static int facesPerPage = pageSize - 1;

    private final Context context;
    private AutoMaxHeightViewPager viewPager;
    private TextView sendButton;
    private FaceViewListener listener;
    private ViewGroup bottomBar;
    private View blankView;
    private final List<View> pages = new ArrayList<>();

    /**
     * Read from the mode attribute; MODE_FULL is the default when the attribute is absent.
     */
    private final int mode;
    private final int pageCount;

    public FaceView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;

        TypedArray array = context.obtainStyledAttributes(set, AppResources.StyleableIds.FaceView);
        // Any value other than MODE_FULL shows the blank view and the bottom bar in initViews.
        mode = array.getInt(AppResources.StyleableIds.FaceView_mode, MODE_FULL);
        array.recycle();

        // Must be set before initViews, which builds one page per count. For example, 70 emoji
        // give ceil(70 / 31.0) = 3 pages, and 0 emoji give no pages.
        pageCount = (int) Math.ceil(EmojiManager.getInstance().getEmojiCount() / (double) facesPerPage);
        initViews();
        // Runs after initViews because sendButton is only assigned there.
        loadSendText();
    }

    /**
     * Fills a page up to 32 cells. offset is the number of cells still free: offset - 1 blank
     * items are added, then one delete item. With offset 1 only the delete item is added, and
     * blank items keep resId 0.
     */
    private void addPadding(int offset, List<FaceItem> items) {
        if (offset > 1) {
            // 填充 offset - 1 个空项到列表中
            for (int i = 0; i < offset - 1; i++) {
                FaceItem item = new FaceItem();
                item.setName(FaceItem.BLANK_KEY);
                items.add(item);
            }
        }

        // 添加一个删除按钮
        FaceItem item = new FaceItem();
        item.setName(FaceItem.DELETE_KEY);
        item.setResId(AppResources.DrawableRes2.face_delete);
        items.add(item);
    }

    private void toggleKeyboard() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        // When the panel is hidden, the keyboard is hidden and the panel is shown; otherwise the
        // keyboard is asked to hide and the panel is hidden. Either way, the visibility change is
        // posted 100 ms after the hide request instead of being applied at once.
        if (getVisibility() == View.GONE) {
            manager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            postDelayed(this::showPanel, 100);
        } else {
            manager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            postDelayed(this::hidePanel, 100);
        }
    }

    /**
     * Must run after setupWithViewPager, which creates the tabs this loop fetches by index.
     */
    private void setupTabs(TabLayout layout, PagerAdapter adapter) {
        int count = adapter.getCount();

        TabViewHolder holder;
        for (int index = 0; index < count; index++) {
            View view = View.inflate(context, AppResources.LayoutIds.item_face_tab, null);
            holder = new TabViewHolder(view);

            TabLayout.Tab tab = layout.getTabAt(index);
            // A missing tab returns from the whole method, so the selection listener below is
            // never added.
            if (tab == null) return;

            tab.setCustomView(view);

            // The first tab starts selected with its radio button checked, because the listener
            // below only reacts to later changes.
            if (index == 0) {
                tab.select();
                holder.radioButton.setChecked(true);
            }
        }

        layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) return;

                // A new holder is made on each event only to find the radio button inside the
                // tab's custom view.
                TabViewHolder holder = new TabViewHolder(view);
                holder.radioButton.setChecked(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) return;

                TabViewHolder holder = new TabViewHolder(view);
                holder.radioButton.setChecked(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViews() {
        // Inflated with this view as the root, so the returned panel is this FaceView itself.
        View panel = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_face, this);
        blankView = panel.findViewById(AppResources.ViewIds.blank_view);
        bottomBar = panel.findViewById(AppResources.ViewIds.bottom_bar);
        if (mode == MODE_FULL) {
            blankView.setVisibility(GONE);
            bottomBar.setVisibility(GONE);
        } else {
            blankView.setVisibility(VISIBLE);
            bottomBar.setVisibility(VISIBLE);
        }
        viewPager = panel.findViewById(AppResources.ViewIds.face_pager);
        FacePagerAdapter adapter = new FacePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setScrollDuration(600);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        int emojiCount = EmojiManager.getInstance().getEmojiCount();
        FacePage facePage;
        // Worked through with 70 emoji: page 0 has start 0 and remainder 70, so divide is 2 and it
        // takes 31 emoji plus a delete cell. Page 1 has start 31 and remainder 39, with the same
        // result. Page 2 has start 62, remainder 8 and divide 0, so it takes 8 emoji and
        // addPadding(24) adds 23 blanks and a delete cell, making 32 cells.
        for (int index = 0; index < pageCount; index++) {
            int start = index * facesPerPage;
            int remainder = emojiCount - start;

            // 根据 remainder 计算整除多少页以及剩余的数量
            int divide = remainder / facesPerPage;
            int modulus = remainder % facesPerPage;

            // 当 divide 为 0 时，表明这一页为最后一页，只有不足一页的数据
            if (divide == 0) {
                // The returned list must accept additions, since addPadding appends to it.
                List<FaceItem> items = EmojiManager.getInstance().getEmojiRange(start, start + modulus);
                addPadding(pageSize - modulus, items);

                facePage = new FacePage(context, (ViewGroup) panel, columns, items);
                pages.add(facePage.createView());
            } else {
                List<FaceItem> items = EmojiManager.getInstance().getEmojiRange(start, start + facesPerPage);
                addPadding(1, items);

                facePage = new FacePage(context, (ViewGroup) panel, columns, items);
                pages.add(facePage.createView());
            }

            // The outer listener field is read when a tap happens, so a listener set after
            // construction still receives page events.
            facePage.setListener(new FacePage.FacePageListener() {
                @Override
                public void onDelete() {
                    if (null != listener) {
                        listener.onDelete();
                    }
                }

                @Override
                public void onSelect(FaceItem item) {
                    if (null != listener) {
                        listener.onFaceSelected(item);
                    }
                }
            });
        }
        // The adapter is given the pages only after all of them are built; the tabs are then
        // created from its count.
        adapter.setViews(pages);

        TabLayout layout = panel.findViewById(AppResources.ViewIds.face_tabs);
        layout.setupWithViewPager(viewPager);

        setupTabs(layout, adapter);

        // Sets 4.0 spacing on both sides of each tab.
        TabIndicatorUtils.setTabSpacing(context, layout, 4.0F, 4.0F);

        sendButton = panel.findViewById(AppResources.ViewIds.send_button);
        sendButton.setOnClickListener(this::onSendClick);
    }

    private void showPanel() {
        setVisibility(VISIBLE);
    }

    private void hidePanel() {
        setVisibility(GONE);
    }

    private void onSendClick(View view) {
        if (null != listener) {
            listener.onSend();
        }
    }

    private void onToggleClick(View view) {
        toggleKeyboard();
    }

    /**
     * ACTION_DOWN hides the panel and ACTION_UP calls performClick on this view, not on the
     * touched one. Returning false lets the touched view handle the event as well.
     */
    private boolean onTouchHide(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setVisibility(GONE);
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                break;
            default:
                break;
        }
        return false;
    }

    private void loadSendText() {
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        if (null != sendButton) {
            // Falls back to the bundled send string when no site config is cached.
            sendButton.setText(resp == null ? context.getString(AppResources.StringRes2.send) : resp.getTextSend());
        }
    }

    /**
     * A null view is ignored; otherwise a click on it toggles between the keyboard and this panel.
     */
    public void setFaceView(View view) {
        if (null == view) {
            return;
        }
        view.setOnClickListener(this::onToggleClick);
    }

    public void setFaceViewListener(FaceViewListener listener) {
        this.listener = listener;
    }

    public void setHideToggle(View view) {
        view.setOnTouchListener(this::onTouchHide);
    }

    static class TabViewHolder {

        private final RadioButton radioButton;

        TabViewHolder(View view) {
            radioButton = view.findViewById(AppResources.ViewIds.tab_radio);
        }
    }

    public interface FaceViewListener {

        /**
         * 当表情被点击时回调
         *
         * @param item 点击的表情
         */
        void onFaceSelected(FaceItem item);

        /**
         * 点击进行删除时回调
         */
        void onDelete();

        /**
         * 点击发送按钮时回调
         */
        void onSend();
    }

    /**
     * Source-only annotation limited to library use.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private @interface Mode {
    }
}
