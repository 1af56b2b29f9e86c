/*
 * Frame that shows up to three images in a horizontal list, a fixed decoration image, and below
 * them either a loading animation or a title and subtitle block. All children are inflated and
 * looked up once in the constructor. After that, bindData only switches visibility and content, so
 * it can be called again whenever the data changes. The loading flag takes priority: while it is
 * set, the title and subtitle are ignored.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.adapter.ResoldImageAdapter;
import cn.calsaza.uikit.ui.widget.notouch.NoTouchRecyclerView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ResoldImageContainer extends FrameLayout {

    /**
     * Kept for inflation, adapter creation and loading the animation in bindData.
     */
    private final Context context;

    private NoTouchRecyclerView imageList;
    private ResoldImageAdapter adapter;
    private ViewGroup infoLayout;
    private TextView titleText;
    private TextView subtitleText;
    private ViewGroup loadingLayout;

    public ResoldImageContainer(@NonNull Context context) {
        this(context, null);
    }

    public ResoldImageContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the views are built however the frame is created.
     */
    public ResoldImageContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View root = inflate(context, R2.LayoutIds.layout_resold_image_container, this);

        imageList = root.findViewById(R2.ViewIds.rv_images);
        imageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ResoldImageAdapter(context);
        imageList.setAdapter(adapter);

        infoLayout = root.findViewById(R2.ViewIds.layout_info);
        titleText = root.findViewById(R2.ViewIds.tv_title);
        subtitleText = root.findViewById(R2.ViewIds.tv_subtitle);

        // The decoration image is loaded once at construction, not on each bindData call.
        ImageView iv = root.findViewById(R2.ViewIds.iv_decoration);
        ImageLoader.loadResourceId(context,
                R2.DrawableIds.img_decoration, 4f, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, iv);

        loadingLayout = root.findViewById(R2.ViewIds.layout_loading);
    }

    public void bindData(List<String> images, boolean loading, String title, String subtitle) {
        // Null or empty hides the list without clearing the adapter, so the adapter still holds
        // the previous images.
        if (images == null || images.isEmpty()) {
            imageList.setVisibility(GONE);
        } else {
            // Caps the list at three: 5 images show the first 3, and 2 images show both; subList
            // returns a view backed by the caller's list.
            adapter.refresh(images.subList(0, Math.min(images.size(), 3)));
            imageList.setVisibility(View.VISIBLE);
        }
        if (loading) {
            infoLayout.setVisibility(GONE);
            loadingLayout.setVisibility(VISIBLE);
            loadingLayout.startAnimation(
                    AnimationUtils.loadAnimation(context, R2.ResoldAnimations.anim_loading));
        } else {
            // Stops the animation started in the loading branch, so none stays attached once the
            // loading block is hidden.
            loadingLayout.clearAnimation();
            loadingLayout.setVisibility(GONE);
            // A null or empty title hides the whole info block, subtitle included.
            if (TextUtils.isEmpty(title)) {
                infoLayout.setVisibility(GONE);
            } else {
                titleText.setText(title);
                subtitleText.setText(subtitle);
                infoLayout.setVisibility(VISIBLE);
            }
        }
    }
}
