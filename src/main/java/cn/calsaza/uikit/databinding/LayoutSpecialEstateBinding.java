/*
 * Binds a layout with a LinearLayout root that holds an AutoFitHeightViewPager, a RecyclerView, an
 * HNTabLayout and three TextViews. inflate creates the tree, and bind resolves the six children by
 * id in that order. bind returns a wrapper only when all six are found. The first missing one
 * stops the search and is named, by its resource name, in a NullPointerException.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.pager.AutoFitHeightViewPager;
import cn.calsaza.uikit.ui.widget.tab.HNTabLayout;

import res.AppResources;

public final class LayoutSpecialEstateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFitHeightViewPager pager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HNTabLayout tabLayout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private LayoutSpecialEstateBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitHeightViewPager pager, @NonNull RecyclerView recyclerView,
      @NonNull HNTabLayout tabLayout, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird) {
    this.rootView = rootView;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecialEstateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecialEstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent while
    // the inflater still returns the root itself. addView then attaches it if asked, which needs
    // parent to be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.layout_special_estate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecialEstateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.special_estate_pager;
      // findChildViewById is generic, so the result is cast to AutoFitHeightViewPager at this
      // assignment. A view of another type under this id throws ClassCastException rather than
      // breaking out.
      AutoFitHeightViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.special_estate_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.special_estate_tab_layout;
      HNTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.special_estate_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.ViewIds.special_estate_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = AppResources.ViewIds.house_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires a LinearLayout root.
      return new LayoutSpecialEstateBinding((LinearLayout) rootView, pager, recyclerView, tabLayout,
          textFirst, textSecond, textThird);
    }
    // getResourceName formats the failing id as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
