/*
 * Full-screen pager for previewing album items and toggling their selection before publishing or
 * returning. start hands the PreviewAlbumInfo and the page type over through TempDataCache.
 * initData reads them back before any view exists, and onCreate finishes at once without the info.
 * A snapping horizontal RecyclerView shows one item per page. Its attach listener keeps
 * currentPosition, the check box and the confirm text in step with the visible page, while a
 * bottom recycler lists the selected items. The toggle, confirm and back handlers update
 * albumInfo, then open the publish screen or post the info on EventBus.
 */
package cn.calsaza.uikit.ui.friendcircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.event.EventOnPageIntent;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.PreviewAlbumInfo;
import cn.calsaza.uikit.model.PublishAlbum;
import cn.calsaza.uikit.model.SelectAlbum;
import cn.calsaza.uikit.ui.dynamic.PublishAlbumActivity;
import cn.calsaza.uikit.ui.friendcircle.adapter.AlbumPreviewAdapter;
import cn.calsaza.uikit.ui.friendcircle.adapter.AlbumPreviewSelectAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;
import cn.calsaza.uikit.ui.widget.layoutManager.ScrollLinearLayoutManager;
import cn.jzvd.Jzvd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import res.AppResources;

/**
 * 图片预览
 */
public class AlbumPreviewActivity extends BaseActivity {
    /**
     * Used both as the TempDataCache key in start and as the parcelable key in every result bundle
     * posted on EventBus.
     */
    public static final String EXTRA_PREVIEW_ALBUM_INFO = "AlbumPreviewActivity.previewAlbumInfo";

    /**
     * In the result bundle, isPost is true only when confirm closes a page of type 3, and isBack
     * is true only when the bundle comes from onBackPressed.
     */
    public static final String EXTRA_IS_POST = "AlbumPreviewActivity.isPost";
    public static final String EXTRA_IS_BACK = "AlbumPreviewActivity.isBack";

    /**
     * 当前页的类型
     */
    private static final String EXTRA_PAGE_TYPE = "AlbumPreviewActivity.pageType";


    //原始相册信息
    private PreviewAlbumInfo albumInfo;

    //当前的预览页的索引
    private int currentPosition;

    private TextView previewTextView;
    private FrameLayout selectContainer;//选择
    private CheckBox selectCheckBox;//选择
    private TextView selectOrderView;//选择顺序
    private TextView confirmButton;//完成按钮
    private RecyclerView previewRecycler;//预览的图片
    private ScrollLinearLayoutManager previewLayoutManager;
    //预览的适配器
    private AlbumPreviewAdapter previewAdapter;
    private RecyclerView selectRecycler;//选中的图片
    //选中的适配器
    private AlbumPreviewSelectAdapter selectAdapter;
    private FrameLayout selectPanel;//底部的选择的panel

    /**
     * Seeded in initData and then kept in step with the bottom adapter by the select toggle; the
     * confirm button publishes these items when the type is 2.
     */
    private final List<SelectAlbum> selectedAlbums = new ArrayList<>();

