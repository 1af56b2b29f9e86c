/*
 * Hosts both recorders in a two-tab pager next to a playback view, and routes what they produce.
 * setupRecorders must be called with an Activity before the tabs exist and before release can run;
 * it builds the long-press page as tab 0 and the click page as tab 1, wires their listeners and
 * styles the tab headers. A finished long-press recording goes through onRecordFinished, and a
 * finished click recording only opens the playback view. Long-press gesture callbacks are
 * forwarded to recordHintListener. setHideToggle and setRecordView put touch and click handlers on
 * outside views that hide or toggle this panel together with the soft keyboard.
 */
package cn.calsaza.uikit.ui.widget.record;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import res.AppResources;
import callback2.LifecycleListener;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnRecordFinish;
import cn.calsaza.nativeui.server.client.UploadClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.common.helper.VoiceRecorder;
import cn.calsaza.uikit.ui.widget.AutoFitViewPager;
import cn.calsaza.uikit.ui.widget.pager.AutoFitPagerAdapter;
import cn.calsaza.uikit.ui.widget.pager.ViewItem;
import cn.calsaza.uikit.ui.widget.tab.HNTabLayout;

import java.util.ArrayList;
import java.util.List;

import file.FileReader2;

import org.greenrobot.eventbus.EventBus;

public class RecordView extends LinearLayout {

    private AutoFitPagerAdapter pagerAdapter;
    private LifecycleListener recordHintListener;
    /**
     * Starts from the recordDating XML attribute, false when it is absent, and can be changed
     * through setRecordDating.
     */
    private boolean recordDating;
    final String tag = RecordView.class.getSimpleName();
    private RecordPlayView playView;
    private LongPressRecordView longPressRecordView;
    private ClickRecordView clickRecordView;
    /**
     * Filled only by setupRecorders: index 0 holds the long-press page and index 1 the click page.
     */
    private final List<ViewItem> tabs = new ArrayList<>();
    private HNTabLayout tabLayout;
    private final VoiceRecorder recordHelper;
    private final Context context;
    private AutoFitViewPager viewPager;

