/*
 * Holds typed references to the views of the fragment_mall_selection_commodity_tab layout, whose
 * root is a ConsecutiveScrollerLayout. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the recycler, text and loading views by id and wraps them in a
 * binding. If any of them is absent, binding stops with an exception naming that view's id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import cn.calsaza.uikit.ui.widget.LoadingView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentMallSelectionCommodityTabBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it typed as the layout's root
   * class.
   */
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LoadingView loadingView;

  private FragmentMallSelectionCommodityTabBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallSelectionCommodityTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and it is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallSelectionCommodityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so attaching happens only through the addView below; a non-null
    // parent still supplies layout params. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mall_selection_commodity_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallSelectionCommodityTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing, only the first of them is
      // reported.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConsecutiveScrollerLayout; any other root type
      // throws ClassCastException here.
      return new FragmentMallSelectionCommodityTabBinding((ConsecutiveScrollerLayout) rootView,
          recyclerView, textView, loadingView);
    }
    // getResourceName returns package:type/entry, so a missing text view gives a message ending in
    // id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
