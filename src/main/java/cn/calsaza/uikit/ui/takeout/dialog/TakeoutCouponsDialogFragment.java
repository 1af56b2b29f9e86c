/*
 * Shows a non-cancelable dialog listing takeout coupons that arrive in the fragment arguments, and
 * lets the user claim them one at a time. onCreate reads the coupons and city id, onCreateDialog
 * builds the centred window and binds the list, and onResume creates the client that claims use. A
 * tap first asks the session store whether the user is logged in. Logged-in users send a claim,
 * and other users are sent to sign in. After a successful claim the coupon is removed from both
 * the field list and the adapter, and the dialog closes once the adapter is empty.
 */
package cn.calsaza.uikit.ui.takeout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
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
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.TakeoutClient;
import cn.calsaza.nativeui.server.resp.TakeoutCouponResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.adapter.TakeoutCouponAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

public class TakeoutCouponsDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back, so the two must match.
     */
    private static final String couponsKey = "TakeoutCouponsDialogFragment.coupons";
    private static final String cityIdKey = "TakeoutCouponsDialogFragment.cityId";

    private List<TakeoutCouponResp> coupons;
    private TakeoutCouponAdapter couponAdapter;
    private TakeoutClient couponClient;
    private String cityId;


    /**
     * Captured in onCreate and reused for toasts, the client and the list setup, all of which run
     * after onCreate.
     */
    private Context context;

    /**
     * The list is cast to ArrayList before it goes into the Bundle, so passing any other List type
     * throws ClassCastException here. setCancelable(false) means the back key does not close the
     * dialog, so it closes only through the close button or after the last coupon is claimed.
     */
    public static TakeoutCouponsDialogFragment newInstance(String cityId,List<TakeoutCouponResp> coupons) {
        TakeoutCouponsDialogFragment new_fragment = new TakeoutCouponsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(couponsKey, (ArrayList<? extends Parcelable>) coupons);
        args.putString(cityIdKey, cityId);
        new_fragment.setArguments(args);
        new_fragment.setCancelable(false);
        return new_fragment;
    }

    /**
     * Sends the coupon id through the client. Failures show the error's message. A success shows
     * the returned message and drops the claimed row.
     */
    private void receiveCoupon(String couponId) {
        couponClient.getInfoText(couponId, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                // A null error ends the callback with no toast.
                if (err == null) {
                    return;
                }
                CommonUtil.showUpdatingToast(context, err.getErrorMessage());
            }

            @Override
            public void onSuccess(String message) {
                CommonUtil.showUpdatingToast(context, message);
                // The row is found by id because the click handler does not pass on the adapter
                // position. -1 means the coupon is already gone, and then nothing is removed.
                int index = indexOfCoupon(couponId);
                if (index >= 0) {
                    // The adapter holds its own copy, so both lists drop the same row.
                    coupons.remove(index);
                    couponAdapter.removeCoupon(index);
                }
                // This runs even when no row was removed, so an already-empty adapter still closes
                // the dialog.
                if (couponAdapter.getItemCount() == 0) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Linear search that returns the first coupon whose id equals couponId, or -1. Objects.equals
     * lets null ids match each other. For ids [a, b, c] and "b" the result is 1.
     */
    private int indexOfCoupon(String couponId) {
        for (int k = 0; k < coupons.size(); k++) {
            if (Objects.equals(couponId, coupons.get(k).getId())) {
                return k;
            }
        }
        return -1;
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Arguments written by newInstance always hold both keys. With no arguments the list
        // starts empty and the city id is null.
        coupons = getArguments() == null ? new ArrayList<>() : getArguments().getParcelableArrayList(couponsKey);
        cityId = getArguments() != null ? getArguments().getString(cityIdKey,null) : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The themed dialog is used only while attached to an activity. Otherwise the base class
        // builds a default one.
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), TakeoutResources.StyleResources.dialogTheme);
        }

        // Window features have to be requested before setContentView below, or Android rejects the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window wm = dialog.getWindow();
        ViewGroup decorView = null;
        if (wm != null) {
            // The decor view serves only as the inflate parent, so the layout root's params
            // resolve. The view is not attached here.
            decorView = (ViewGroup) wm.getDecorView();
            WindowManager.LayoutParams lp = wm.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Dims whatever is behind the dialog to 60% black.
            lp.dimAmount = 0.6f;
            lp.windowAnimations = TakeoutResources.StyleResources.dialogAnimation;
            wm.setAttributes(lp);

        }


        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(TakeoutResources.LayoutIds.dialogTakeoutCoupons, decorView, false);
        bindRootView(view);


        dialog.setContentView(view);
        // These repeat the no-cancel rule on the Dialog itself and also block closing by a touch
        // outside the window.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new client is built on every resume, using the city id from the arguments, so claims
        // always go through the latest one.
        couponClient = new TakeoutClient(context, cityId);
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        rootView.<ImageView>findViewById(TakeoutResources.ViewIds.ivClose).setOnClickListener(this::onCloseClick);

        RecyclerView list = rootView.findViewById(TakeoutResources.ViewIds.rvCoupons);


        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Both paints passed to the divider builder come from the divider colour at 10F.
        list.addItemDecoration(new HorizontalDividerItemDecoration.b_2(context).G(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.dividerColor, 10.0F)).c0(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.dividerColor, 10.0F)).J(true).Y());
        list.setAdapter(couponAdapter = new TakeoutCouponAdapter(context, coupons));


        // Both indexes from the adapter are ignored. Only the coupon goes on to the login check.
        couponAdapter.setItemClickListener((i, i1, info) -> onCouponClick(i,i1,info));


    }

    /**
     * The login check answers through a callback, so the claim or sign-in step happens inside
     * onCouponResult.
     */
    private void onCouponClick(  int i, int i1, TakeoutCouponResp info) {
        UserSessionStore.getInstance().isLoggedIn((success) -> onCouponResult(info, success));
    }

    /**
     * A true result claims the tapped coupon by id. Anything else opens the inherited sign-in
     * flow.
     */
    private void onCouponResult(TakeoutCouponResp info, Boolean success) {
        if (success) {
            receiveCoupon(info.getId());
        } else {
            openSignIn();
        }
    }
}
