/*
 * Binds the top search bar. Its root is a ShadowLayout holding a background View, a RelativeLayout
 * container, a search ImageView and an EditText. Both inflate overloads pass the inflated root to
 * bind(), which requires all four children before calling the private constructor.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class ViewNewsTopSearchBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Typed as EditText, so callers can read the query and attach text listeners directly on this
   * field.
   */
  @NonNull
  public final EditText searchText;

  private ViewNewsTopSearchBinding(@NonNull ShadowLayout rootView, @NonNull View backgroundView,
      @NonNull RelativeLayout container, @NonNull ImageView searchIcon,
      @NonNull EditText searchText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.container = container;
    this.searchIcon = searchIcon;
    this.searchText = searchText;
  }

  /**
   * Returns the root as a ShadowLayout, so callers get its methods without casting.
   */
  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsTopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NewsResources.LayoutIds.topSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsTopSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // backgroundView is looked up through NewsResources.ViewIds.divider, so if it is missing the
      // error reports that id's name.
      id = NewsResources.ViewIds.divider;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The lookup order here (background, input, icon, container) differs from the constructor's
      // (background, container, icon, text). When several children are absent, the first missing
      // one in this lookup order is the one reported.
      id = NewsResources.ViewIds.searchInput;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.searchContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The ShadowLayout cast throws ClassCastException if the root is of another type.
      return new ViewNewsTopSearchBinding((ShadowLayout) rootView, backgroundView, container,
          searchIcon, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
