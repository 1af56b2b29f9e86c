/*
 * Gathers an image and two text views from the recyclet_item_sv_goods layout under a
 * RelativeLayout root. The inflate overloads feed the inflated root to bind, which finds the three
 * children in order and throws, naming the first one it cannot find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecycletItemSvGoodsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private RecycletItemSvGoodsBinding(@NonNull RelativeLayout root,
                                       @NonNull ImageView imageView,
                                       @NonNull TextView firstText,
                                       @NonNull TextView secondText) {
        this.root = root;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Finds the image, then the main text, then the secondary text, each lookup nested in the
     * previous success. The root must be a RelativeLayout, or the final cast throws
     * ClassCastException.
     */
    @NonNull
    public static RecycletItemSvGoodsBinding bind(@NonNull View rootView) {
        int id;
        id = AppResources.id.sv_goods_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = AppResources.id.sv_goods_text;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                // item_sub_text is shared with the notification binding's fifth text. The search
                // covers only this root's subtree, so the two layouts do not interfere.
                id = AppResources.id.item_sub_text;
                TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    return new RecycletItemSvGoodsBinding((RelativeLayout) rootView,
                            imageView, firstText, secondText);
                }
            }
        }
        // id still holds the id whose lookup failed, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecycletItemSvGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so the parent only supplies layout params. Attachment is done by
     * addView, which needs a non-null parent if attachToParent is true.
     */
    @NonNull
    public static RecycletItemSvGoodsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.recyclet_item_sv_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
