/*
 * Gives typed access to the views of one inflated card whose LinearLayout root holds twenty-four
 * looked-up children. These include ten BusinessMineMerchantVIPModuleStyle1View instances in four
 * id groups, a ViewFlipper, a LinearGradientPercentView, title and "more" views, image views, and
 * six views kept as plain View. inflate builds the tree and passes it to bind; bind can also take
 * a tree the caller already holds. bind resolves every child in one fixed order and returns an
 * instance only when all twenty-four are present. Otherwise it throws, naming the first id it
 * could not find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mine.widget.BusinessMineMerchantVIPModuleStyle1View;
import cn.calsaza.uikit.ui.widget.gradient.LinearGradientPercentView;

import res.R;

/**
 * Holds the views of the view_business_mine_merchant_vip_card layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessMineMerchantVipCardBinding implements ViewBinding {
    /**
     * Reached through getRoot; it is the same object bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, like oneLine3, s1Body, s1LMore, threeLine and twoLine. The lookup
     * accepts any widget class under the id, so changing the widget in the layout cannot make bind
     * throw for these six.
     */
    @NonNull
    public final View mLOne;

    @NonNull
    public final View oneLine3;

    /**
     * oneLine3s1 to oneLine3s4 are the four module views in the oneLine3 group. The lookup casts
     * each one, so every id must name a BusinessMineMerchantVIPModuleStyle1View in the layout.
     */
    @NonNull
    public final BusinessMineMerchantVIPModuleStyle1View oneLine3s1;

    @NonNull
    public final BusinessMineMerchantVIPModuleStyle1View oneLine3s2;

    @NonNull
    public final BusinessMineMerchantVIPModuleStyle1View oneLine3s3;

    @NonNull
    public final BusinessMineMerchantVIPModuleStyle1View oneLine3s4;

    /**
     * The only module view in the oneLines group; the threeLines group holds three and the
     * twoLines group two, for ten module views in all.
     */
    @NonNull
    public final BusinessMineMerchantVIPModuleStyle1View oneLines1;

    @NonNull
    public final View s1Body;

    /**
     * The one FrameLayout the card exposes; callers that add or swap children inside it need this
     * typed reference rather than a plain View.
     */
    @NonNull
    public final FrameLayout s1Container;

    @NonNull
    public final View s1LMore;

    @NonNull
    public final TextView s1TMore;

    @NonNull
    public final TextView s1Title;

    @NonNull
    public final ImageView s1TitleImg;

    /**
     * s2Body is an ImageView, unlike s1Body, which is a plain View; the two are not
     * interchangeable in code that sets images.
     */
    @NonNull
    public final ImageView s2Body;

    /**
     * A custom view from the gradient widget package; bind only checks that the id resolves to
     * this class and does no setup.
     */
    @NonNull
    public final LinearGradientPercentView s2bgView;

    @NonNull
    public final ImageView s2topbg;

    @NonNull
    public final View threeLine;

    @NonNull
    public final BusinessMineMerchantVIPModuleStyle1View threeLines1;

    @NonNull
    public final BusinessMineMerchantVIPModuleStyle1View threeLines2;

    @NonNull
    public final BusinessMineMerchantVIPModuleStyle1View threeLines3;

    @NonNull
    public final View twoLine;

    @NonNull
    public final BusinessMineMerchantVIPModuleStyle1View twoLines1;

    @NonNull
    public final BusinessMineMerchantVIPModuleStyle1View twoLines2;

    /**
     * A ViewFlipper, so callers can add children to it and start or stop flipping through it.
     */
    @NonNull
    public final ViewFlipper vfLMsg;

    /**
     * Private, so only bind creates instances, and each one has all twenty-four children resolved.
     */
    private ViewBusinessMineMerchantVipCardBinding(@NonNull LinearLayout rootView, @NonNull View mLOne, @NonNull View oneLine3, @NonNull BusinessMineMerchantVIPModuleStyle1View oneLine3s1, @NonNull BusinessMineMerchantVIPModuleStyle1View oneLine3s2, @NonNull BusinessMineMerchantVIPModuleStyle1View oneLine3s3, @NonNull BusinessMineMerchantVIPModuleStyle1View oneLine3s4, @NonNull BusinessMineMerchantVIPModuleStyle1View oneLines1, @NonNull View s1Body, @NonNull FrameLayout s1Container, @NonNull View s1LMore, @NonNull TextView s1TMore, @NonNull TextView s1Title, @NonNull ImageView s1TitleImg, @NonNull ImageView s2Body, @NonNull LinearGradientPercentView s2bgView, @NonNull ImageView s2topbg, @NonNull View threeLine, @NonNull BusinessMineMerchantVIPModuleStyle1View threeLines1, @NonNull BusinessMineMerchantVIPModuleStyle1View threeLines2, @NonNull BusinessMineMerchantVIPModuleStyle1View threeLines3, @NonNull View twoLine, @NonNull BusinessMineMerchantVIPModuleStyle1View twoLines1, @NonNull BusinessMineMerchantVIPModuleStyle1View twoLines2, @NonNull ViewFlipper vfLMsg) {
        this.rootView = rootView;
        this.mLOne = mLOne;
        this.oneLine3 = oneLine3;
        this.oneLine3s1 = oneLine3s1;
        this.oneLine3s2 = oneLine3s2;
        this.oneLine3s3 = oneLine3s3;
        this.oneLine3s4 = oneLine3s4;
        this.oneLines1 = oneLines1;
        this.s1Body = s1Body;
        this.s1Container = s1Container;
        this.s1LMore = s1LMore;
        this.s1TMore = s1TMore;
        this.s1Title = s1Title;
        this.s1TitleImg = s1TitleImg;
        this.s2Body = s2Body;
        this.s2bgView = s2bgView;
        this.s2topbg = s2topbg;
        this.threeLine = threeLine;
        this.threeLines1 = threeLines1;
        this.threeLines2 = threeLines2;
        this.threeLines3 = threeLines3;
        this.twoLine = twoLine;
        this.twoLines1 = twoLines1;
        this.twoLines2 = twoLines2;
        this.vfLMsg = vfLMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so root layout_ attributes that need one are ignored and the returned root
     * is detached.
     */
    @NonNull
    public static ViewBusinessMineMerchantVipCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is never left to the inflater; parent only lends layout params, and addView runs
     * when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ViewBusinessMineMerchantVipCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_business_mine_merchant_vip_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessMineMerchantVipCardBinding bind(@NonNull View rootView) {
        // Assigned before each of the twenty-four lookups, so a break leaves it holding the failed
        // id. For example, if s2topbg and vfLMsg are both absent, the block exits at s2topbg,
        // vfLMsg is never searched for, and only s2topbg is reported.
        int id;
        missingId: {
            id = R.id.mLOne;
            // For View-typed locals no cast can fail; only the absence of the id stops the bind.
            View mLOne = ViewBindings.findChildViewById(rootView, id);
            if (mLOne == null) {
                break missingId;
            }

            id = R.id.oneLine3;
            View oneLine3 = ViewBindings.findChildViewById(rootView, id);
            if (oneLine3 == null) {
                break missingId;
            }

            id = R.id.oneLine3s1;
            // Each lookup searches beneath rootView; a view with this id but of another class
            // throws ClassCastException here instead of breaking to the message.
            BusinessMineMerchantVIPModuleStyle1View oneLine3s1 = ViewBindings.findChildViewById(rootView, id);
            if (oneLine3s1 == null) {
                break missingId;
            }

            id = R.id.oneLine3s2;
            BusinessMineMerchantVIPModuleStyle1View oneLine3s2 = ViewBindings.findChildViewById(rootView, id);
            if (oneLine3s2 == null) {
                break missingId;
            }

            id = R.id.oneLine3s3;
            BusinessMineMerchantVIPModuleStyle1View oneLine3s3 = ViewBindings.findChildViewById(rootView, id);
            if (oneLine3s3 == null) {
                break missingId;
            }

            id = R.id.oneLine3s4;
            BusinessMineMerchantVIPModuleStyle1View oneLine3s4 = ViewBindings.findChildViewById(rootView, id);
            if (oneLine3s4 == null) {
                break missingId;
            }

            id = R.id.oneLines1;
            BusinessMineMerchantVIPModuleStyle1View oneLines1 = ViewBindings.findChildViewById(rootView, id);
            if (oneLines1 == null) {
                break missingId;
            }

            id = R.id.s1Body;
            View s1Body = ViewBindings.findChildViewById(rootView, id);
            if (s1Body == null) {
                break missingId;
            }

            id = R.id.s1Container;
            FrameLayout s1Container = ViewBindings.findChildViewById(rootView, id);
            if (s1Container == null) {
                break missingId;
            }

            id = R.id.s1LMore;
            View s1LMore = ViewBindings.findChildViewById(rootView, id);
            if (s1LMore == null) {
                break missingId;
            }

            id = R.id.s1TMore;
            TextView s1TMore = ViewBindings.findChildViewById(rootView, id);
            if (s1TMore == null) {
                break missingId;
            }

            id = R.id.s1Title;
            TextView s1Title = ViewBindings.findChildViewById(rootView, id);
            if (s1Title == null) {
                break missingId;
            }

            id = R.id.s1TitleImg;
            ImageView s1TitleImg = ViewBindings.findChildViewById(rootView, id);
            if (s1TitleImg == null) {
                break missingId;
            }

            id = R.id.s2Body;
            ImageView s2Body = ViewBindings.findChildViewById(rootView, id);
            if (s2Body == null) {
                break missingId;
            }

            id = R.id.s2bgView;
            // Only the class is checked here; any gradient or percentage state comes from the
            // layout or later calls on the field.
            LinearGradientPercentView s2bgView = ViewBindings.findChildViewById(rootView, id);
            if (s2bgView == null) {
                break missingId;
            }

            id = R.id.s2topbg;
            ImageView s2topbg = ViewBindings.findChildViewById(rootView, id);
            if (s2topbg == null) {
                break missingId;
            }

            id = R.id.threeLine;
            View threeLine = ViewBindings.findChildViewById(rootView, id);
            if (threeLine == null) {
                break missingId;
            }

            id = R.id.threeLines1;
            BusinessMineMerchantVIPModuleStyle1View threeLines1 = ViewBindings.findChildViewById(rootView, id);
            if (threeLines1 == null) {
                break missingId;
            }

            id = R.id.threeLines2;
            BusinessMineMerchantVIPModuleStyle1View threeLines2 = ViewBindings.findChildViewById(rootView, id);
            if (threeLines2 == null) {
                break missingId;
            }

            id = R.id.threeLines3;
            BusinessMineMerchantVIPModuleStyle1View threeLines3 = ViewBindings.findChildViewById(rootView, id);
            if (threeLines3 == null) {
                break missingId;
            }

            id = R.id.twoLine;
            View twoLine = ViewBindings.findChildViewById(rootView, id);
            if (twoLine == null) {
                break missingId;
            }

            id = R.id.twoLines1;
            BusinessMineMerchantVIPModuleStyle1View twoLines1 = ViewBindings.findChildViewById(rootView, id);
            if (twoLines1 == null) {
                break missingId;
            }

            id = R.id.twoLines2;
            BusinessMineMerchantVIPModuleStyle1View twoLines2 = ViewBindings.findChildViewById(rootView, id);
            if (twoLines2 == null) {
                break missingId;
            }

            id = R.id.vfLMsg;
            // Last lookup, so every earlier one must have succeeded before vfLMsg is searched for.
            ViewFlipper vfLMsg = ViewBindings.findChildViewById(rootView, id);
            if (vfLMsg == null) {
                break missingId;
            }

            // Runs only after all lookups succeed; the root cast throws ClassCastException if the
            // layout's top view is not a LinearLayout.
            return new ViewBusinessMineMerchantVipCardBinding((LinearLayout) rootView, mLOne, oneLine3, oneLine3s1, oneLine3s2, oneLine3s3, oneLine3s4, oneLines1, s1Body, s1Container, s1LMore, s1TMore, s1Title, s1TitleImg, s2Body, s2bgView, s2topbg, threeLine, threeLines1, threeLines2, threeLines3, twoLine, twoLines1, twoLines2, vfLMsg);
        }
        // getResourceName gives the failed id's "package:type/name" string, so the exception names
        // the view rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