    /**
     * When the panel is GONE, the keyboard is asked to hide with flag 2 and the panel is shown 100
     * ms later. Otherwise the flag is 1 and the panel is hidden 100 ms later. The visibility
     * change always runs later on the view's queue, not in this call.
     */
    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (getVisibility() == GONE) {
            imm.hideSoftInputFromWindow(getWindowToken(), 2);
            postDelayed(this::show, 100);
        } else {
            imm.hideSoftInputFromWindow(getWindowToken(), 1);
            postDelayed(this::hide, 100);
        }
    }

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.RecordView);
        recordDating = a.getBoolean(AppResources.StyleableIds.RecordView_recordDating, false);
        // TypedArray must be recycled once the attribute has been read.
        a.recycle();

        recordHelper = VoiceRecorder.getInstance(context.getApplicationContext());
        initView();
        // In the constructor tabs is still empty, so this returns at its empty check without
        // touching the adapter.
        loadTabTitles();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_record, this);

        tabLayout = contentView.findViewById(AppResources.ViewIds.tab_record);
        tabLayout.addOnTabSelectedListener(new HNTabLayout.OnTabSelectedListener() {
            @Override
            public void onSelected(HNTabLayout.Tab tab) {
                onTabSelected(tab);
            }

            @Override
            public void onUnselected(HNTabLayout.Tab tab) {
                onTabUnselected(tab);
            }

            @Override
            public void onReselected(HNTabLayout.Tab tab) {
            }
        });
        viewPager = contentView.findViewById(AppResources.ViewIds.pager_record);
        tabLayout.setupWithViewPager(viewPager);

        pagerAdapter = new AutoFitPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        playView = contentView.findViewById(AppResources.ViewIds.record_play_view);
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    private void hide() {
        setVisibility(GONE);
    }

    /**
     * Handles the click page's result: it fills and shows the player, with no upload and no event.
     */
    private void showPlayer(int duration, String path) {
        playView.setRecord(duration, path);
        playView.setVisibility(VISIBLE);
    }

    /**
     * The event is always posted. Uploading additionally depends on recordDating at the moment the
     * recording finishes; the file is read first, as the event closes the recorder, which deletes it.
     */
    private void onRecordFinished(int duration, String path) {
        if (recordDating) uploadFile(path);
        EventBus.getDefault().post(new EventOnRecordFinish(duration, path));
    }

    /**
     * ACTION_DOWN hides the panel, and ACTION_UP calls performClick on this RecordView, not on the
     * touched view. Returning false leaves the event to the touched view as well.
     */
    private boolean handleHideTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setVisibility(GONE);
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                break;
        }
        return false;
    }

    private void onRecordClick(View view) {
        toggleKeyboard();
    }

    private void uploadRecord(byte[] data, String sessionId) {
        // With no session id nothing is uploaded.
        if (TextUtils.isEmpty(sessionId)) return;
        final UploadClient uploader = new UploadClient(context);
        uploader.uploadDatingAuthAudio(sessionId, data, new UploadCallback(this));
    }

    private void onTabSelected(HNTabLayout.Tab tab) {
        // Tabs without a custom view are ignored. Selected titles are set to 14 sp with the
        // selected colour, and unselected ones to 12 sp.
        if (tab == null || tab.getCustomView() == null) return;
        TabTextHolder holder = new TabTextHolder(tab.getCustomView());
        holder.textView.setTextSize(14);
        holder.textView.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.tab_text_selected));
    }

    private void onTabUnselected(HNTabLayout.Tab tab) {
        if (tab == null || tab.getCustomView() == null) return;
        TabTextHolder holder = new TabTextHolder(tab.getCustomView());
        holder.textView.setTextSize(12);
        holder.textView.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.tab_text_normal));
    }

    private void loadTabTitles() {
        final TextSiteConfigResp site = LanguageConfigCache.getSiteConfig(context);
        // A missing site config, or a missing text in it, gives an empty title.
        String[] titles = new String[]{
                site == null || site.getTextTap() == null ? "" : site.getTextTap(),
                site == null || site.getTextRecord() == null ? "" : site.getTextRecord()
        };
        if (tabs.isEmpty()) return;
        if (tabs.get(0) != null) {
            tabs.get(0).setTitle(titles[0]);
        }
        if (tabs.size() >= 2 && tabs.get(1) != null) {
            tabs.get(1).setTitle(titles[1]);
        }
        pagerAdapter.setItems(tabs);
    }

    private void uploadFile(String path) {
        // The bytes are read here, before the asynchronous id lookup, and the callback only uses
        // this captured array. A failed read (null) stops the upload.
        final byte[] data = FileReader2.readBytes(path);
        if (data == null) return;
        UserSessionStore.getInstance().getCurrentUserIdAsync(
                sessionId -> uploadRecord(data, sessionId)
        );
    }

    public void setupRecorders(final Activity activity) {
        // Without an activity nothing is built, which leaves the recorder fields null.
        if (activity == null) return;

        clickRecordView = new ClickRecordView(activity);
        clickRecordView.setResultListener(
                this::showPlayer
        );

        longPressRecordView = new LongPressRecordView(activity);
        longPressRecordView.setResultListener(
                this::onRecordFinished
        );
        // Each callback reads recordHintListener when it fires, so a listener set later still
        // receives events.
        longPressRecordView.setPressListener(new LifecycleListener() {
            @Override
            public void onStart() {
                if (recordHintListener != null) recordHintListener.onStart();
            }

            @Override
            public void onStop() {
                if (recordHintListener != null) recordHintListener.onStop();
            }

            @Override
            public void onRefresh() {
                if (recordHintListener != null) recordHintListener.onRefresh();
            }

            @Override
            public void onFinish() {
                if (recordHintListener != null) recordHintListener.onFinish();
            }
        });

        // The resource array needs at least two entries, one for each tab.
        String[] recordTitles = activity.getResources().getStringArray(AppResources.ArrayIds.record_tab_titles);

        tabs.clear();
        // This order decides the tab indexes: the long-press page comes first and the click page
        // second.
        tabs.add(new ViewItem(recordTitles[0], longPressRecordView.getRootView()));
        tabs.add(new ViewItem(recordTitles[1], clickRecordView.getRootView()));
        pagerAdapter.setItems(tabs);

        for (int i = 0, c = 2; i < c; i++) {
            View tabContent = View.inflate(context, AppResources.LayoutIds.item_record_tab, null);
            HNTabLayout.Tab tab = tabLayout.getTabAt(i);
            // If the tab layout has fewer tabs, this returns and skips the indicator width and the
            // page reset below.
            if (tab == null) return;
            tab.setCustomView(tabContent);
            TabTextHolder holder = new TabTextHolder(tabContent);
            holder.textView.setText(tabs.get(i).getTitle());
            // Only the first tab is styled as selected, to match setCurrentItem(0).
            if (i == 0) onTabSelected(tab);
        }

        // The indicator width of 20 dp is converted to pixels for the tab layout.
        tabLayout.setIndicatorWidth(DensityUtil.dp2px(context, 20f), false);
        viewPager.setCurrentItem(0);
    }

    public void setHideToggle(View view) {
        view.setOnTouchListener((view1, motionEvent) -> handleHideTouch(view1, motionEvent));
    }

    public void setPagerSlide(boolean isSlide) {
        // The value is passed through unchanged, and setIsPageNoSlide decides what it means.
        viewPager.setIsPageNoSlide(isSlide);
    }

    public void setRecordDating(boolean recordDating) {
        this.recordDating = recordDating;
    }

    public void setRecordView(View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(this::onRecordClick);
    }

    public void setShowRecordHintListener(LifecycleListener listener) {
        this.recordHintListener = listener;
    }

    /**
     * Needs setupRecorders to have run, since it uses both recorder pages. It deletes the file,
     * stops both tick schedules and stops the player countdown.
     */
    public void release() {
        recordHelper.deleteRecordFile();
        clickRecordView.resetRecord();
        longPressRecordView.resetRecord();
        playView.stopCountdown();
    }

    /**
     * Looks up the title TextView in a tab's custom view; it is rebuilt on every styling call
     * rather than cached.
     */
    static class TabTextHolder {
        private final TextView textView;

        TabTextHolder(View tabContent) {
            textView = tabContent.findViewById(AppResources.ViewIds.tv_tab_title);
        }
    }
}
