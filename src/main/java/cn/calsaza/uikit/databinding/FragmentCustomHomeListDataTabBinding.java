/*
 * Binds a layout whose root is a ConsecutiveScrollView holding a recycler view and a LinearLayout
 * content view. bind() checks that both children exist and builds the binding from the recycler
 * view and the root. The constructor then fetches the content layout again by ID. The scrollView
 * field and getRoot() return the same root object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;

import res.AppResources;
import android.widget.LinearLayout;

public final class FragmentCustomHomeListDataTabBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  private FragmentCustomHomeListDataTabBinding(@NonNull ConsecutiveScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConsecutiveScrollView scrollView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    // Views the callers use beyond the ones passed in; bind() checks them, and they are looked up here from the same root.
    this.contentLayout = ViewBindings.findChildViewById(rootView, res.R.id.contentLayout);
  }

  @Override
  @NonNull
  public ConsecutiveScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomHomeListDataTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomHomeListDataTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind() receives the scroll view, not the parent. Passing
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_custom_home_list_data_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomHomeListDataTabBinding bind(@NonNull View rootView) {
    // The recycler view and content layout are looked up. If one is missing, its ID is named in the exception.
    int id;
    missingId: {
      id = AppResources.ViewIds.list_data_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only presence is tested here; the found view is dropped. The constructor repeats the same
      // lookup on the same root, so both find the same view as long as the tree does not change in
      // between.
      id = res.R.id.contentLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root doubles as scrollView. The cast runs only after both lookups succeeded, and it
      // throws ClassCastException if the layout's root is some other view type.
      ConsecutiveScrollView scrollView = (ConsecutiveScrollView) rootView;

      return new FragmentCustomHomeListDataTabBinding((ConsecutiveScrollView) rootView, recyclerView,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
