/*
 * Drives a media picker grid in which index 0 is always a camera tile that refresh adds, followed
 * by photo and video items; each item's type picks one of three view holders. Taps on an item's
 * check area change selectedCount, selectionType and each SelectAlbum's selected flag, order and
 * shadow flag. A shadow marks an item that can no longer be chosen. Every state change ends in
 * refreshItem, whose Bundle payload sends the rebind to the payload overload, so only the check
 * box, order text and shadow are redrawn and thumbnails are not reloaded. Selection results leave
 * through AlbumSelectionListener and camera taps through CameraClickListener; in pickMode 2 videos
 * can be neither opened nor checked.
 */
package cn.calsaza.uikit.ui.friendcircle.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.model.SelectAlbum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 专辑列表适配器
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 最大时长 60s
     */
    public static final int MAX_VIDEO_DURATION = 60 * 1000;
    
    private final Context context;
    /**
     * 选择类型
     */
    private final int pickMode;
    /**
     * 专辑列表
     */
    private final List<SelectAlbum> albums = new LinkedList<>();
    /**
     * 最大可选数量
     */
    public int maxCount = 9;
    /**
     * Number of items currently selected. The constructor and clearSelection start it at maxCount
     * minus reservedCount, and check taps move it by one; with maxCount 9 and reservedCount 9 it
     * starts at 0.
     */
    private int selectedCount;
    /**
     * Kind of the current selection: 0 for none, or TYPE_PHOTO, TYPE_VIDEO or TYPE_CAMERA. A check
     * tap is ignored while another kind holds it, and the value falls back to 0 when the last
     * check is removed.
     */
    private int selectionType;
    /**
     * Subtracted from maxCount to get the starting selectedCount.
     */
    private final int reservedCount;

    /**
     * Key that refreshItem puts in its Bundle payload; the payload overload of onBindViewHolder
     * does a partial rebind only when it finds this key, and it never reads the stored position
     * value.
     */
    private static final String REFRESH_KEY = "refreshStatus";
    /**
     * Type codes that getItemViewType reads from Album.getType; refresh gives the leading camera
     * tile TYPE_CAMERA.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_CAMERA = 3;
    private AlbumSelectionListener selectListener;
    private CameraClickListener cameraListener;
    /**
     * True only for pickMode 2 with reservedCount 1. In that case check areas are hidden, and
     * tapping a photo toggles it instead of opening a preview.
     */
    boolean isSinglePhoto;

    /**
     * The field initializer has already set maxCount to 9 before this body runs, so the starting
     * count always uses 9; for example, reservedCount 4 gives selectedCount 5.
     */
    public AlbumAdapter(@NonNull final Context context, final int pickMode, final int reservedCount) {
        this.context = context;
        this.pickMode = pickMode;
        this.reservedCount = reservedCount;
        selectedCount = maxCount - reservedCount;
        isSinglePhoto = 2 == pickMode && reservedCount == 1;
    }

    @Override
    public int getItemViewType(int position) {
        return albums.get(position).getAlbum().getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Lists given to refresh may hold null entries; those get no binding.
        final SelectAlbum selectAlbum = albums.get(position);
        if (selectAlbum == null) {
            return;
        }
        // Unknown types fall into the photo branch, matching onCreateViewHolder, which builds a
        // PhotoViewHolder for them.
        switch (getItemViewType(position)) {
            case TYPE_PHOTO:
            default:
                PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                photoHolder.bind(context, selectAlbum, isSinglePhoto);
                // These lambdas capture this position and SelectAlbum. Payload rebinds from
                // refreshItem do not reattach them, so they stay until the next full bind.
                photoHolder.root.setOnClickListener(v -> onPhotoClicked(photoHolder, selectAlbum, position, v));
                photoHolder.clickArea.setOnClickListener(v -> onPhotoCheckClicked(selectAlbum, position, v));
                break;
            case TYPE_VIDEO:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.bind(context, selectAlbum, isSinglePhoto);
                // In pickMode 2 videos get a disabled root and no click listeners, so they can be
                // neither previewed nor checked.
                if (2 == pickMode) {
                    videoViewHolder.root.setEnabled(false);
                } else {
                    videoViewHolder.root.setOnClickListener(v -> onVideoClicked(videoViewHolder, selectAlbum, position, v));
                    videoViewHolder.clickArea.setOnClickListener(v -> onVideoCheckClicked(selectAlbum, position, v));
                }
                break;
            case TYPE_CAMERA:
                CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
                // The camera shadow is set only through showCameraShadow, hideCameraShadow and the
                // bulk shadow loops.
                cameraViewHolder.shadowView.setVisibility(selectAlbum.isShowShadow() ? View.VISIBLE : View.GONE);
                cameraViewHolder.root.setOnClickListener(v -> onCameraClicked(selectAlbum, v));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            default:
            case TYPE_PHOTO:
                return new PhotoViewHolder(LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_album_photo, parent, false));

            case TYPE_VIDEO:
                return new VideoViewHolder(LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_album_video, parent, false));

            case TYPE_CAMERA:
                return new CameraViewHolder(LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_album_camera, parent, false));
        }
    }

    /**
     * 清空选项
     */
    public void clearSelection() {
        for (int i = 0; i < albums.size(); i++) {
            SelectAlbum localAlbum = albums.get(i);
            if (localAlbum == null) {
                continue;
            }
            // In pickMode 2 only photo items are reset, so videos keep the shadow that blocks
            // them. The camera tile is not a photo either, so here it is left to hideCameraShadow
            // below.
            if (2 != pickMode) {
                //非单一类型，则全部清空
                localAlbum.setShowShadow(false);
                localAlbum.setAlbumSelected(false);
            } else {
                //单一类型
                if (TYPE_PHOTO == localAlbum.getAlbum().getType()) {
                    localAlbum.setShowShadow(false);
                    localAlbum.setAlbumSelected(false);
                }
            }
            // Every index is refreshed, unchanged ones included, so the whole grid redraws its
            // selection state.
            refreshItem(i);
        }
        // Only the count returns to its starting value; selectionType keeps whatever it held.
        selectedCount = maxCount - reservedCount;
        hideCameraShadow();
    }

    /**
     * Reapplies shadows for a saved count and type, taking the first matching branch in the order
     * below. With maxCount 9, a count of 9 goes to updatePhotoShadows, 8 to updateShadowsForMode,
     * 1 depends on the type, 0 resets everything, and 2 to 7 only shade the camera. The items'
     * selected flags are not touched, so they must already match.
     */
    public void restoreSelection(int selectedCount, int selectionType) {
        this.selectedCount = selectedCount;
        this.selectionType = selectionType;

        if (selectedCount == maxCount) {
            updatePhotoShadows();
        } else if (selectedCount == maxCount - 1) {
            updateShadowsForMode();
        } else if (selectedCount == 1) {
            if (selectionType == TYPE_VIDEO) {
                updatePhotoShadows();
                showCameraShadow();
            } else if (selectionType == TYPE_PHOTO) {
                updateVideoShadows();
                showCameraShadow();
            }
        } else if (selectedCount == 0) {
            clearSelection();
        } else {
            showCameraShadow();
        }
    }

    /**
     * Shades every video item and leaves other items' shadows as they are; a photo check calls it
     * so that videos cannot join the selection.
     */
    private void updateVideoShadows() {
        for (int i = 0; i < albums.size(); i++) {
            SelectAlbum localAlbum = albums.get(i);
            if (localAlbum == null) {
                continue;
            }
            if (TYPE_VIDEO == localAlbum.getAlbum().getType()) {
                //视频
                localAlbum.setShowShadow(true);
            }
            refreshItem(i);
        }
    }

    /**
     * Recomputes shadows for the whole list from pickMode, selectionType and selectedCount.
     */
    private void updatePhotoShadows() {
        if (2 != pickMode) {
            for (int i = 0; i < albums.size(); i++) {
                SelectAlbum localAlbum = albums.get(i);
                if (localAlbum == null) {
                    continue;
                }
                // With photos chosen, an unchecked item is shaded only once the count reaches
                // maxCount: with maxCount 9, nine checks shade every unchecked item, the camera
                // tile included, and eight checks shade none. Otherwise every unchecked item is
                // shaded as soon as the count is above 0.
                if (TYPE_PHOTO == selectionType) {
                    //已经选了图片，选满后未选中的设置不可选
                    localAlbum.setShowShadow(selectedCount > 0 && selectedCount == maxCount && !localAlbum.isAlbumSelected());
                } else {
                    //未选中的全部设置不可选
                    localAlbum.setShowShadow(selectedCount > 0 && !localAlbum.isAlbumSelected());
                }
                refreshItem(i);
            }
        } else if (TYPE_PHOTO == selectionType) {
            //已经选了图片
            for (int i = 0; i < albums.size(); i++) {
                SelectAlbum localAlbum = albums.get(i);
                if (localAlbum == null) {
                    continue;
                }
                // In pickMode 2 only photos follow the full-count rule; videos are always shaded,
                // and any other type, such as the camera tile, loses its shadow.
                if (TYPE_PHOTO == localAlbum.getAlbum().getType()) {
                    //图片
                    localAlbum.setShowShadow(selectedCount > 0 && selectedCount == maxCount && !localAlbum.isAlbumSelected());
                } else {
                    //视频设置不可选
                    localAlbum.setShowShadow(TYPE_VIDEO == localAlbum.getAlbum().getType());
                }
                refreshItem(i);
            }
        } else {
            //其它
            for (int i = 0; i < albums.size(); i++) {
                SelectAlbum localAlbum = albums.get(i);
                if (localAlbum == null) {
                    continue;
                }
                // Without a photo selection in pickMode 2 every shadow is cleared, videos
                // included, though their roots stay disabled from binding.
                localAlbum.setShowShadow(false);
                refreshItem(i);
            }
        }
    }

    /**
     * Reapplies shadows after the count drops, choosing first by pickMode and then by
     * selectionType. Outside pickMode 2, when neither photos nor videos are chosen, it changes
     * nothing.
     */
    private void updateShadowsForMode() {
        if (2 != pickMode) {
            if (TYPE_PHOTO == selectionType) {
                //已经选了图片
                for (int i = 0; i < albums.size(); i++) {
                    SelectAlbum localAlbum = albums.get(i);
                    if (localAlbum == null) {
                        continue;
                    }
                    // Only photo items are recomputed here; videos and the camera tile keep their
                    // current shadow.
                    if (TYPE_PHOTO == localAlbum.getAlbum().getType()) {
                        //图片
                        localAlbum.setShowShadow(selectedCount > 0 && selectedCount == maxCount && !localAlbum.isAlbumSelected());
                    }
                    refreshItem(i);
                }
            } else if (TYPE_VIDEO == selectionType) {
                //已经选了视频
                for (int i = 0; i < albums.size(); i++) {
                    // With a video chosen, every unchecked item is shaded while the count is above
                    // 0, so once the count reaches 0 this loop clears every shadow.
                    SelectAlbum localAlbum = albums.get(i);
                    if (localAlbum == null) {
                        continue;
                    }
                    //未选中的全部设置不可选
                    localAlbum.setShowShadow(selectedCount > 0 && !localAlbum.isAlbumSelected());
                    refreshItem(i);
                }
            }
        } else {
            // With photos chosen in pickMode 2, videos stay shaded even at count 0.
            // onPhotoCheckClicked relies on this to keep videos blocked after its last photo is
            // unchecked.
            if (TYPE_PHOTO == selectionType) {
                //已经选了图片，视频设置不可选
                for (int i = 0; i < albums.size(); i++) {
                    SelectAlbum localAlbum = albums.get(i);
                    if (localAlbum == null) {
                        continue;
                    }
                    if (TYPE_PHOTO == localAlbum.getAlbum().getType()) {
                        //图片
                        localAlbum.setShowShadow(selectedCount > 0 && selectedCount == maxCount && !localAlbum.isAlbumSelected());
                    } else if (TYPE_VIDEO == localAlbum.getAlbum().getType()) {
                        //视频
                        localAlbum.setShowShadow(true);
                    } else {
                        //其它
                        localAlbum.setShowShadow(false);
                    }
                    refreshItem(i);
                }
            } else {
                //其它
                for (int i = 0; i < albums.size(); i++) {
                    SelectAlbum localAlbum = albums.get(i);
                    if (localAlbum == null) {
                        continue;
                    }
                    localAlbum.setShowShadow(false);
                    refreshItem(i);
                }
            }
        }
    }


    /**
     * Handles a tap on a photo's body: in single-photo mode the tap toggles that photo, otherwise
     * it asks the listener for a preview.
     */
    private void onPhotoClicked(PhotoViewHolder photoViewHolder, SelectAlbum selectAlbum, int position, View v) {
        //单一类型只能单选
        if (isSinglePhoto) {
            // Repeated taps on the same root in quick succession are dropped.
            if (CommonUtil.isFastDoubleClick(photoViewHolder.root)) {
                return;
            }
            if (selectAlbum.isAlbumSelected()) {
                //取消选中
                selectAlbum.setAlbumSelected(false);
                // Deselecting sets the count straight to 0 and, unlike the check-area path, leaves
                // selectionType unchanged.
                selectedCount = 0;
                refreshItem(position);
                updateShadowsForMode();
                hideCameraShadow();
                // Callbacks are skipped while a video selection is recorded.
                if (selectListener != null && selectionType != TYPE_VIDEO) {
                    Album localAlbum = albums.get(position).getAlbum();
                    selectListener.onPhotoUnselected(localAlbum);
                }
                return;
            }
            //选中
            if (selectedCount >= maxCount) {
                return;
            }
            selectAlbum.setAlbumSelected(true);
            selectedCount = 1;
            refreshItem(position);
            // This path never sets selectionType, so in pickMode 2 updatePhotoShadows clears every
            // shadow unless the type was set to TYPE_PHOTO through setSelectionType or
            // restoreSelection. The camera tile is shaded just after.
            updatePhotoShadows();
            showCameraShadow();
            if (selectListener != null  && selectionType != TYPE_VIDEO) {
                Album localAlbum = albums.get(position).getAlbum();
                selectListener.onPhotoSelected(localAlbum);
            }
        } else {
            // Outside single-photo mode a body tap only previews; selecting happens through the
            // check area.
            if (selectListener != null && selectionType != TYPE_VIDEO) {
                selectListener.onAlbumPreview(position, selectAlbum);
            }
        }
    }

    /**
     * Handles a photo's check area: it blocks mixing with video or camera selections, keeps order
     * numbers without gaps, and updates shadows when the count reaches empty or full.
     */
    private void onPhotoCheckClicked(SelectAlbum selectAlbum, int position, View v) {
        if (selectionType == TYPE_CAMERA ||
                selectionType == TYPE_VIDEO) {
            return;
        }
        // Set before the toggle so that the shadow helpers below see a photo selection.
        selectionType = TYPE_PHOTO;
        if (selectAlbum.isAlbumSelected()) {
            //已选中，取消选中
            selectAlbum.setAlbumSelected(false);
            selectedCount--;
            // reorderSelection reads this item's old order, so it must run before setSelectOrder
            // overwrites it. For example, with orders 1, 2 and 3 and the item holding 2 unchecked,
            // the item holding 3 becomes 2.
            reorderSelection(position);
            selectAlbum.setSelectOrder(selectedCount);
            refreshItem(position);
            // Dropping from full, for example from 9 to 8 with maxCount 9, removes the shadows
            // from unchecked photos again.
            if (selectedCount == maxCount - 1) {
                //重新设置阴影
                updateShadowsForMode();
            }
            // At 0, pickMode 2 calls updateShadowsForMode while selectionType is still TYPE_PHOTO,
            // which keeps videos shaded; other modes clear every shadow. The type is reset only
            // after this.
            if (selectedCount == 0) {
                //解除所有阴影
                if (2 == pickMode) {
                    updateShadowsForMode();
                } else {
                    clearShadows();
                }
                hideCameraShadow();
                selectionType = 0;
            }
            if (selectListener != null) {
                Album localAlbum = albums.get(position).getAlbum();
                selectListener.onPhotoUnselected(localAlbum);
            }
        } else {
            //选中
            if (selectedCount >= maxCount) {
                return;
            }
            selectAlbum.setAlbumSelected(true);
            selectedCount++;
            // The order equals the new count, so the first checked photo shows 1.
            selectAlbum.setSelectOrder(selectedCount);
            refreshItem(position);
            // Any photo check shades all videos and the camera tile.
            updateVideoShadows();
            showCameraShadow();
            // The check that fills the selection also shades the remaining unchecked photos.
            if (selectedCount == maxCount) {
                updatePhotoShadows();
            }
            if (selectListener != null) {
                Album localAlbum = albums.get(position).getAlbum();
                selectListener.onPhotoSelected(localAlbum);
            }
        }
    }

    /**
     * Closes the gap left by an unchecked item by lowering each selected order above its old one,
     * then refreshes every item so the numbers redraw.
     */
    private void reorderSelection(int position) {
        int pos = albums.get(position).getSelectOrder();
        for (int i = 0; i < albums.size(); i++) {
            SelectAlbum localAlbum = albums.get(i);
            if (localAlbum == null) {
                continue;
            }
            int order = localAlbum.getSelectOrder();
            if (localAlbum.isAlbumSelected() && order > pos) {
                order--;
                localAlbum.setSelectOrder(order);
            }
            refreshItem(i);
        }
    }

    /**
     * Previews a video only while nothing is selected. A video longer than MAX_VIDEO_DURATION, for
     * example 61000 ms against 60000, goes to onVideoTooLong instead.
     */
    private void onVideoClicked(VideoViewHolder videoViewHolder, SelectAlbum selectAlbum, int position, View v) {
        if (CommonUtil.isFastDoubleClick(videoViewHolder.root)) {
            return;
        }
        if (selectedCount >= 1) {
            //每次只能选择一个
            return;
        }
        if (selectListener != null && selectionType != TYPE_PHOTO) {
            if (selectAlbum.getAlbum().getVideoDuration() > MAX_VIDEO_DURATION) {
                selectListener.onVideoTooLong(selectAlbum.getAlbum());
            } else {
                selectListener.onAlbumPreview(position, selectAlbum);
            }
        }
    }

    /**
     * Handles a video's check area: at most one video can be checked, and a video that is too long
     * is rejected before selectionType changes.
     */
    private void onVideoCheckClicked(SelectAlbum selectAlbum, int position, View v) {
        if (selectionType == TYPE_CAMERA ||
                selectionType == TYPE_PHOTO) {
            return;
        }
        if (selectAlbum.getAlbum().getVideoDuration() > MAX_VIDEO_DURATION) {
            selectListener.onVideoTooLong(selectAlbum.getAlbum());
            return;
        }
        selectionType = TYPE_VIDEO;
        if (selectAlbum.isAlbumSelected()) {
            //取消选中
            selectAlbum.setAlbumSelected(false);
            selectedCount--;
            refreshItem(position);
            // At 0, updateShadowsForMode runs with the type still TYPE_VIDEO; the count-above-0
            // test then fails for every item, so every shadow is cleared.
            if (selectedCount == 0) {
                //重新设置阴影
                updateShadowsForMode();
                hideCameraShadow();
                selectionType = 0;
            }
            if (selectListener != null) {
                Album localAlbum = albums.get(position).getAlbum();
                selectListener.onVideoUnselected(localAlbum);
            }
        } else {
            //选中
            if (selectedCount >= 1) {
                return;
            }
            selectAlbum.setAlbumSelected(true);
            selectedCount++;
            refreshItem(position);
            // The first video shades every other unchecked item through updatePhotoShadows, and
            // also the camera tile.
            if (selectedCount == 1) {
                updatePhotoShadows();
                showCameraShadow();
            }
            if (selectListener != null) {
                Album localAlbum = albums.get(position).getAlbum();
                selectListener.onVideoSelected(localAlbum);
            }
        }
    }

    /**
     * Removes every item's shadow without touching selected flags.
     */
    private void clearShadows() {
        for (int i = 0; i < albums.size(); i++) {
            SelectAlbum localAlbum = albums.get(i);
            if (localAlbum == null) {
                continue;
            }
            localAlbum.setShowShadow(false);
            refreshItem(i);
        }
    }

    private void onCameraClicked(SelectAlbum selectAlbum, View v) {
        // The camera tile is shaded by showCameraShadow once any selection exists, and then it
        // ignores taps.
        if (selectAlbum.isShowShadow()) {
            return;
        }
        if (cameraListener != null) {
            cameraListener.onCameraClick(pickMode);
        }
    }

    /**
     * Only stores the limit: selectedCount and current shadows are not recomputed, while
     * clearSelection and later checks use the new value.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 专辑选择回调接口
     */
    public interface AlbumSelectionListener {
        /**
         * 图片选中
         *
         * @param album 当前专辑
         */
        void onPhotoSelected(Album album);

        /**
         * 图片取消选中
         *
         * @param album 当前专辑
         */
        void onPhotoUnselected(Album album);

        /**
         * 专辑点击
         *
         * @param position 当前位置
         * @param album    当前专辑
         */
        void onAlbumPreview(int position, @NonNull SelectAlbum album);

        /**
         * 视频时长过长
         *
         * @param album 当前专辑
         */
        void onVideoTooLong(Album album);

        /**
         * 视频选择
         *
         * @param album 当前专辑
         */
        void onVideoSelected(Album album);

        /**
         * 视频取消选中
         *
         * @param album 当前专辑
         */
        void onVideoUnselected(Album album);
    }

    /**
     * Marker annotation kept only in source, with its use restricted to the library group.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface LibraryRestricted {
    }

    /**
     * 视频 ViewHolder
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * 缩略图
         */
        private final ImageView thumbnail;
        /**
         * 视频时长文本
         */
        private final TextView durationText;
        /**
         * 选择框
         */
        private final CheckBox checkBox;
        /**
         * 阴影
         */
        private final View shadowView;
        /**
         * 选择区域
         */
        private final FrameLayout clickArea;
        /**
         * 根view
         */
        private final View root;

        VideoViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumbnail = itemView.findViewById(AppResources.ViewIds.iv_video_thumbnail);
            shadowView = itemView.findViewById(AppResources.ViewIds.view_shadow);
            checkBox = itemView.findViewById(AppResources.ViewIds.cb_select);
            clickArea = itemView.findViewById(AppResources.ViewIds.fl_select_area);
            durationText = itemView.findViewById(AppResources.ViewIds.tv_video_duration);
        }

        /**
         * Partial rebind for the payload path: it updates the check area, check box and shadow,
         * but not the thumbnail or the duration text.
         */
        void bindSelection(SelectAlbum localAlbum, boolean isSinglePhoto) {
            clickArea.setVisibility(isSinglePhoto ? View.GONE : View.VISIBLE);
            checkBox.setChecked(localAlbum.isAlbumSelected());
            shadowView.setVisibility(localAlbum.isShowShadow() ? View.VISIBLE : View.GONE);
        }

        void bind(Context context, SelectAlbum selectAlbum, boolean isSinglePhoto) {
            clickArea.setVisibility(isSinglePhoto ? View.GONE : View.VISIBLE);

            ImageLoader.loadStringSigned(context, selectAlbum.getAlbum().getPath(), 0F, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.album_placeholder, thumbnail);
            checkBox.setChecked(selectAlbum.isAlbumSelected());
            shadowView.setVisibility(selectAlbum.isShowShadow() ? View.VISIBLE : View.GONE);
            //处理时长
            final long videoDuration = selectAlbum.getAlbum().getVideoDuration();
            //四舍五入秒
            int videoDurationInteger = (int) Math.round(videoDuration / 1000.0d);
            // The duration in ms is rounded to whole seconds before it is split. For example,
            // 65400 ms gives 65 s, shown as 01 and 05, and 59600 ms rounds up to 60 s, shown as 01
            // and 00.
            int videoDurationMinute = videoDurationInteger / 60;
            int videoDurationSecond = videoDurationInteger % 60;
            StringBuilder minuteText = new StringBuilder();
            StringBuilder secondText = new StringBuilder();
            // Values under 10 get a leading zero; larger values print as they are, so 100 minutes
            // shows 100.
            if (videoDurationMinute < 10) {
                minuteText.append("0");
                minuteText.append(videoDurationMinute);
            } else {
                minuteText.append(videoDurationMinute);
            }
            if (videoDurationSecond < 10) {
                secondText.append("0");
                secondText.append(videoDurationSecond);
            } else {
                secondText.append(videoDurationSecond);
            }
            // The two padded parts fill the video duration format resource.
            String formatTime = ImageUtils.getFormattedStringArgs(context, AppResources.StringRes2.video_duration_format, minuteText.toString(), secondText.toString());
            durationText.setText(formatTime);
        }
    }

    /**
     * 照片 ViewHolder
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * 缩略图
         */
        private final ImageView thumbnail;
        /**
         * 选择框
         */
        private final CheckBox checkBox;
        /**
         * 选择提示
         */
        private final TextView orderText;
        /**
         * 选择区域
         */
        private final FrameLayout clickArea;
        /**
         * 阴影
         */
        private final View shadowView;
        /**
         * 选择标记
         */
        private final ImageView selectedMark;
        /**
         * 根view
         */
        private final View root;

        PhotoViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumbnail = itemView.findViewById(AppResources.ViewIds.iv_photo_thumbnail);
            shadowView = itemView.findViewById(AppResources.ViewIds.view_shadow);
            checkBox = itemView.findViewById(AppResources.ViewIds.cb_select);
            orderText = itemView.findViewById(AppResources.ViewIds.tv_select_order);
            clickArea = itemView.findViewById(AppResources.ViewIds.fl_select_area);
            selectedMark = itemView.findViewById(AppResources.ViewIds.iv_selected_mark);
        }

        /**
         * Partial rebind for the payload path: the same selection fields as bind, without loading
         * the thumbnail.
         */
        void bindSelection(SelectAlbum localAlbum, boolean isSinglePhoto) {
            clickArea.setVisibility(isSinglePhoto ? View.GONE : View.VISIBLE);
            // The selected mark appears only in single-photo mode, where the check area that holds
            // the order text is hidden.
            if (isSinglePhoto && localAlbum.isAlbumSelected()) {
                //已选中，显示出选择标记
                selectedMark.setVisibility(View.VISIBLE);
            } else {
                selectedMark.setVisibility(View.GONE);
            }
            if (localAlbum.isAlbumSelected()) {
                checkBox.setChecked(true);
                orderText.setVisibility(View.VISIBLE);
                // Shows the order number that starts at 1 and that reorderSelection keeps without
                // gaps.
                orderText.setText(String.valueOf(localAlbum.getSelectOrder()));
            } else {
                checkBox.setChecked(false);
                orderText.setVisibility(View.GONE);
            }
            shadowView.setVisibility(localAlbum.isShowShadow() ? View.VISIBLE : View.GONE);
        }

        void bind(Context context, SelectAlbum selectAlbum, boolean isSinglePhoto) {
            clickArea.setVisibility(isSinglePhoto ? View.GONE : View.VISIBLE);
            if (isSinglePhoto && selectAlbum.isAlbumSelected()) {
                //已选中，显示出选择标记
                selectedMark.setVisibility(View.VISIBLE);
            } else {
                selectedMark.setVisibility(View.GONE);
            }

            ImageLoader.loadStringSigned(context, selectAlbum.getAlbum().getPath(), 0F, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.album_placeholder, thumbnail);
            if (selectAlbum.isAlbumSelected()) {
                checkBox.setChecked(true);
                orderText.setVisibility(View.VISIBLE);
                orderText.setText(String.valueOf(selectAlbum.getSelectOrder()));
            } else {
                checkBox.setChecked(false);
                orderText.setVisibility(View.GONE);
            }
            shadowView.setVisibility(selectAlbum.isShowShadow() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 相机 ViewHolder
     */
    static class CameraViewHolder extends RecyclerView.ViewHolder {
        /**
         * 阴影
         */
        private final View shadowView;
        /**
         * 根view
         */
        private final View root;

        CameraViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            shadowView = itemView.findViewById(AppResources.ViewIds.view_shadow);
        }

    }

    public void setCameraClickListener(CameraClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * 相机点击回调接口
     */
    public interface CameraClickListener {
        /**
         * 点击
         *
         * @param type 当前选择模式
         */
        void onCameraClick(int type);
    }

    /**
     * Sets the type and rebinds every item without a payload, so thumbnails reload; shadows and
     * the count stay as they are.
     */
    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    /**
     * Both camera helpers assume index 0 holds the camera tile, so refresh must have run first; on
     * an empty list albums.get(0) throws IndexOutOfBoundsException.
     */
    private void hideCameraShadow() {
        albums.get(0).setShowShadow(false);
        refreshItem(0);
    }

    private void showCameraShadow() {
        albums.get(0).setShowShadow(true);
        refreshItem(0);
    }

    /**
     * Replaces all items. Removal is notified first, then a new camera tile with an empty path
     * goes in at 0 and the given items from 1, so the camera comes first even for a null or empty
     * list. The count, the type and any flags already on the given items are kept.
     */
    public void refresh(List<SelectAlbum> list) {
        int count = getItemCount();
        albums.clear();
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        SelectAlbum localAlbum = new SelectAlbum();
        Album album = new Album();
        album.setType(TYPE_CAMERA);
        album.setPath("");
        localAlbum.setAlbum(album);
        albums.add(localAlbum);
        notifyItemInserted(0);

        if (list != null && !list.isEmpty()) {
            albums.addAll(list);
            notifyItemRangeInserted(1, list.size());
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public void setAlbumSelectionListener(AlbumSelectionListener listener) {
        selectListener = listener;
    }

    /**
     * Returns the backing list itself; changes made through it are not notified to the
     * RecyclerView.
     */
    public List<SelectAlbum> getAlbums() {
        return albums;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getSelectionType() {
        return selectionType;
    }

    /**
     * Posts a Bundle payload so that RecyclerView calls the payload overload below instead of
     * doing a full rebind.
     */
    public void refreshItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(REFRESH_KEY, position);
        notifyItemChanged(position, bundle);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list, for example from notifyItemRangeChanged in setSelectionType,
        // means a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, even when RecyclerView merges several changes into
            // one list.
            for (String key : ((Bundle) payloads.get(0)).keySet()) {
                if (REFRESH_KEY.equals(key)) {
                    final SelectAlbum selectAlbum = albums.get(position);
                    if (selectAlbum == null) {
                        return;
                    }
                    // Unlike the full bind there is no default branch here, so items of other
                    // types are left untouched.
                    switch (getItemViewType(position)) {
                        case TYPE_PHOTO:
                            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                            photoHolder.bindSelection(selectAlbum, isSinglePhoto);
                            break;
                        case TYPE_VIDEO:
                            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                            videoViewHolder.bindSelection(selectAlbum, isSinglePhoto);
                            // pickMode 2 keeps videos disabled after every partial rebind.
                            if (2 == pickMode) {
                                videoViewHolder.root.setEnabled(false);
                                return;
                            }
                            break;
                        case TYPE_CAMERA:
                            CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
                            cameraViewHolder.shadowView.setVisibility(selectAlbum.isShowShadow() ? View.VISIBLE : View.GONE);
                            break;
                    }
                }
            }
        }
    }
}
