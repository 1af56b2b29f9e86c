/*
 * Binds the "view more" footer of a list: a text label, an optional arrow icon and a rounded
 * background container whose height and colors come from the caller. Both bind methods apply the
 * same styling and then attach a click handler to the content container. That handler drops rapid
 * repeat taps and forwards the tap to the registered ViewMoreListener. The listener is read at
 * click time, so setListener may be called before or after binding. Adapters recognise the row by
 * view type -6.
 */
package cn.calsaza.uikit.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;

import res.AppResources;

public class ListViewMoreHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_VIEW_MORE = -6;

    public final ViewCustomHomeViewMoreBinding binding;
    /**
     * Public and mutable; while it is null, taps are ignored instead of failing.
     */
    public ViewMoreListener listener;

    public ListViewMoreHolder(@NonNull ViewCustomHomeViewMoreBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Click handler installed by bindCustom; it returns early when CommonUtil reports a fast
     * double click on the content container, so quick repeated taps do not reach the listener.
     */
    private void onMoreClick(View v) {
        if (CommonUtil.isFastDoubleClick(binding.contentContainer)) {
            return;
        }
        if (listener != null) {
            listener.onViewMoreClick();
        }
    }

    /**
     * Click handler installed by bindDefault; it performs the same debounce and callback as
     * onMoreClick, so both bind paths end in onViewMoreClick.
     */
    private void onMoreAction(View v) {
        if (CommonUtil.isFastDoubleClick(binding.contentContainer)) {
            return;
        }
        if (listener != null) {
            listener.onViewMoreClick();
        }
    }

    public void setListener(ViewMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Styles the footer from caller-supplied values and wires onMoreAction as the click handler.
     * Only an empty text color is checked for, so a non-empty string that Color.parseColor cannot
     * read throws IllegalArgumentException.
     */
    public void bindDefault(
            Context context,
            boolean showMoreIcon,
            int viewMoreHeight,
            String startColor,
            String endColor,
            float viewMoreRadius,
            String viewMoreText,
            String viewMoreTextColor
    ) {
        if (binding == null) {
            return;
        }
        binding.arrowIcon.setVisibility(showMoreIcon ? View.VISIBLE : View.GONE);
        binding.viewMoreText.setText(viewMoreText);
        // A null or empty color keeps the label's current color; a value such as "#FF8800" is
        // parsed into an ARGB int.
        if (!TextUtils.isEmpty(viewMoreTextColor)) {
            binding.viewMoreText.setTextColor(Color.parseColor(viewMoreTextColor));
        }
        // 保证箭头颜色与文字一致
        binding.arrowIcon.setImageResource(AppResources.DrawableRes2.viewMoreArrow);
        ImageUtils.tintImageViewFromHex(binding.arrowIcon, viewMoreTextColor);

        binding.moreContainer.setBackground(
                ImageUtils.createColorRoundRect(
                        context,
                        endColor,
                        0.5f,
                        startColor,
                        viewMoreRadius
                )
        );
        // The container's existing layout params are reused with only the height replaced, in
        // pixels as passed; setLayoutParams makes the view request a new layout.
        ViewGroup.LayoutParams lp = binding.moreContainer.getLayoutParams();
        lp.height = viewMoreHeight;
        binding.moreContainer.setLayoutParams(lp);

        binding.contentContainer.setOnClickListener(this::onMoreAction);
    }

    /**
     * 自定义查看更多
     */
    public void bindCustom(
            Context context,
            boolean showMoreIcon,
            int viewMoreHeight,
            String startColor,
            String endColor,
            float viewMoreRadius,
            String viewMoreText,
            String viewMoreTextColor,
            String viewMoreUrl
    ) {
        if (binding == null) {
            return;
        }
        binding.arrowIcon.setVisibility(showMoreIcon ? View.VISIBLE : View.GONE);
        binding.viewMoreText.setText(viewMoreText);
        if (!TextUtils.isEmpty(viewMoreTextColor)) {
            binding.viewMoreText.setTextColor(Color.parseColor(viewMoreTextColor));
        }
        // 保证箭头颜色与文字一致
        binding.arrowIcon.setImageResource(AppResources.DrawableRes2.viewMoreArrow);
        ImageUtils.tintImageViewFromHex(binding.arrowIcon, viewMoreTextColor);

        binding.moreContainer.setBackground(
                ImageUtils.createColorRoundRect(
                        context,
                        endColor,
                        0.5f,
                        startColor,
                        viewMoreRadius
                )
        );
        ViewGroup.LayoutParams lp = binding.moreContainer.getLayoutParams();
        lp.height = viewMoreHeight;
        binding.moreContainer.setLayoutParams(lp);
        // Unlike bindDefault, this path attaches onMoreClick; both handlers reach the same
        // listener call.
        binding.contentContainer.setOnClickListener(this::onMoreClick);
    }

    /**
     * Called after a debounced tap on the content container, whichever bind variant set it up.
     */
    public interface ViewMoreListener {
        void onViewMoreClick();
    }
}
