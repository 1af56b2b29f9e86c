/*
 * Binds a LinearLayout list item to typed fields. bind checks only two children, an icon and a
 * label, and uses the root itself as the container, so containerView and getRoot() return the same
 * object. The private constructor then runs three more lookups under the same root for the ivIcon,
 * layoutContent and tvName fields, which bind does not check. Callers get an instance through
 * inflate or bind.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemBusinessMineStoreServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView titleView;

  private RecyclerItemBusinessMineStoreServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull LinearLayout containerView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.containerView = containerView;
    this.titleView = titleView;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.ivIcon = ViewBindings.findChildViewById(rootView, res.R.id.serviceIcon);
    this.layoutContent = ViewBindings.findChildViewById(rootView, res.R.id.layoutContent);
    this.tvName = ViewBindings.findChildViewById(rootView, res.R.id.tvName);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBusinessMineStoreServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBusinessMineStoreServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        AppResources.LayoutIds.recycler_item_business_mine_store_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBusinessMineStoreServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // No lookup happens here. The container is the root, cast to LinearLayout, so it can never
      // be the missing view that bind reports.
      LinearLayout containerView = (LinearLayout) rootView;

      id = AppResources.ViewIds.label;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as containerView. The
      // constructor then does its own three extra lookups on it.
      return new RecyclerItemBusinessMineStoreServiceBinding((LinearLayout) rootView, iconView,
          containerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
