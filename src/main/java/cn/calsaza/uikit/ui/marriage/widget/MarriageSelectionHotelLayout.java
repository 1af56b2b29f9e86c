/*
 * Shows a titled, horizontally scrolling row of hotels, with a placeholder image and a "more"
 * button. The constructor inflates and wires the views once. The host then pushes data through
 * setHotels and updateSiteText, and supplies callbacks through setOnClickViewMoreListener and
 * setPossessFragment. A hotel tap opens a page by hotel id through the owning fragment. A tap on
 * the more button reaches the listener only after a double-click guard. The placeholder stays
 * until the first setHotels call, which swaps it for the list.
 */
package cn.calsaza.uikit.ui.marriage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MarriageHotelResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.marriage.MarriageResources;
import cn.calsaza.uikit.ui.marriage.adapter.MarriageSelectionHotelAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * 婚嫁首页酒店组件
 */
public class MarriageSelectionHotelLayout extends FrameLayout {

    /**
     * Kept from the constructor for the inflation, paints and adapter that initViews creates.
     */
    private final Context context;
    private TextView titleText;
    private ImageView moreView;
    private RecyclerView hotelList;
    private MarriageSelectionHotelAdapter adapter;

    /**
     * Null until the host sets it, and clicks on the more button are dropped while it is null.
     */
    private OnClickViewMoreListener viewMoreListener;

    /**
     * Fragment used to open a hotel's page; hotel taps do nothing while it is null.
     */
    private BaseFragment possessFragment;

    public MarriageSelectionHotelLayout(@NonNull Context context) {
        this(context, null);
    }

    public MarriageSelectionHotelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarriageSelectionHotelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout to this view, so findViewById on the
        // result searches this layout.
        View view = View.inflate(context, MarriageResources.Layout2.marriageSelectionHotel, this);
        titleText = view.findViewById(MarriageResources.Id.selectionHotelTitle);
        // Despite the field name, this is the placeholder image that showList hides.
        moreView = view.findViewById(MarriageResources.Id.selectionHotelPlaceholder);
        ImageView moreTag = view.findViewById(MarriageResources.Id.selectionHotelMore);
        moreTag.setOnClickListener(v -> onViewMoreClick(moreTag, v));

        hotelList = view.findViewById(MarriageResources.Id.selectionHotelList);
        hotelList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The divider decoration is added only here, once, so refreshing the data does not add
        // more decorations.
        RecyclerView.ItemDecoration hotelListDecoration = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, MarriageResources.DimenRes.dividerColor, 10))
                .W(PaintFactory.createColorResPaint(context, MarriageResources.DimenRes.dividerColor, 12))
                .J(true)
                .U();
        hotelList.addItemDecoration(hotelListDecoration);

        adapter = new MarriageSelectionHotelAdapter(context);
        hotelList.setAdapter(adapter);
        adapter.setOnClickItemListener((position, link, id) -> onHotelItemClick(position, link, id));
    }

    private void onViewMoreClick(ImageView clickView, View v) {
        // Taps that fall inside CommonUtil's double-click window are ignored, so a quick burst of
        // taps reaches the listener once.
        if (CommonUtil.isFastDoubleClick(clickView)) {
            return;
        }
        if (viewMoreListener != null) {
            viewMoreListener.onClick();
        }
    }

    private void onHotelItemClick(int position, int link, String mId) {
        if (possessFragment != null) {
            // Only the item's id is passed on to the fragment.
            possessFragment.openLoadPage(mId);
        }
    }

    /**
     * The placeholder is hidden after every call, even when the list is empty.
     */
    public void setHotels(List<MarriageHotelResp> hotels) {
        adapter.refresh(hotels);
        showList();
    }

    // Hide the placeholder image and show the hotel list
    private void showList() {
        if (moreView == null) {
            return;
        }

        // Once the placeholder is gone, later calls stop here, so the list's visibility is set
        // only on the first switch.
        if (View.GONE == moreView.getVisibility()) {
            return;
        }

        moreView.setVisibility(View.GONE);
        if (hotelList != null) {
            hotelList.setVisibility(View.VISIBLE);
        }
    }

    public void updateSiteText(TextSiteConfigResp textSiteConfig) {
        // A null config leaves the current title and item texts unchanged.
        if (textSiteConfig == null) {
            return;
        }

        titleText.setText(textSiteConfig.getTextSelectionHotel());
        // Item labels come from the same config, so they change together with the title.
        adapter.refreshText(textSiteConfig);
    }


    public void setOnClickViewMoreListener(OnClickViewMoreListener listener) {
        this.viewMoreListener = listener;
    }

    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }


    public interface OnClickViewMoreListener {
        void onClick();
    }
}
