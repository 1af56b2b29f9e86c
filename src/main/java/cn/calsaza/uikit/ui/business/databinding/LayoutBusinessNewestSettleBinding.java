/*
 * Binds the newest-settle layout to typed fields. The layout has a FrameLayout root holding an
 * icon, a container frame, a ViewPager, a RecyclerView and two texts. inflate builds the tree and
 * passes it to bind. bind resolves the six child ids in order and returns a complete binding, or
 * throws with the first missing id's resource name.
 */
package cn.calsaza.uikit.ui.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.uikit.ui.business.BusinessResources;

public final class LayoutBusinessNewestSettleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Filled from the view with id iv_first.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView list;

  /**
   * titleText is read from tv_label and countText from tv_title, so the field names do not match
   * the ids.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  private LayoutBusinessNewestSettleBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView icon, @NonNull FrameLayout container, @NonNull ViewPager pager,
      @NonNull RecyclerView list, @NonNull TextView titleText, @NonNull TextView countText) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.container = container;
    this.pager = pager;
    this.list = list;
    this.titleText = titleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutBusinessNewestSettleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBusinessNewestSettleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; when attachToParent is true it is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(BusinessResources.LayoutRes.layout_business_newest_settle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBusinessNewestSettleBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the missing view's id.
    missingId: {
      id = BusinessResources.IdRes.iv_first;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.fl_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.view_pager;
      // The result is cast to ViewPager on assignment, so a different view class under this id
      // throws ClassCastException rather than breaking out.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.rv_newest_settle;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.tv_label;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.tv_title;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new LayoutBusinessNewestSettleBinding((FrameLayout) rootView, icon, container, pager,
          list, titleText, countText);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
