/*
 * Shows a grid of car types and a sort label, and reports the user's choices to one
 * OnSelectTypeListener. A tap on a car type comes from PullDownCarTypeAdapter and goes straight to
 * the listener. A tap on the sort label opens an SFCSortDialogFragment inside the attached
 * fragment; the sort picked there updates the label, reaches the listener and closes the dialog.
 * update pushes the mode, sort and car type in from outside. setAttachFragment must be called
 * first, or tapping the sort label does nothing.
 */
package cn.calsaza.uikit.ui.shunfengche.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.client.SFCHomeClientFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.shunfengche.ResourceIds;
import cn.calsaza.uikit.ui.shunfengche.adapter.PullDownCarTypeAdapter;
import cn.calsaza.uikit.ui.shunfengche.dialog.SFCSortDialogFragment;

/**
 * 车型/排序筛选栏 view.
 *
 */
public class SFCParamsView extends FrameLayout {

    private final Context context;
    private PullDownCarTypeAdapter carTypeAdapter;

    /**
     * Passenger-mode flag. It is given to the adapter at creation and to each new sort dialog,
     * starts true, and is a private field separate from View's own enabled state.
     */
    private boolean enabled = true;
    private TextView sortView;
    /**
     * Current sort, set only by update and given to each dialog as its starting choice; a pick in
     * the dialog does not change it.
     */
    private SFCHomeClientFactory.SFCSort sort;
    /**
     * The dialog most recently opened; onSortSelected dismisses this one.
     */
    private SFCSortDialogFragment sortDialog;

    private BaseFragment attachFragment;

    private OnSelectTypeListener selectListener;

    public interface OnSelectTypeListener {

        void onCarTypeSelected(SFCHomeClientFactory.CarType carType);

        void onSortSelected(SFCHomeClientFactory.SFCSort sort);
    }


    public SFCParamsView(@NonNull Context context) {
        this(context, null);
    }

    public SFCParamsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SFCParamsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes2.view_sfc_params, this);
        RecyclerView rvList = view.findViewById(ResourceIds.IdRes.rv_car_type);
        // Three car types per row.
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        rvList.setAdapter(carTypeAdapter = new PullDownCarTypeAdapter(context, enabled));
        carTypeAdapter.setListener(this::onCarTypeSelected);

        sortView = view.findViewById(ResourceIds.IdRes.tv_sort);
        sortView.setOnClickListener(this::onSortClick);
    }

    /**
     * Only the car type goes to the listener; the adapter's position and index are dropped.
     */
    private void onCarTypeSelected(int position, int index, SFCHomeClientFactory.CarType carType) {
        if (selectListener != null) {
            selectListener.onCarTypeSelected(carType);
        }
    }

    private void onSortSelected(SFCHomeClientFactory.SFCSort sort, String strSort) {
        setSelectedSort(strSort);

        if (selectListener != null) {
            selectListener.onSortSelected(sort);
        }
        sortDialog.dismissAllowingStateLoss();
    }

    private void onSortClick(View view) {
        if (null == attachFragment) {
            return;
        }
        // A fresh dialog is built on every tap, seeded with the mode and the sort last given to
        // update.
        sortDialog = SFCSortDialogFragment.newInstance(enabled, sort);
        sortDialog.setOnSortSelectedListener(this::onSortSelected);
        // Added as a child of the attached fragment with an empty tag; commitAllowingStateLoss
        // lets the commit go through even after that fragment's state has been saved.
        attachFragment
            .getChildFragmentManager()
            .beginTransaction()
            .add(sortDialog, "")
            .commitAllowingStateLoss();
    }

    public void setSiteConfig(TextSiteConfigResp textSiteConfigResp) {
        if (null == textSiteConfigResp) {
            return;
        }
        carTypeAdapter.refreshText(textSiteConfigResp);
    }

    /**
     * 更新车型列表
     *
     * @param passenger 是否是乘客端
     * @param carType   车型
     * @param sort      排序方式
     * @param sortValue 排序显示文字
     */
    public void update(boolean passenger, @Nullable SFCHomeClientFactory.CarType carType,
                       SFCHomeClientFactory.SFCSort sort, String sortValue) {
        this.enabled = passenger;
        this.sort = sort;
        // The label shows sortValue exactly as given; it is not worked out from sort.
        sortView.setText(sortValue);
        // The adapter is switched to the new mode here, so later dialogs and the grid both follow
        // passenger.
        carTypeAdapter.setPassengerMode(passenger);
        carTypeAdapter.setSelectedCarType(carType);
    }

    public void setAttachFragment(BaseFragment fragment) {
        this.attachFragment = fragment;
    }

    /**
     * 点击类型的监听器.
     */
    public void setOnSelectTypeListener(OnSelectTypeListener listener) {
        this.selectListener = listener;
    }

    public void setSelectedSort(String strSort) {
        if (null == sortView) {
            return;
        }
        sortView.setText(strSort);
    }
}
