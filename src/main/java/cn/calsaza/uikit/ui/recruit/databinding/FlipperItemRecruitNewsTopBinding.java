/*
 * Binds the top strip of a recruitment news flipper item under a RelativeLayout root: two
 * LinearLayout containers and four text views. inflate produces the root and passes it to bind.
 * bind checks the six IDs in a fixed order and either returns a holder with all six views or
 * throws an exception that names the first one missing. All fields are final, so a binding always
 * refers to the view tree it was built from.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class FlipperItemRecruitNewsTopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llUrgentHiring;

    @NonNull
    public final LinearLayout llOnlinePromotion;

    @NonNull
    public final TextView tvUrgentHiring;

    @NonNull
    public final TextView tvOnlinePromotion;

    @NonNull
    public final TextView tvOnlineTaobao;

    @NonNull
    public final TextView tvPostResume;

    private FlipperItemRecruitNewsTopBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llUrgentHiring, @NonNull LinearLayout llOnlinePromotion,
            @NonNull TextView tvUrgentHiring, @NonNull TextView tvOnlinePromotion,
            @NonNull TextView tvOnlineTaobao, @NonNull TextView tvPostResume) {
        this.rootView = rootView;
        this.llUrgentHiring = llUrgentHiring;
        this.llOnlinePromotion = llOnlinePromotion;
        this.tvUrgentHiring = tvUrgentHiring;
        this.tvOnlinePromotion = tvOnlinePromotion;
        this.tvOnlineTaobao = tvOnlineTaobao;
        this.tvPostResume = tvPostResume;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlipperItemRecruitNewsTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlipperItemRecruitNewsTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here means the inflater returns the RelativeLayout root itself, not the parent.
        // The attach step is done by hand afterwards so bind gets the right view.
        View root = inflater.inflate(RecruitResources.Layout2.flipper_item_recruit_news_top, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlipperItemRecruitNewsTopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of the checks only affects error reporting. ll_urgent_hiring is checked
            // first, so if both it and tv_post_resume are missing, the message names
            // ll_urgent_hiring.
            id = RecruitResources.Id.ll_urgent_hiring;
            LinearLayout llUrgentHiring = ViewBindings.findChildViewById(rootView, id);
            if (llUrgentHiring == null) {
                break missingId;
            }

            id = RecruitResources.Id.ll_online_promotion;
            LinearLayout llOnlinePromotion = ViewBindings.findChildViewById(rootView, id);
            if (llOnlinePromotion == null) {
                break missingId;
            }

            id = RecruitResources.Id.tv_urgent_hiring;
            TextView tvUrgentHiring = ViewBindings.findChildViewById(rootView, id);
            if (tvUrgentHiring == null) {
                break missingId;
            }

            id = RecruitResources.Id.tv_online_promotion;
            TextView tvOnlinePromotion = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlinePromotion == null) {
                break missingId;
            }

            // Each lookup follows the same pattern: a null result skips every later check and
            // jumps past the return.
            id = RecruitResources.Id.tv_online_taobao;
            TextView tvOnlineTaobao = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineTaobao == null) {
                break missingId;
            }

            id = RecruitResources.Id.tv_post_resume;
            TextView tvPostResume = ViewBindings.findChildViewById(rootView, id);
            if (tvPostResume == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views. The cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new FlipperItemRecruitNewsTopBinding((RelativeLayout) rootView, llUrgentHiring,
                    llOnlinePromotion, tvUrgentHiring, tvOnlinePromotion, tvOnlineTaobao, tvPostResume);
        }
        // After a break, id is the last ID assigned. For example, it is tv_online_taobao when that
        // lookup returned null, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
