/*
 * Binds the system-notification screen's layout. It exposes its notification layout, its
 * SmartRefreshLayout and its title bar as final fields under a RelativeLayout root. inflate builds
 * the tree, can attach it to a parent, and then calls bind. bind finds each of the three child
 * views by id and returns a binding only when all are present; otherwise it throws with the
 * resource name of the first one missing.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.SystemNotificationLayout;
import cn.calsaza.uikit.ui.widget.bar.SystemNotificationTitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

public final class ActivitySystemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SystemNotificationLayout systemNotificationLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SystemNotificationTitleBar titleBar;

  private ActivitySystemNotificationBinding(@NonNull RelativeLayout root,
      @NonNull SystemNotificationLayout systemNotificationLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SystemNotificationTitleBar titleBar) {
    this.root = root;
    this.systemNotificationLayout = systemNotificationLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets default layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's own root and never the parent. A
    // non-null parent contributes only layout params.
    View root = inflater.inflate(AppResources.LayoutIds.activity_system_notification, parent,
        false);
    // A null parent combined with attachToParent true causes a NullPointerException at the addView
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed in a fixed order and stop at the first absent view. For example, if the
    // refresh layout's id is missing, id stays at system_notification_refresh_layout and the title
    // bar is never searched.
    missingId: {
      id = AppResources.ViewIds.system_notification_layout;
      SystemNotificationLayout systemNotificationLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.system_notification_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.system_notification_title_bar;
      SystemNotificationTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root of another type fails here
      // with ClassCastException.
      return new ActivitySystemNotificationBinding((RelativeLayout) rootView,
          systemNotificationLayout, smartRefreshLayout, titleBar);
    }
    // Reached only by a break, so id is the lookup that failed; its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
