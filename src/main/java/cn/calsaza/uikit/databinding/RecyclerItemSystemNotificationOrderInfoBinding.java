/*
 * Gathers the two text views of the order-info row layout, with a LinearLayout as root. The
 * inflate overloads inflate that layout and pass it to bind, which finds both texts below the root
 * or throws, naming the first one it could not find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemSystemNotificationOrderInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private RecyclerItemSystemNotificationOrderInfoBinding(@NonNull LinearLayout root,
                                                           @NonNull TextView firstText,
                                                           @NonNull TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks up the first text, then the second, nesting the second lookup so the constructor runs
     * only when both exist. If the first is missing, id is still order_info_first_text when the
     * exception is built. The root must be a LinearLayout, or the final cast throws.
     */
    @NonNull
    public static RecyclerItemSystemNotificationOrderInfoBinding bind(@NonNull View rootView) {
        int id;
        id = AppResources.id.order_info_first_text;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = AppResources.id.order_info_second_text;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                return new RecyclerItemSystemNotificationOrderInfoBinding((LinearLayout) rootView,
                        firstText, secondText);
            }
        }
        // getResourceName converts the last attempted id into the resource name shown in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemSystemNotificationOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so inflation only borrows the parent's layout params; attachment is
     * a separate addView, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static RecyclerItemSystemNotificationOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent,
                                                                         boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.recycler_item_system_notification_order_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
