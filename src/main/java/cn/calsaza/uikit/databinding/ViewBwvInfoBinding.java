/*
 * Binds the view_bwv_info layout: a LinearLayout root holding one BridgeWebView that is looked up
 * by id. inflate inflates without attaching, optionally adds the root to the parent, then hands it
 * to bind, which is also the entry point for a root inflated elsewhere.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_bwv_info layout. Every field is non-null once bind returns.
 */
public final class ViewBwvInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BridgeWebView webView;

    private ViewBwvInfoBinding(@NonNull LinearLayout rootView, @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBwvInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBwvInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_bwv_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBwvInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, after the break, the exception can name the
            // view that was not found. ViewBindings.findChildViewById searches the root's children
            // and their descendants, not the root itself.
            id = R.id.webView;
            BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ViewBwvInfoBinding((LinearLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
