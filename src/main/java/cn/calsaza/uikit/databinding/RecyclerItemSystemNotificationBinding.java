/*
 * Gathers twelve views of the recycler_item_system_notification layout into one object: a divider,
 * two frames, two linear layouts, a nested RecyclerView and six text views. Both inflate overloads
 * inflate the layout and finish in bind, and a caller with an existing root may call bind
 * directly. bind checks the children one by one in field order, and the first absent one ends the
 * chain with an exception naming its resource. Once built, the binding only hands out the views it
 * found; it sets no content on them.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemSystemNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Typed as plain View because bind never casts it, so any view class with this id is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    /**
     * A nested list inside the item, bound like any other child; no adapter or layout manager is
     * set here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under the id item_text, which the reply item binding also uses. Lookups are confined
     * to this root's subtree, so the shared id does not pick up views from other items.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Found under item_sub_text, an id the goods item binding also uses.
     */
    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    private RecyclerItemSystemNotificationBinding(@NonNull RelativeLayout root, @NonNull View divider,
                                                  @NonNull FrameLayout firstFrame,
                                                  @NonNull FrameLayout secondFrame,
                                                  @NonNull LinearLayout firstLayout,
                                                  @NonNull LinearLayout secondLayout,
                                                  @NonNull RecyclerView recyclerView,
                                                  @NonNull TextView firstText,
                                                  @NonNull TextView secondText,
                                                  @NonNull TextView thirdText, @NonNull TextView fourthText,
                                                  @NonNull TextView fifthText, @NonNull TextView sixthText) {
        this.root = root;
        this.divider = divider;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Runs twelve lookups in order: divider, first and second frame, first and second layout,
     * recycler, then the six texts. Each is nested in the previous success, so the constructor
     * runs only when all twelve are present. Casts throw ClassCastException when a view with the
     * right id has a different class, and the final cast needs rootView to be a RelativeLayout.
     */
    @NonNull
    public static RecyclerItemSystemNotificationBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just tried. For example, if only the sixth text is
        // absent, eleven lookups succeed, id ends as notification_sixth_text, and the exception
        // names it.
        int id;
        id = AppResources.id.notification_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = AppResources.id.notification_first_frame;
            FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstFrame != null) {
                id = AppResources.id.notification_second_frame;
                FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (secondFrame != null) {
                    id = AppResources.id.notification_first_layout;
                    LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (firstLayout != null) {
                        id = AppResources.id.notification_second_layout;
                        LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (secondLayout != null) {
                            id = AppResources.id.notification_recycler;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = AppResources.id.item_text;
                                TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (firstText != null) {
                                    id = AppResources.id.notification_second_text;
                                    TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (secondText != null) {
                                        id = AppResources.id.notification_third_text;
                                        TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (thirdText != null) {
                                            id = AppResources.id.notification_fourth_text;
                                            TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (fourthText != null) {
                                                id = AppResources.id.item_sub_text;
                                                TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (fifthText != null) {
                                                    id = AppResources.id.notification_sixth_text;
                                                    TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (sixthText != null) {
                                                        // rootView is cast only here, after every child is
                                                        // found, so a missing child is reported before a
                                                        // wrong root type would be.
                                                        return new RecyclerItemSystemNotificationBinding((RelativeLayout) rootView, divider,
                                                                firstFrame, secondFrame, firstLayout,
                                                                secondLayout, recyclerView, firstText,
                                                                secondText, thirdText, fourthText, fifthText,
                                                                sixthText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for all twelve lookups; the message comes from the last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent, so the root is inflated without parent layout params and left detached.
     */
    @NonNull
    public static RecyclerItemSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only shapes layout params during inflation; addView attaches the
     * root afterwards and needs parent non-null if attachToParent is true. bind then validates all
     * twelve children.
     */
    @NonNull
    public static RecyclerItemSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.recycler_item_system_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
