/*
 * Binds a dialog layout whose FrameLayout root holds a BridgeWebView and a LoadingView. inflate
 * builds the tree, can attach it to a parent, and calls bind. bind looks up the web view and then
 * the loading view, throws with the first missing one's resource name, and exposes the root a
 * second time as frameLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.LoadingView;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import res.AppResources;

public final class DialogFragmentAliVerifyCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same view as frameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FrameLayout frameLayout;

  private DialogFragmentAliVerifyCodeBinding(@NonNull FrameLayout root,
      @NonNull BridgeWebView webView, @NonNull LoadingView loadingView,
      @NonNull FrameLayout frameLayout) {
    this.root = root;
    this.webView = webView;
    this.loadingView = loadingView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentAliVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAliVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root comes back. Attaching to a parent is
    // a separate, optional step.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_ali_verify_code, parent,
        false);
    // A null parent with attachToParent true fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAliVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the web view is missing, the break leaves id here, and the loading view is never looked
      // up.
      id = AppResources.ViewIds.ali_verify_code_web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ali_verify_code_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is reused rather than looked up. It is cast only after both lookups succeed, so a
      // root of the wrong type throws ClassCastException at this point.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new DialogFragmentAliVerifyCodeBinding((FrameLayout) rootView, webView, loadingView,
          frameLayout);
    }
    // Converts the failed id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
