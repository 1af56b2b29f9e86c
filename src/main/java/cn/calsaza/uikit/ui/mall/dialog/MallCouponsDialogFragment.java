/*
 * Shows a modal list of mall coupons in a centred, non-cancelable dialog and handles each row's
 * action. newInstance packs the coupon list into the arguments, onCreate reads it back, and
 * onCreateDialog builds the window, inflates the layout and wires the RecyclerView and its adapter
 * through bindRootView. A row action first requires a signed-in user; it then either claims the
 * coupon through the API client, which is created in onResume, or opens the coupon's page, and the
 * dialog closes afterwards. A successful claim updates the adapter and closes the dialog once no
 * rows remain.
 */
package cn.calsaza.uikit.ui.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.resp.MallCouponResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.mall.adapter.MallCouponAdapter;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

public class MallCouponsDialogFragment extends BaseDialogFragment {
    /**
     * Bundle key under which newInstance stores the coupon list and onCreate reads it back.
     */
    private static final String couponsArgKey = "MallCouponsDialogFragment.coupons";
    private MallCouponAdapter adapter;
    /**
     * Created in onResume rather than onCreate, so a claim relies on the fragment having resumed
     * before a row is tapped.
     */
    private MallApiClient client;
    private List<MallCouponResp> coupons;
    /**
     * Captured in onCreate and reused by the toasts, the sign-in check and the view setup.
     */
    private Context context;

    private void openCouponUrl(String url) {
        // A coupon without a URL is ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadActivity.openFragment(MallCouponsDialogFragment.this, url);
    }

    private void exchangeCoupon(int position, String key) {
        // Claims the coupon identified by key; the outcome arrives asynchronously in this
        // callback.
        client.loadInfoByKey(key, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                // A failure that carries no error object is dropped without a toast.
                if (apiError == null) {
                    return;
                }
                CommonUtil.showUpdatingToast(context, apiError.getMessage());
            }

            @Override
            public void onSuccess(String message) {
                CommonUtil.showUpdatingToast(context, message);
                // After the row at position is marked, the dialog closes if the adapter reports no
                // items left.
                if (adapter != null) {
                    adapter.markReceivedAt(position);
                    if (adapter.getItemCount() == 0) {
                        dismissAllowingStateLoss();
                    }
                }
            }
        });
    }

    private void onCouponAction(int position, int action, MallCouponResp item) {
        // An empty user id means nobody is signed in, so the sign-in screen opens and the method
        // returns before the dialog is dismissed.
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            openSignIn();
            return;
        }
        // 102 receives the coupon, 101 opens its page
        if (102 == action) {
            exchangeCoupon(position, item.getId());
        } else if (101 == action) {
            openCouponUrl(item.getUrl());
        }
        // Runs for every action code, unknown ones included, so the dialog closes even while a
        // claim request is still pending.
        dismissAllowingStateLoss();
    }

    public static MallCouponsDialogFragment newInstance(List<MallCouponResp> coupons) {
        MallCouponsDialogFragment fragment = new MallCouponsDialogFragment();
        Bundle args = new Bundle();

        // The cast requires the caller to pass an ArrayList whose items are Parcelable.
        args.putParcelableArrayList(couponsArgKey, (ArrayList<? extends Parcelable>) coupons);

        fragment.setArguments(args);
        // Together with the flags set in onCreateDialog, back presses and outside touches do not
        // cancel; the close button and the row actions dismiss it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Without arguments the list starts empty; with arguments the stored list is read back,
        // which is null if the key was never set.
        coupons = getArguments() == null ? new ArrayList<>() : getArguments().getParcelableArrayList(couponsArgKey);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // Uses the coupon theme when an activity is attached, otherwise falls back to the base
            // class dialog.
            dialog = new Dialog(getActivity(), MallResources.StyleRes.couponDialogTheme);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewGroup rootView = null;

        Window window = dialog.getWindow();
        if (window != null) {
            rootView = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Centres a wrap-content window and dims what lies behind it to 60 percent.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.6f;
            layoutParams.windowAnimations = MallResources.StyleRes.couponDialogAnimation;
            window.setAttributes(layoutParams);
        }

        // The decor view only supplies layout params to the inflater; attachToRoot is false, and
        // setContentView attaches the layout below.
        View layout = LayoutInflater.from(getActivity()).inflate(MallResources.LayoutIds.dialogMallCoupons, rootView, false);
        bindRootView(layout);

        // Must follow bindRootView, which creates the adapter this call uses.
        refreshSiteText();

        dialog.setContentView(layout);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        client = new MallApiClient(context);
    }

    @Override
    protected void bindRootView(View view) {
        super.bindRootView(view);
        ImageView ivClose = view.findViewById(MallResources.ViewIds.ivClose);
        ivClose.setOnClickListener(this::onCloseClick);
        RecyclerView rvMain = view.findViewById(MallResources.ViewIds.rvCoupons);
        rvMain.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvMain.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, MallResources.ColorRes.divider, 2.0F))
                .c0(PaintFactory.createColorResPaint(context, MallResources.ColorRes.divider, 9.0F))
                .J(true)
                .build());
        // The adapter is built over the coupons list read in onCreate.
        adapter = new MallCouponAdapter(context, coupons);
        rvMain.setAdapter(adapter);
        adapter.setListener(MallCouponsDialogFragment.this::onCouponAction);
    }

    private void refreshSiteText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Without a cached site config the adapter keeps its current text.
        if (siteConfig == null) {
            return;
        }
        adapter.refreshText(siteConfig);
    }

    private void onCloseClick(View close) {
        // dismissAllowingStateLoss avoids an exception if the fragment state has already been
        // saved.
        dismissAllowingStateLoss();
    }
}
