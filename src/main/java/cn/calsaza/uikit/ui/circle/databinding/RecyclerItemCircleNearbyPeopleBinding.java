/*
 * Binds the views of the recycler_item_circle_nearby_people layout under a RelativeLayout root:
 * one check box, two images and five texts. inflate builds the layout, then bind finds the eight
 * children by id in a fixed order. bind returns a binding only when every one of them is found;
 * otherwise it throws a NullPointerException naming the first id that was missing. The ids
 * avatar_image and like_text are also used by the short video binding, but each lookup searches
 * only under its own root.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.R;

public final class RecyclerItemCircleNearbyPeopleBinding implements ViewBinding {
    /**
     * The inflated root, which bind casts to RelativeLayout; the eight public fields are views
     * found beneath it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    /**
     * Argument order matches the order of the lookups in bind: the check box, the two images, then
     * textOne through textFive.
     */
    private RecyclerItemCircleNearbyPeopleBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull CheckBox checkBox, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
                                                  @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
                                                  @NonNull TextView textFour, @NonNull TextView textFive) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCircleNearbyPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleNearbyPeopleBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns this layout's root rather than parent; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.recycler_item_circle_nearby_people, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleNearbyPeopleBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = R.id.people_check;
        // The lookups run in nesting order: people_check, avatar_image, people_image, people_name,
        // people_info, people_detail, people_note, like_text.
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            id = R.id.avatar_image;
            // Each deeper lookup runs only after the one before it has returned a non-null view.
            ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOne != null) {
                id = R.id.people_image;
                ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageTwo != null) {
                    id = R.id.people_name;
                    TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textOne != null) {
                        id = R.id.people_info;
                        TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textTwo != null) {
                            id = R.id.people_detail;
                            TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textThree != null) {
                                id = R.id.people_note;
                                TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textFour != null) {
                                    id = R.id.like_text;
                                    // The eighth and last required view; reaching this point means
                                    // the seven before it were all found.
                                    TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textFive != null) {
                                        // For example, if people_detail is absent, five lookups
                                        // succeed, the sixth returns null, id is left at
                                        // people_detail, and people_note and like_text are never
                                        // looked up.
                                        return new RecyclerItemCircleNearbyPeopleBinding((RelativeLayout) rootView, checkBox,
                                                imageOne, imageTwo, textOne, textTwo, textThree, textFour, textFive);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first missing view's id, because it is updated just before each lookup and
        // not after.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
