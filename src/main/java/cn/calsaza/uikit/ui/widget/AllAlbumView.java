/*
 * Shows a four-column grid of photos and videos for picking, built around an AlbumAdapter that
 * setupAdapter creates for one of three modes. Adapter events become AlbumListener calls: photo
 * selection changes, video preview changes, previews of one item with the current limits, and
 * camera clicks, which end in onAlbumsDismissed. Taps on the outer layout cancel, the switch label
 * reports onSwitchClicked, and taps inside the content panel are swallowed. refreshText sets the
 * titles and the count format, which setSelectedAlbums later fills with the number of items.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.model.SelectAlbum;
import cn.calsaza.uikit.ui.friendcircle.adapter.AlbumAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

import res.AppResources;

/**
 * 所有照片View
 *
 */
public class AllAlbumView extends BaseView {




    private ViewGroup rootLayout;
    private AlbumAdapter adapter;
    private TextView switchText;
    private RecyclerView recyclerView;
    private TextView selectedCountText;
    private TextView allAlbumTitle;
    @Nullable
    private AlbumListener listener;
    private String numberFormat;

    public TextView getSwitchText() {
        return switchText;
    }


    /**
     * Maps the caller's type to the adapter's selection type: 1 gives 0, 2 gives 2 and 3 gives 1.
     * For types 2 and 3, a maxCount of 1 is applied again through setMaxCount. Only types 1 to 3
     * create an adapter, and each call builds a fresh one with its listeners and fills it with
     * list.
     */
    public void setupAdapter(int type, int maxCount, List<SelectAlbum> list) {
        switch (type) {
            case 1:
                adapter = new AlbumAdapter(context, 1, maxCount);
                adapter.setSelectionType(0);
                break;
            case 2:
                adapter = new AlbumAdapter(context, 2, maxCount);
                adapter.setSelectionType(2);
                if (maxCount == 1) {
                    adapter.setMaxCount(1);
                }
                break;
            case 3:
                adapter = new AlbumAdapter(context, 3, maxCount);
                adapter.setSelectionType(1);
                if (maxCount == 1) {
                    adapter.setMaxCount(1);
                }
                break;
        }
        recyclerView.setAdapter(adapter);
        adapter.setAlbumSelectionListener(new AlbumAdapter.AlbumSelectionListener() {



            @Override
            public void onPhotoSelected(Album photo) {
                if (listener != null) {
                    listener.onSelectionChanged(photo, true);
                }
            }

            @Override
            public void onPhotoUnselected(Album photo) {
                if (listener != null) {
                    listener.onSelectionChanged(photo, false);
                }
            }

            @Override
            public void onAlbumPreview(int position, SelectAlbum photo) {
                if (listener != null) {
                    // Passes the adapter's list without its first entry, from index 1 up to the
                    // item count, together with the current maximum and selection type. The
                    // position is passed as the adapter reports it.
                    listener.onSelectAlbum(position, photo, adapter.getMaxCount(), adapter.getSelectionType(), adapter.getAlbums().subList(1, adapter.getItemCount()));
                }
            }


            @Override
            public void onVideoSelected(Album video) {
                if (listener != null) {
                    listener.onPreviewChanged(video, true);
                }
            }

            @Override
            public void onVideoUnselected(Album video) {
                if (listener != null) {
                    listener.onPreviewChanged(video, false);
                }
            }

            // Handled here with a fixed toast, and the listener is not told.
            @Override
            public void onVideoTooLong(Album video) {
                CommonUtil.showUpdatingToast(context, "视频时长太长！");
            }
        });
        adapter.setCameraClickListener((selectedCount) -> {
            onPreviewClosed(selectedCount);
        });



        adapter.refresh(list);
    }

    /**
     * The count from the adapter is not used, so every such click is reported as
     * onAlbumsDismissed.
     */
    private void onPreviewClosed(int selectedCount) {
        if (listener != null) {
            listener.onAlbumsDismissed();
        }
    }

    public AllAlbumView(@NonNull Context context) {
        super(context);
    }

