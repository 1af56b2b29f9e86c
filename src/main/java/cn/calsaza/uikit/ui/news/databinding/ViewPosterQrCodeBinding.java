/*
 * Wraps the inflated poster QR-code layout and holds its image view and two text views as fields,
 * so callers look them up only once. Both inflate overloads build the view tree and pass it to
 * bind. bind checks each required child in turn and fails, naming the first one it cannot find.
 */
package cn.calsaza.uikit.ui.news.databinding;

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

import cn.calsaza.uikit.ui.news.NewsResources;

public final class ViewPosterQrCodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    private ViewPosterQrCodeBinding(@NonNull RelativeLayout root, @NonNull ImageView qrCodeImage, @NonNull TextView titleText, @NonNull TextView descText) {
        this.root = root;
        this.qrCodeImage = qrCodeImage;
        this.titleText = titleText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewPosterQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPosterQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself. When attachToParent is true, the root is added
        // to parent afterwards, so parent must not be null in that case.
        View root = inflater.inflate(NewsResources.LayoutIds.view_poster_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPosterQrCodeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the ID that was
        // not found. The code after the block uses it to build the message. For example, if
        // title_text is absent, id is still title_text when the exception is thrown.
        missingId: {
            id = NewsResources.ViewIds.qr_code_image;
            ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeImage == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a RelativeLayout; any other root type makes
            // this throw ClassCastException.
            return new ViewPosterQrCodeBinding((RelativeLayout) rootView, qrCodeImage, titleText,
                    descText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
