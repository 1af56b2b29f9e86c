/*
 * Binds a category content row: a LinearLayout root holding a MultiLineFlowLayout, an AdvTagLayout
 * and a title TextView. The inflate overloads build the content layout and delegate to bind, which
 * resolves the three children in that order and exposes them as public final fields. If any child
 * is missing, bind stops at it and throws a NullPointerException whose message ends with that
 * child's resource name.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

public final class RecyclerItemMallFirstCategoryContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiLineFlowLayout flowLayout;

  @NonNull
  public final AdvTagLayout advTagLayout;

  @NonNull
  public final TextView titleView;

  private RecyclerItemMallFirstCategoryContentBinding(@NonNull LinearLayout rootView,
      @NonNull MultiLineFlowLayout flowLayout, @NonNull AdvTagLayout advTagLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.advTagLayout = advTagLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMallFirstCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is created without
    // parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMallFirstCategoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; attachToParent true adds the root below and requires
    // parent to be non-null.
    View root = inflater.inflate(MallResources.LayoutIds.recycler_item_mall_first_category_content,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMallFirstCategoryContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Checked first; if flow_layout is found but adv_tag_layout is not, id still holds
      // adv_tag_layout when the break exits, so the message names that view.
      id = MallResources.ViewIds.flow_layout;
      MultiLineFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = MallResources.ViewIds.adv_tag_layout;
      AdvTagLayout advTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (advTagLayout == null) {
        break missingId;
      }

      // The titleView field is filled from the view with the category_title_view ID, so that ID
      // must stay in the layout.
      id = MallResources.ViewIds.category_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed and throws
      // ClassCastException if the root is another type.
      return new RecyclerItemMallFirstCategoryContentBinding((LinearLayout) rootView, flowLayout,
          advTagLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