    public AllAlbumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AllAlbumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {

        View view = inflate(context, AppResources.LayoutIds.view_all_album, this);
        this.rootLayout = getView(view, AppResources.ViewIds.all_album_layout);
        this.rootLayout.setOnClickListener(this::onCancelClick);
        getView(view, AppResources.ViewIds.album_content_layout).setOnClickListener(AllAlbumView::onIgnoreClick);
        allAlbumTitle = getView(view, AppResources.ViewIds.all_album_title);
        switchText = getView(view, AppResources.ViewIds.switch_album_text);
        switchText.setOnClickListener(this::onSwitchClick);


        recyclerView = getView(view, AppResources.ViewIds.album_recycler_view);


        // Four items per row. The horizontal divider is built with the vertical one passed in, and
        // both decorations are added to the list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);

        VerticalDividerItemDecoration allVerticalDivider = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.album_divider, 1.0F))
                .showLastDivider(true)
                .build();
        HorizontalDividerItemDecoration allHorizontalDivider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.album_divider, 1.0F))
                .withVerticalDivider(allVerticalDivider)
                .showLastDivider(true)
                .build();

        recyclerView.addItemDecoration(allHorizontalDivider);
        recyclerView.addItemDecoration(allVerticalDivider);


        selectedCountText = getView(view, AppResources.ViewIds.selected_count_text);

    }

    private static void onIgnoreClick(View view) {
        //吃掉点击事件
    }

    /**
     * Only clears the adapter's selection state without reloading items, and does nothing before
     * setupAdapter.
     */
    public void reloadAlbums() {

        if (adapter != null) {
            //重置选择状态
            adapter.clearSelection();
        }

    }

    /**
     * Before setupAdapter these return defaults of 2 and 9, and after it they read the adapter.
     */
    public int getCurrentAlbumType() {
        return adapter == null ? 2 : adapter.getSelectionType();

    }
    public int getImageMaxCount() {
        return adapter == null ? 9 : adapter.getMaxCount();
    }


    private void onCancelClick(View view) {

        if (listener != null) {
            listener.onCancel();
        }

    }

    private void onSwitchClick(View view) {

        if (listener != null) {
            listener.onSwitchClicked(switchText);
        }

    }




    /**
     * Refills the adapter with the given list and shows its size through numberFormat, so
     * refreshText must have run first. A null list shows 0.
     */
    public void setSelectedAlbums(List<SelectAlbum> selectedAlbums) {

        if (adapter != null) {


            adapter.refresh(selectedAlbums);




        }

        if (selectedCountText != null) {
            selectedCountText.setText(String.format(numberFormat, selectedAlbums == null ? 0 : selectedAlbums.size()));
            selectedCountText.setVisibility(VISIBLE);
        }


    }



    /**
     * Needs setupAdapter to have run, since adapter is used here without a null check.
     */
    public void updateSelection(int selectedCount, int position) {
        adapter.restoreSelection(selectedCount, position);

    }



    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {


        if (allAlbumTitle != null) {
            allAlbumTitle.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes.all_pictures) : textSiteConfigResp.getTextAllPics());
        }
        if (switchText != null) {
            switchText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes.my_album) : textSiteConfigResp.getTextMyAlbum());
        }


        // The count format comes from the site config or a bundled string. The count text is then
        // filled with an empty argument, so no number shows until setSelectedAlbums supplies one.
        numberFormat = textSiteConfigResp == null ? context.getString(AppResources.StringRes.number_of_photos) : textSiteConfigResp.getTextNumberOfPhotos();
        if (selectedCountText != null) {
            selectedCountText.setText(String.format(numberFormat, ""));
        }

    }

    /**
     * Overrides the title set by refreshText, and a later refreshText call replaces it again.
     */
    public void setAllAlbumTitle(String allAlbumTitle) {
        if (this.allAlbumTitle != null) {
            this.allAlbumTitle.setText(allAlbumTitle);
        }
    }


    /**
     * Replaces any earlier listener, and null stops all callbacks.
     */
    public void setOnClickAlbumCategoryListener(AlbumListener listener) {
        this.listener = listener;
    }

    /**
     * Photo events reach onSelectionChanged and video events reach onPreviewChanged, with true for
     * selected and false for unselected.
     */
    public interface AlbumListener {
        void onSwitchClicked(TextView textView);

        /**
         * 取消（关闭页面）
         */
        void onCancel();

        void onAlbumsDismissed();


        /**
         * 从相册点击照片的操作
         */
        void onSelectAlbum(int position, SelectAlbum media, int maxCount, int selectType, List<SelectAlbum> selectAlbums);
        void onPreviewChanged(Album media, boolean isChecked);
        void onSelectionChanged(Album media, boolean isChecked);


    }
}
