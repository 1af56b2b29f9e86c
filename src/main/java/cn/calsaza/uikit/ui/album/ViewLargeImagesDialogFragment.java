/*
 * Shows a list of image paths as a full-screen, swipeable pager dialog with a page indicator, a
 * close button and a drag-to-close layout. newInstance puts the list in TempDataCache and the
 * start position in the arguments. onCreate reads the list from saved state if there is any,
 * otherwise from the cache, before onCreateDialog builds the window and binds the views. Long
 * presses travel from ViewLargeImageAdapter through dispatchLongClick to the optional
 * OnImageLongClickListener, which receives only the path.
 */
package cn.calsaza.uikit.ui.album;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.widget.dragclose.DragCloseCallback;
import cn.calsaza.uikit.ui.widget.dragclose.QDragRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import res.R;

public class ViewLargeImagesDialogFragment extends BaseDialogFragment {

    private Context context;

    /**
     * Serves as the key both in TempDataCache and in the saved-state Bundle.
     */
    private static final String IMAGE_LIST_KEY = "ViewLargeImagesDialogFragment.infoImageList";
    private static final String DEFAULT_POSITION_KEY = "ViewLargeImagesDialogFragment.defaultPosition";

    /**
     * Filled in onCreate and saved in onSaveInstanceState; the adapter receives a copy through
     * refresh.
     */
    private final List<String> images = new ArrayList<>();

    private String pageFormat;
    private TextView pageIndicator;

    private LinearLayoutManager layoutManager;

    /**
     * Page shown first and used for the indicator's starting number; it is not clamped to the list
     * size.
     */
    private int defaultPosition = 0;

    private OnImageLongClickListener listener;

    /**
     * Matches the adapter's CodedResultListener shape, but passes on only the path; position and
     * click type are dropped.
     */
    private void dispatchLongClick(int position, int clickType, String path) {
        if (listener != null) {
            listener.onImageLongClick(path);
        }
    }

    private void dismissOnClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Items that are not Strings are skipped, so a mixed list loses them silently.
     */
    private void addImage(Object object) {
        if (object instanceof String) {
            images.add((String) object);
        }
    }

    /**
     * The list goes through TempDataCache rather than the arguments Bundle; only the position is
     * put in the Bundle.
     */
    public static ViewLargeImagesDialogFragment newInstance(int defaultPosition, List<String> images) {
        ViewLargeImagesDialogFragment fragment = new ViewLargeImagesDialogFragment();
        TempDataCache.getInstance().put(IMAGE_LIST_KEY, images);
        Bundle bundle = new Bundle();
        bundle.putInt(DEFAULT_POSITION_KEY, defaultPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnImageLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        // Cleared first so a repeated onCreate does not duplicate entries. A recreated fragment
        // uses the list saved in onSaveInstanceState, and a fresh one reads what newInstance put
        // in the cache.
        images.clear();
        List<?> list = (savedInstanceState != null)
                ? savedInstanceState.getStringArrayList(IMAGE_LIST_KEY)
                : (List<?>) TempDataCache.getInstance().takeValue(IMAGE_LIST_KEY, null);
        if (list != null && !list.isEmpty()) {
            list.forEach(this::addImage);
        }

        // Index then total; for example, the third of five images shows "3 / 5".
        pageFormat = "%1$s / %2$s";

        Bundle bundle = getArguments();
        if (bundle != null) {
            defaultPosition = bundle.getInt(DEFAULT_POSITION_KEY, 0);
        } else {
            defaultPosition = 0;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A copy is saved so that recreation does not rely on TempDataCache still holding the
        // list.
        outState.putStringArrayList(IMAGE_LIST_KEY, new ArrayList<>(images));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity, the base dialog is used, because the custom theme needs an activity
        // context.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R.style.Theme_VLID);
        }
        // The no-title feature must be requested before setContentView below, or the platform
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup container = null;
        Window window = dialog.getWindow();
        if (window != null) {
            // The decor view is used only as the parent for layout params; attachToRoot is false
            // on inflate.
            container = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.DialogFadeAnim;
            window.setAttributes(lp);
            // 设置状态栏透明
            StatusBarHelper.setTransparentStatusBar(window);
        }
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_view_large_image_dialog, container, false);

        // Views are bound before the dialog gets its content; images are already filled by
        // onCreate, which runs before onCreateDialog.
        bindRootView(root);
        initWindow();

        dialog.setContentView(root);
        // Back and outside touches do not dismiss the dialog; it closes only through the close
        // button or the drag layout's onClose.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void initWindow() {
    }

