/*
 * Shows either a row of at most three images or a single video tile in a horizontal list, and
 * hides the whole container when it gets nothing to show. setImages and setVideo share one
 * adapter, which is created by whichever of them runs first. Each call replaces the adapter's
 * items. The video path saves the container's layout size once and then forces a fixed box. The
 * image path puts the saved size back, so the two modes can alternate on the same view.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewCustomHomeTiebaImageContainerBinding;
import cn.calsaza.uikit.model.TiebaFileInfo;
import cn.calsaza.uikit.model.TiebaType;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListTiebaImageAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CHomeTiebaImageContainer extends BaseBindingView<ViewCustomHomeTiebaImageContainerBinding> {

    /**
     * Null until the first setImages or setVideo call, which builds it with that call's widthDp
     * and heightDp. Later calls reuse it, so the size arguments of later calls do not reach the
     * adapter.
     */
    private CHomeListTiebaImageAdapter imageAdapter;

    // The container's own size, kept before the video path first changes it
    private boolean containerSizeSaved;
    private int containerWidth;
    private int containerHeight;

    public CHomeTiebaImageContainer(@NonNull Context context) {
        super(context);
    }

    public CHomeTiebaImageContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeTiebaImageContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {

    }

    // Shows at most three images; the remaining count is shown as "+n"
    private void refreshImages(int totalCount, List<TiebaFileInfo> elements) {
        // totalCount is always the size of the same list from setImages, so the subList end never
        // passes the list's end. For example, with five images the first three are shown and the
        // label reads "+2".
        imageAdapter.refresh(elements.subList(0 , Math.min(totalCount, 3)));
        if (totalCount > 3){
            getBinding().labelText.setText(TextUtils.concat("+" , String.valueOf(totalCount - 3)));
            getBinding().labelText.setVisibility(VISIBLE);
        }else {
            // The text is cleared as well as hidden, so a count from an earlier call does not
            // linger.
            getBinding().labelText.setText("");
            getBinding().labelText.setVisibility(GONE);
        }
    }

    @Override
    protected ViewCustomHomeTiebaImageContainerBinding createBinding() {
        return ViewCustomHomeTiebaImageContainerBinding.inflate(LayoutInflater.from(context) , this , true);
    }

    public void setImages(List<String> images , float widthDp , float heightDp){
        // A null or empty list only hides the container. The adapter's old items and the label
        // stay as they were.
        if (images == null || images.isEmpty()) {
            getBinding().containerLayout.setVisibility(View.GONE);
        } else {
            getBinding().containerLayout.setVisibility(View.VISIBLE);
            // The background image belongs to the video mode. Hiding it here lets a view that
            // showed a video switch to images.
            getBinding().backgroundImage.setVisibility(GONE);
            // This restores the size that setVideo saved. If setVideo has never run, nothing was
            // saved and the layout's own size stays.
            if (containerSizeSaved){
                getBinding().containerLayout.getLayoutParams().width = containerWidth;
                getBinding().containerLayout.getLayoutParams().height = containerHeight;
                getBinding().containerLayout.requestLayout();
            }
            if (imageAdapter == null){
                imageAdapter = new CHomeListTiebaImageAdapter(context , widthDp , heightDp);
                getBinding().recyclerView.setAdapter(imageAdapter);
            }
            // Each URL becomes an IMAGE entry, in the same order as the input list.
            List<TiebaFileInfo> infoList = new ArrayList<>();
            for (String image : images) {
                infoList.add(new TiebaFileInfo(TiebaType.IMAGE , image));
            }
            refreshImages(infoList.size() , infoList);
        }
    }

    public void setVideo(String video , float widthDp , float heightDp){
        if (TextUtils.isEmpty(video)){
            getBinding().containerLayout.setVisibility(View.GONE);
        }else {
            getBinding().containerLayout.setVisibility(View.VISIBLE);
            // A video is a single tile, so there is no "+n" count to show.
            getBinding().labelText.setVisibility(GONE);
            getBinding().backgroundImage.setVisibility(VISIBLE);
            if (imageAdapter == null){
                imageAdapter = new CHomeListTiebaImageAdapter(context , widthDp , heightDp);
                getBinding().recyclerView.setAdapter(imageAdapter);
            }
            // Only the video path sets the container to 150 x 114 dp. setImages restores the
            // container's own size.
            if (!containerSizeSaved){
                // The size is saved only on the first video call, so later calls don't overwrite
                // it with the 150 x 114 dp box set below.
                containerWidth = getBinding().containerLayout.getLayoutParams().width;
                containerHeight = getBinding().containerLayout.getLayoutParams().height;
                containerSizeSaved = true;
            }
            // dpToPx turns the fixed 150 and 114 dp into pixels for the current screen density.
            getBinding().containerLayout.getLayoutParams().width = DensityUtil.dpToPx(context , 150);
            getBinding().containerLayout.getLayoutParams().height = DensityUtil.dpToPx(context , 114);
            // The adapter gets a one-item list, which replaces any images shown before.
            imageAdapter.refresh(Collections.singletonList(new TiebaFileInfo(TiebaType.VIDEO, video)));
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Items run left to right in one row.
        getBinding().recyclerView.setLayoutManager(new FixLinearLayoutManager(context , RecyclerView.HORIZONTAL , false));
        // A divider is drawn after every item, including the last, because setShowLastDivider is
        // true.
        getBinding().recyclerView.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .setDivider(PaintFactory.createColorResPaint(context , AppResources.ColorIds.dividerColor , 4))
                .setShowLastDivider(true)
                .build());
    }
}
