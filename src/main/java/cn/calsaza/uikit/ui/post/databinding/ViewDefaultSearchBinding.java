/*
 * Binds the search-bar layout. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up six child views by resource ID and wraps them, together with the
 * root, in one holder whose fields are final. Every view is resolved once, at construction, so
 * callers read fields instead of repeating lookups. A missing ID fails the whole bind with a
 * NullPointerException that names that ID.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;

public final class ViewDefaultSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView searchText;

  private ViewDefaultSearchBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull EditText searchInput, @NonNull ImageView clearButton, @NonNull ImageView backButton,
      @NonNull LinearLayout container, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.divider = divider;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.backButton = backButton;
    this.container = container;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match its type.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(PostResources.layout.view_default_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a lookup returns null the break leaves id
    // holding the ID that failed. Lookups search the root's descendants, not the root itself.
    missingId: {
      id = PostResources.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = PostResources.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = PostResources.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = PostResources.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = PostResources.id.search_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = PostResources.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewDefaultSearchBinding((FrameLayout) rootView, divider, searchInput, clearButton,
          backButton, container, searchText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