    @Override
    protected void bindRootView(View root) {
        super.bindRootView(root);

        RecyclerView imageRecyclerView = (RecyclerView) findViewOrThrow(root, R.id.recycler_view);
        // A horizontal list plus PagerSnapHelper shows one image per page.
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        imageRecyclerView.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(imageRecyclerView);

        ViewLargeImageAdapter adapter = new ViewLargeImageAdapter(context);
        adapter.setLongClickListener(this::dispatchLongClick);
        imageRecyclerView.setAdapter(adapter);

        // The scroll is only requested when there are images to show.
        if (!images.isEmpty()) {
            adapter.refresh(images);
            layoutManager.scrollToPosition(defaultPosition);
        }

        imageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // During a swipe no item may be fully visible, which gives -1, and the indicator
                // is then left as it was.
                int index = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (index < 0) {
                    return;
                }

                // The position is zero-based, so 1 is added; the total is the adapter's item
                // count.
                pageIndicator.setText(String.format(pageFormat, index + 1, layoutManager.getItemCount()));

            }
        });

        ImageView closeImageView = (ImageView) findViewOrThrow(root, R.id.close_image_view);
        closeImageView.setOnClickListener(this::dismissOnClick);

        pageIndicator = (TextView) findViewOrThrow(root, R.id.text_view_index);
        // The indicator is hidden for zero or one image; with more, it starts at defaultPosition +
        // 1 of the total.
        if (images.isEmpty()) {
            pageIndicator.setVisibility(View.GONE);
        } else {
            if (images.size() == 1) {
                pageIndicator.setVisibility(View.GONE);
            } else {
                pageIndicator.setText(String.format(pageFormat, defaultPosition + 1, layoutManager.getItemCount()));
                int indicatorVisibility = (images.size() > 1) ? View.VISIBLE : View.GONE;
                pageIndicator.setVisibility(indicatorVisibility);
            }
        }

        // 调整关闭按钮的位置
        ViewGroup.MarginLayoutParams closeLp = (ViewGroup.MarginLayoutParams) closeImageView.getLayoutParams();
        BaseActivity activity = (BaseActivity) getActivity();
        // The close button sits just below the status bar, with a 40dp fallback when no activity
        // is attached. The host must be a BaseActivity for the cast to succeed.
        closeLp.topMargin = (activity == null) ? DensityUtil.dpToPx(context, 40f) : activity.getStatusBarHeight();

        ImageView backgroundView = (ImageView) findViewOrThrow(root, R.id.background_image_view);
        QDragRelativeLayout relativeLayout = (QDragRelativeLayout) findViewOrThrow(root, R.id.drag_layout);
        relativeLayout.setOnDragCloseListener(new DragCloseCallback() {
            @Override
            public boolean isDraggable() {
                return false;
            }

            @Override
            public void onDragStart() {
            }

            @Override
            public void onDragProgress(float progress) {
                // The image area fades with drag progress.
                findViewOrThrow(root, R.id.linear_layout).setAlpha(progress);
            }

            @Override
            public void onRelease() {
            }

            @Override
            public void onClose() {
                // Finishing a drag-close dismisses the dialog, allowing state loss as the close
                // button does.
                dismissAllowingStateLoss();
            }
        });
        relativeLayout.setDragMargins(0, 0, 0, 0, backgroundView);

    }

    /**
     * Receives only the path of the image that was long-pressed.
     */
    public interface OnImageLongClickListener {

        void onImageLongClick(String path);
    }

}
