/*
 * Holds typed references to the views of the fragment_page_load layout, whose root is a
 * RelativeLayout holding a BridgeWebView with refresh, progress, offline, login hint and title bar
 * views. Both inflate overloads inflate the layout and pass its root to bind. bind looks up six
 * views by id and takes the root itself as the relativeLayout field. It throws with the name of
 * the first id that resolves to nothing.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import cn.calsaza.uikit.ui.mine.widget.CustomBusinessMinePageView;
import cn.calsaza.uikit.ui.widget.LoginHintView;
import cn.calsaza.uikit.ui.widget.OfflineView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPageLoadBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot; it is the same object as the public relativeLayout
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomBusinessMinePageView businessPageView;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot always refer to
   * the same view.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LoginHintView loginHintView;

  @NonNull
  public final ModuleTitleBar moduleTitleBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final OfflineView offlineView;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private FragmentPageLoadBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBusinessMinePageView businessPageView,
      @NonNull RelativeLayout relativeLayout, @NonNull LoginHintView loginHintView,
      @NonNull ModuleTitleBar moduleTitleBar, @NonNull ProgressBar progressBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull OfflineView offlineView,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.businessPageView = businessPageView;
    this.relativeLayout = relativeLayout;
    this.loginHintView = loginHintView;
    this.moduleTitleBar = moduleTitleBar;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.offlineView = offlineView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and leaves attaching to the flag below; the parent still supplies
    // layout params. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_page_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageLoadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow constructor order. If businessPageView is missing, the block ends before
      // the root cast below runs.
      id = R.id.businessPageView;
      CustomBusinessMinePageView businessPageView = ViewBindings.findChildViewById(rootView, id);
      if (businessPageView == null) {
        break missingId;
      }

      // No lookup is needed, so this step cannot break out of the block, but a root that is not a
      // RelativeLayout throws ClassCastException here. That happens before the remaining five
      // lookups run.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.loginHintView;
      LoginHintView loginHintView = ViewBindings.findChildViewById(rootView, id);
      if (loginHintView == null) {
        break missingId;
      }

      id = R.id.moduleTitleBar;
      ModuleTitleBar moduleTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.offlineView;
      OfflineView offlineView = ViewBindings.findChildViewById(rootView, id);
      if (offlineView == null) {
        break missingId;
      }

      // This is the last check; if it passes, every reference the constructor needs is non-null.
      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root a second time for rootView, so rootView and relativeLayout hold the same
      // object.
      return new FragmentPageLoadBinding((RelativeLayout) rootView, businessPageView,
          relativeLayout, loginHintView, moduleTitleBar, progressBar, refreshLayout, offlineView,
          webView);
    }
    // For example, if the progress bar and web view are both missing, id holds R.id.progressBar,
    // the earlier of the two, and only that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