    /**
     * Chooses what the confirm button does; 2 is also the fallback when no page type was stored.
     */
    private int pageType = 2;
    private String finishTextFormat;
    private String finishLabel;
    private String selectVideoText;
    private Activity hostActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_album_preview);
        //当前启动的页面
        hostActivity = this;

        // Resource strings are the fallback; refreshText replaces them with site-config texts when
        // a config is cached.
        finishTextFormat = getString(AppResources.string.select_num);
        finishLabel = getString(AppResources.string.finish);
        selectVideoText = getString(AppResources.string.select_video);

        setSwipeBackEnable(false);
        // initData must run before initView, because initView reads albumInfo's type and select
        // index; a null info finishes before any view is touched.
        initData();
        if (albumInfo == null) {
            finish();
            return;
        }
        initView();

        // Needs the adapters, recyclers and panel that initView creates.
        applyInitialState();

        // Runs after initView because it passes the config on to the preview adapter.
        refreshText();
    }

    /**
     * Shows the list at the start index, copies that item's selection into the header, then sets
     * the display mode, paging and bottom panel from the current album type.
     */
    private void applyInitialState() {
        if (albumInfo == null) {
            return;
        }

        previewAdapter.refresh(albumInfo.getSelectAlbumList());

        previewRecycler.scrollToPosition(albumInfo.getPreviewStartPos());

        // The start index must be a valid index into the select list, or get throws.
        SelectAlbum selectAlbum = albumInfo.getSelectAlbumList().get(albumInfo.getPreviewStartPos());
        updateSelectionState(selectAlbum);

        // Select orders start at 1 and adapter positions at 0: order 3 highlights position 2, and
        // order 0 gives -1, the same value the attach listener uses for no highlight.
        selectAdapter.setSelectedPosition(selectAlbum.getSelectOrder() - 1);

        previewAdapter.setDisplayMode(albumInfo.getCurrentAlbumType());


        //如果是视频的状态，不允许横向滑动
        previewLayoutManager.setScrollEnabled(albumInfo.getCurrentAlbumType() != 1);

        // The bottom panel appears only when something is selected and the type is not 1.
        if (selectedAlbums.isEmpty()) {
            selectPanel.setVisibility(View.GONE);
        } else {
            if (albumInfo.getCurrentAlbumType() == 1) {
                //视频不展示
                selectPanel.setVisibility(View.GONE);
            } else {
                selectPanel.setVisibility(View.VISIBLE);

                selectAdapter.refresh(selectedAlbums);
                //默认让最后一个选中的出现在这
                selectRecycler.scrollToPosition(selectAdapter.getItemCount() - 1);

                // The count shown is getSelectAlbumIndex, which the select toggle raises and
                // lowers together with getSelectAlbumCount.
                confirmButton.setText(String.format(finishTextFormat, albumInfo.getSelectAlbumIndex(), 9));
            }

        }
    }

    //更新选择的状态
    private void updateSelectionState(SelectAlbum selectAlbum) {
        if (selectAlbum.isAlbumSelected()) {
            selectOrderView.setText(String.valueOf(selectAlbum.getSelectOrder()));
            selectOrderView.setVisibility(View.VISIBLE);
            selectCheckBox.setChecked(true);
        } else {
            selectOrderView.setText("");
            selectOrderView.setVisibility(View.GONE);
            selectCheckBox.setChecked(false);
        }
    }

    //底部的选择的列表的点击后的监听
    private void scrollToAlbum(int lastSelectIndex, int lastSelectPosition, SelectAlbum selectAlbum) {
        //滚动到预览中的对应位置
        int index = previewAdapter.getAlbums().indexOf(selectAlbum);
        // indexOf compares with equals and returns the first matching position in the preview
        // adapter's list.
        previewRecycler.scrollToPosition(index);
    }


    /**
     * The data goes through TempDataCache instead of the Intent, so the info object is not
     * parceled here. A null or destroyed launcher returns without starting anything.
     */
    public static void start(Activity context, PreviewAlbumInfo albumInfo, int pageType) {
        if (context == null || context.isDestroyed()) {
            return;
        }
        Intent starter = new Intent(context, AlbumPreviewActivity.class);

        TempDataCache.getInstance().put(EXTRA_PREVIEW_ALBUM_INFO, albumInfo);
        TempDataCache.getInstance().put(EXTRA_PAGE_TYPE, pageType);

        context.startActivity(starter);

        context.overridePendingTransition(AppResources.anim.scene_in, 0);
    }

    /**
     * With a cached site config, its texts replace the finish label, the count format and the
     * video label, and update the title and adapter. With no config, the resource strings from
     * onCreate stay.
     */
    private void refreshText() {
        TextSiteConfigResp nativeSiteConfig = LanguageConfigCache.getSiteConfig(getApplicationContext());
        if (nativeSiteConfig == null) {
            return;
        }
        finishLabel = nativeSiteConfig.getTextFinish();
        finishTextFormat = nativeSiteConfig.getTextFinishPicNum();

        previewTextView.setText(nativeSiteConfig.getTextPreview());

        selectVideoText = nativeSiteConfig.getTextSelectVideo();

        previewAdapter.refreshText(nativeSiteConfig);
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation pairs with the scene_in enter animation in start.
        overridePendingTransition(0, AppResources.anim.scene_out);
    }

    @Override
    protected void initData() {
        albumInfo = (PreviewAlbumInfo) TempDataCache.getInstance().takeValue(EXTRA_PREVIEW_ALBUM_INFO, null);
        // When no page type was stored, the default 2 is unboxed.
        pageType = (int) TempDataCache.getInstance().takeValue(EXTRA_PAGE_TYPE, 2);
        if (albumInfo == null) {
            return;
        }

        //遍历查看已经选择的信息
        for (SelectAlbum selectAlbum : albumInfo.getSelectAlbumList()) {
            if (selectAlbum.isAlbumSelected()) {
                selectedAlbums.add(selectAlbum);
            }
        }
    }

    @Override
    protected void initView() {
        FrameLayout mContainer = (FrameLayout) getView(AppResources.id.album_preview_content);

        // Top padding equal to the status bar height keeps the content below the status bar.
        mContainer.setPadding(0, super.getStatusBarHeight(), 0, 0);

        getView(AppResources.id.back_to_photo).setOnClickListener(viewClick -> this.onBackPressed());
        previewTextView = (TextView) getView(AppResources.id.preview_label);
        selectCheckBox = (CheckBox) getView(AppResources.id.select_box);
        selectOrderView = (TextView) getView(AppResources.id.select_order);

        selectContainer = (FrameLayout) getView(AppResources.id.select_container);

        if (1 == albumInfo.getCurrentAlbumType()) {
            //是视频
            selectContainer.setVisibility(View.GONE);
        } else {
            selectContainer.setVisibility(View.VISIBLE);
        }
        //选择按钮
        selectContainer.setOnClickListener(viewClick -> {
            // currentPosition is the adapter position of the page currently shown.
            SelectAlbum selectAlbum = previewAdapter.getItem(currentPosition);

            // The branch depends on the state of the item on the current page, read before
            // anything changes.
            boolean isSelected = selectAlbum.isAlbumSelected();

            if (isSelected) {
                //如果预览当前是选中的状态
                //把当前的状态变成没有选中的
                albumInfo.setSelectAlbumCount(albumInfo.getSelectAlbumCount() - 1);
                // Count and index both drop by one, and the confirm text shows the lowered index:
                // with 3 selected it becomes 2.
                albumInfo.setSelectAlbumIndex(albumInfo.getSelectAlbumIndex() - 1);
                confirmButton.setText(String.format(finishTextFormat, albumInfo.getSelectAlbumIndex(), 9));

                selectedAlbums.remove(selectAlbum);
                //如果移除后为空了
                if (selectedAlbums.isEmpty()) {
                    //那么底部也可以隐藏了
                    selectAdapter.refresh(selectedAlbums);
                    selectPanel.setVisibility(View.GONE);
                    confirmButton.setText(AppResources.string.finish);
                    // If the list is empty but the index is still at least 1, the type becomes 2;
                    // otherwise it becomes 0. With type 0, the attach listener can show the video
                    // label on a type-1 page.
                    if (albumInfo.getSelectAlbumIndex() >= 1) {
                        albumInfo.setCurrentAlbumType(2);
                    } else {
                        albumInfo.setCurrentAlbumType(0);
                    }

                    previewAdapter.setDisplayMode(albumInfo.getCurrentAlbumType());
                } else {
                    // With items still selected, only this one leaves the bottom list, and the
                    // type follows the item just removed.
                    selectAdapter.removeAlbum(selectAlbum);
                    selectPanel.setVisibility(View.VISIBLE);

                    albumInfo.setCurrentAlbumType(selectAlbum.getAlbum().getType());
                    previewAdapter.setDisplayMode(albumInfo.getCurrentAlbumType());
                }
            } else {

                // At the limit the tap is ignored entirely: no counter, list or view changes,
                // including the refresh at the end.
                if (albumInfo.getSelectAlbumIndex() >= albumInfo.getMaxAlbumCount()) {
                    //已经选择达到最大数量
                    return;
                }

                //如果当前是没有选择的状态
                if (selectPanel.getVisibility() != View.VISIBLE) {
                    //如果底部没有展示，那么进行展示
                    selectPanel.setVisibility(View.VISIBLE);
                }
                // Selecting raises count and index by one, the mirror of the removal branch.
                albumInfo.setSelectAlbumCount(albumInfo.getSelectAlbumCount() + 1);
                albumInfo.setSelectAlbumIndex(albumInfo.getSelectAlbumIndex() + 1);
                confirmButton.setText(String.format(finishTextFormat, albumInfo.getSelectAlbumIndex(), 9));

                //然后选择新的
                selectedAlbums.add(selectAlbum);

                selectAdapter.addAlbum(selectAlbum);

                // Brings the newly added last entry of the bottom list into view.
                selectRecycler.scrollToPosition(selectedAlbums.size() - 1);

                albumInfo.setCurrentAlbumType(selectAlbum.getAlbum().getType());
                previewAdapter.setDisplayMode(albumInfo.getCurrentAlbumType());
            }

            //刷新view
            previewAdapter.toggleSelection(currentPosition);
            // Runs for both branches; the header and the bottom highlight are read back from the
            // item after toggleSelection on the preview adapter.
            updateSelectionState(selectAlbum);

            selectAdapter.setSelectedPosition(selectAlbum.getSelectOrder() - 1);

        });


        //选择和发布完成后的按钮
        confirmButton = (TextView) getView(AppResources.id.btn_confirm);
        confirmButton.setOnClickListener(viewClick -> {
            // Type 2 opens the publish screen directly, and types 3 and 994 post the info on
            // EventBus and close. With any other page type the button does nothing.
            switch (pageType) {
                case 2:
                    // Type 1 publishes only the item on the current page, and type 2 publishes
                    // every item in selectedAlbums. For any other type the page stays open.
                    if (albumInfo.getCurrentAlbumType() == 1) {
                        List<PublishAlbum> selectedVideos = new ArrayList<>();
                        SelectAlbum selectAlbum = previewAdapter.getItem(currentPosition);
                        selectedVideos.add(new PublishAlbum(101, selectAlbum.getAlbum()));
                        PublishAlbumActivity.startWithVideos(hostActivity, selectedVideos);

                        finish();
                    } else if (albumInfo.getCurrentAlbumType() == 2) {
                        List<PublishAlbum> selectedPhotos = new ArrayList<>();
                        for (SelectAlbum album : selectedAlbums) {
                            selectedPhotos.add(new PublishAlbum(100, album.getAlbum()));
                        }
                        PublishAlbumActivity.startWithPhotos(hostActivity, selectedPhotos);
                        finish();
                    }

                    break;
                case 3:
                case 994:
                    // The video label is on the button only when the attach listener showed a
                    // type-1 page while the type was 0. The current item is then counted and
                    // selected as type 1 before the info is posted.
                    if (confirmButton.getText().toString().equals(selectVideoText)) {
                        albumInfo.setSelectAlbumCount(albumInfo.getSelectAlbumCount() + 1);
                        albumInfo.setSelectAlbumIndex(albumInfo.getSelectAlbumIndex() + 1);
                        albumInfo.setCurrentAlbumType(1);
                        previewAdapter.setDisplayMode(albumInfo.getCurrentAlbumType());
                        previewAdapter.toggleSelection(currentPosition);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putParcelable(EXTRA_PREVIEW_ALBUM_INFO, albumInfo);
                    bundle.putBoolean(EXTRA_IS_POST, pageType == 3);
                    bundle.putBoolean(EXTRA_IS_BACK, false);
                    EventBus.getDefault().post(new EventOnPageIntent(990, bundle));
                    finish();
                    break;

            }

        });


        previewRecycler = (RecyclerView) getView(AppResources.id.photo_shower);
        //预览界面
        previewLayoutManager = new ScrollLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        previewRecycler.setLayoutManager(previewLayoutManager);

        // Fires each time a page view attaches. With one page per screen it acts as the
        // page-change hook, setting currentPosition, which the select and confirm handlers read.
        RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                //当前预览的位置
                currentPosition = previewRecycler.getChildAdapterPosition(child);

                SelectAlbum selectAlbum = previewAdapter.getItem(currentPosition);

                if (selectAlbum.getAlbum().getType() == 1) {
                    //是视频
                    selectContainer.setVisibility(View.GONE);
                } else {
                    selectContainer.setVisibility(View.VISIBLE);
                }

                //完成按钮的文案，超过一分钟的视频不可选择
                if (selectAlbum.getAlbum().getType() == 1 && albumInfo.getCurrentAlbumType() == 0) {
                    confirmButton.setText(selectVideoText);
                    // 60 * 1000 is 60000, so the duration is in milliseconds: 60000 stays enabled,
                    // while 60001 dims the button to half alpha and disables it.
                    if (selectAlbum.getAlbum().getVideoDuration() > 60 * 1000) {
                        confirmButton.setAlpha(0.5f);
                        confirmButton.setEnabled(false);
                    } else {
                        confirmButton.setAlpha(1f);
                        confirmButton.setEnabled(true);
                    }
                } else {
                    // Label, alpha and enabled state are reset here, because the same button would
                    // otherwise keep the disabled state from an earlier long-video page.
                    confirmButton.setText(finishLabel);
                    confirmButton.setAlpha(1f);
                    confirmButton.setEnabled(true);
                }

                updateSelectionState(selectAlbum);

                // A positive order means the item is in the bottom list at position order - 1,
                // which is scrolled to and highlighted.
                int currentAlbumOrder = selectAlbum.getSelectOrder();
                if (currentAlbumOrder > 0) {
                    selectRecycler.scrollToPosition(currentAlbumOrder - 1);

                    selectAdapter.setSelectedPosition(currentAlbumOrder - 1);
                } else {
                    selectAdapter.setSelectedPosition(-1);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Leaving a page releases all videos unless the current player's screen value is
                // 1.
                Jzvd jzvd = Jzvd.CURRENT_JZVD;
                if (jzvd != null && jzvd.screen != 1) {
                    Jzvd.releaseAllVideos();
                }
            }
        };
        previewRecycler.addOnChildAttachStateChangeListener(attachListener);

        PagerSnapHelper previewSnapHelper = new PagerSnapHelper();
        previewSnapHelper.attachToRecyclerView(previewRecycler);
        previewRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Runs only once scrolling settles. A neighbouring page attaches as soon as it
                // peeks in and moves currentPosition to it, even if the scroll snaps back.
                // Re-running the attach logic on the snapped view restores the page actually
                // shown.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = previewSnapHelper.findSnapView(previewLayoutManager);
                if (snapView != null && previewRecycler.getChildAdapterPosition(snapView) != currentPosition) {
                    attachListener.onChildViewAttachedToWindow(snapView);
                }
            }
        });

        // The adapter is created with the current select index, and setting it is what first
        // attaches pages to the listeners above.
        previewAdapter = new AlbumPreviewAdapter(this, albumInfo.getSelectAlbumIndex());
        previewRecycler.setAdapter(previewAdapter);

        selectRecycler = (RecyclerView) getView(AppResources.id.selected);
        selectRecycler.setLayoutManager(new FixLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        VerticalDividerItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.Builder(hostActivity)
                .G(PaintFactory.createColorResPaint(hostActivity, AppResources.color.divider_color, 15.0F))
                .W(PaintFactory.createColorResPaint(hostActivity, AppResources.color.divider_color, 15.0F))
                .J(true).build();

        selectRecycler.addItemDecoration(dividerItemDecoration);

        selectAdapter = new AlbumPreviewSelectAdapter(hostActivity);
        selectRecycler.setAdapter(selectAdapter);

        // A tap in the bottom list pages the preview to that item.
        selectAdapter.setItemListener(this::scrollToAlbum);


        // Assigned last, yet before applyInitialState and the first tap, which both use it.
        selectPanel = (FrameLayout) getView(AppResources.id.select_bg);

    }


    @Override
    public void onBackPressed() {
        // The result event is posted on every back press that Jzvd.backPress does not consume.
        if (Jzvd.backPress()) {
            return;
        }
        // Carries the info with its current counters and isBack true, so the receiver can tell a
        // back press from a confirm.
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_PREVIEW_ALBUM_INFO, albumInfo);
        bundle.putBoolean(EXTRA_IS_POST, false);
        bundle.putBoolean(EXTRA_IS_BACK, true);
        EventBus.getDefault().post(new EventOnPageIntent(990, bundle));
        super.onBackPressed();
        // Same scene_out exit as finish.
        overridePendingTransition(0, AppResources.anim.scene_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the page is no longer in front.
        Jzvd.releaseAllVideos();
    }
}
