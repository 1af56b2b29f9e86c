/*
 * Shows a sort menu as a dialog anchored to the bottom of the screen, whose content panel slides
 * down into place on open and back up before the dialog is dismissed. newInstance packs the role
 * and the current sort into the arguments. onCreate unpacks them and creates the handler that
 * drives both slide animations. onCreateDialog then sizes the window, inflates the layout, binds
 * the views through bindRootView (which also starts the slide-in) and applies localized texts. A
 * row tap is forwarded to OnSortSelectedListener; cancel, root clicks and touches outside the
 * window all run slideOut.
 */
package cn.calsaza.uikit.ui.shunfengche.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.SFCHomeClientFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.shunfengche.ResourceIds;
import cn.calsaza.uikit.ui.shunfengche.adapter.PullDownSortAdapter;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public class SFCSortDialogFragment extends BaseDialogFragment {

    /**
     * Both keys live in the arguments Bundle; the sort is stored as its enum ordinal and mapped
     * back to a constant in onCreate.
     */
    private static final String CURRENT_SORT_KEY = "SFCSortDialogFragment.currentSort";
    private static final String IS_PASSENGER_KEY = "SFCSortDialogFragment.isPassenger";

    private Context context;
    private ShadowLayout shadowLayout;
    private FragmentHandler handler;
    private PullDownSortAdapter adapter;
    private TextView cancelView;
    private OnSortSelectedListener listener;

    /**
     * Overwritten in onCreate from the arguments, so this initial value only holds until then.
     */
    private boolean isPassenger = true;
    private SFCHomeClientFactory.SFCSort sort;

    /**
     * Counts slide-in ticks from 0 to 10; it is never reset, so once it reaches 10 a later slideIn
     * sets the final margin on its first tick.
     */
    int animationStep = 0;

    /**
     * 滑动隐藏
     */
    private void slideOut() {
        if (shadowLayout == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Assumes the panel's parent gives it MarginLayoutParams; the same params object is
        // mutated on every tick and reassigned so a new layout pass picks it up.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shadowLayout.getLayoutParams();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each tick lifts the panel 30dp and reschedules itself after 10ms; from a margin
                // of 0 it takes ten moves to reach -300dp, then one more tick clamps and
                // dismisses.
                if (params.topMargin > -DensityUtil.dpToPx(context, 300)) {
                    // 滑动
                    params.topMargin -= DensityUtil.dpToPx(context, 30);
                    shadowLayout.setLayoutParams(params);
                    handler.postDelayed(this, 10);
                } else {
                    // Clamping absorbs any pixel rounding between ten 30dp steps and one 300dp
                    // value before the dialog is dismissed.
                    params.topMargin = -DensityUtil.dpToPx(context, 300);
                    shadowLayout.setLayoutParams(params);
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private void onRootClick(View view) {
        slideOut();
    }

    private void onSortSelected(SFCHomeClientFactory.SFCSort sort, String sortName) {
        if (listener != null) {
            listener.onSortSelected(sort, sortName);
        }
    }

    private void onCancelClick(View view) {
        slideOut();
    }

    private boolean onOutsideTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // 外部触摸，关闭
            slideOut();
        }
        // Returning true reports every event that reaches the decor view's listener as handled,
        // not only outside touches.
        return true;
    }

    /**
     * 创建实例
     * @param isPassenger       true=乘客，false=司机
     * @param currentSort       选中的排序
     */
    public static SFCSortDialogFragment newInstance(boolean isPassenger, SFCHomeClientFactory.SFCSort currentSort) {
        SFCSortDialogFragment dialogFragment = new SFCSortDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PASSENGER_KEY, isPassenger);
        // currentSort must be non-null, because ordinal() is read from it directly.
        args.putInt(CURRENT_SORT_KEY, currentSort.ordinal());
        dialogFragment.setArguments(args);
        dialogFragment.setCancelable(true);
        return dialogFragment;
    }

    /**
     * 设置文本内容
     */
    private void applyConfigTexts() {
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);
        if (configResp == null) {
            return;
        }

        // bindRootView must already have run, because the adapter and cancelView are both created
        // there.
        adapter.refreshText(configResp);
        cancelView.setText(configResp.getTextCancel());
    }

    /**
     * 滑动显示出来
     */
    private void slideIn() {
        if (shadowLayout == null) {
            return;
        }
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shadowLayout.getLayoutParams();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (animationStep < 10) {
                    animationStep += 1;
                    // 滑动
                    params.topMargin = DensityUtil.dpToPx(context, animationStep * 30 - 300);
                    shadowLayout.setLayoutParams(params);
                    handler.postDelayed(this, 10);
                } else {
                    // 动画结束
                    params.topMargin = 0;
                    shadowLayout.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * The listener is held only in this field and not in the arguments, so a fragment rebuilt by
     * the system has none until this is called again.
     */
    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        // Created here because onCreateDialog, which runs after onCreate, starts slideIn through
        // bindRootView and that posts to this handler.
        handler = new FragmentHandler(Looper.myLooper(), this);

        Bundle args = getArguments();
        // A missing arguments Bundle yields false, even though the field starts as true.
        isPassenger = args != null && args.getBoolean(IS_PASSENGER_KEY, true);
        int currentSortKey = -1;
        if (args != null) {
            currentSortKey = args.getInt(CURRENT_SORT_KEY, -1);
        }
        // Each known ordinal maps back to its own constant.
        if (SFCHomeClientFactory.SFCSort.SORT_PASSENGER_NEWEST.ordinal() == currentSortKey) {
            sort = SFCHomeClientFactory.SFCSort.SORT_PASSENGER_NEWEST;
        } else if (SFCHomeClientFactory.SFCSort.SORT_PASSENGER_EVERYDAY.ordinal() == currentSortKey) {
            sort = SFCHomeClientFactory.SFCSort.SORT_PASSENGER_EVERYDAY;
        } else if (SFCHomeClientFactory.SFCSort.SORT_PASSENGER_RECENT.ordinal() == currentSortKey) {
            sort = SFCHomeClientFactory.SFCSort.SORT_PASSENGER_RECENT;
        } else if (SFCHomeClientFactory.SFCSort.SORT_DRIVER_NEWEST.ordinal() == currentSortKey) {
            sort = SFCHomeClientFactory.SFCSort.SORT_DRIVER_NEWEST;
        } else if (SFCHomeClientFactory.SFCSort.SORT_DRIVER_RECENT.ordinal() == currentSortKey) {
            sort = SFCHomeClientFactory.SFCSort.SORT_DRIVER_RECENT;
        } else {
            // Missing arguments, the -1 default or any other ordinal fall back to the passenger
            // newest sort.
            sort = SFCHomeClientFactory.SFCSort.SORT_PASSENGER_NEWEST;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // Uses the custom dialog style when an activity is present; otherwise the base class
            // builds the dialog.
            dialog = new Dialog(getActivity(), ResourceIds.StyleRes.DialogStyle);
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏

        final Window window = dialog.getWindow();
        ViewGroup root = null;
        if (window != null) {
            root = (ViewGroup) window.getDecorView();

            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Assumes the host is a BaseActivity. For example, a 2000px window with an 80px status
            // bar at density 3 gives 2000 - 80 - 390 = 1530px.
            attributes.height = BaseActivity.windowHeight - ((BaseActivity)getActivity()).getStatusBarHeight() - DensityUtil.dpToPx(context, 130);
            attributes.dimAmount = 0.67f;
            attributes.windowAnimations = ResourceIds.StyleRes.SortDialogAnimation;

            window.setAttributes(attributes);
            // 处理外部触摸响应
            /*
             * 设置FLAG_NOT_TOUCH_MODAL后，当前Window区域以外的触摸事件会分发给后面的窗口，而不是由当前窗口消费。
             */
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            /*
             * 设置FLAG_WATCH_OUTSIDE_TOUCH后，当前窗口之外的触摸会以MotionEvent.ACTION_OUTSIDE的形式发到decorView的onTouch里面。
             */
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

            // Outside touches arrive here as ACTION_OUTSIDE because of the flag set just above.
            window.getDecorView().setOnTouchListener((v, event) -> SFCSortDialogFragment.this.onOutsideTouch(v, event));
        }
        // The decor view is passed only so the layout's root params resolve; attach is false
        // because setContentView attaches the view afterwards.
        View contentView = LayoutInflater.from(getActivity()).inflate(ResourceIds.LayoutRes2.dialog_sfc_sort, root, false);

        // 绑定视图
        bindRootView(contentView);
        // 修改内容文本适配多语言
        applyConfigTexts();

        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending callbacks stops any slide ticks still queued; the field is then
        // cleared.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        // If the layout lacks this view it stays null, and both slide methods fall back: slideIn
        // does nothing and slideOut dismisses at once.
        shadowLayout = rootView.findViewById(ResourceIds.IdRes.shadow_layout);

        // 滑动显示
        slideIn();

        // A tap on the root, outside the panel's own clickable children, closes the dialog like
        // cancel.
        rootView.setOnClickListener(view -> SFCSortDialogFragment.this.onRootClick(view));
        RecyclerView recyclerView = rootView.findViewById(ResourceIds.IdRes.rv_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // 实例化适配器
        adapter = new PullDownSortAdapter(context, isPassenger);
        recyclerView.setAdapter(adapter);
        adapter.setListener((sort, sortName) -> SFCSortDialogFragment.this.onSortSelected(sort, sortName));
        // Marks the sort read in onCreate as selected in the list.
        adapter.setSelectedSort(sort);

        cancelView = rootView.findViewById(ResourceIds.IdRes.tv_cancel);
        cancelView.setOnClickListener(view -> SFCSortDialogFragment.this.onCancelClick(view));
    }

    /**
     * 处理弱引用的handler
     */
    static class FragmentHandler extends WeakReferenceHandler<SFCSortDialogFragment> {

        FragmentHandler(Looper looper, SFCSortDialogFragment target) {
            super(looper, target);
        }

        /**
         * Left empty because the fragment only posts Runnables through this handler and never
         * sends Messages.
         */
        @Override
        protected void handleMessage(SFCSortDialogFragment target, Message message) {

        }

    }

    /**
     * 排序选择回调监听器
     */
    public interface OnSortSelectedListener {

        /**
         * sortName is the label the adapter passes with the chosen sort.
         */
        void onSortSelected(SFCHomeClientFactory.SFCSort sort, String sortName);

    }
}
