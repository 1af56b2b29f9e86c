/*
 * Collects the media tab's views behind typed fields: a FrameLayout root, a nested frame, a linear
 * layout, a list and a text view. bind looks up the four children in the order frame, linear,
 * list, text and stops at the first absent one. On that failure the view is named in a
 * NullPointerException, and no binding is returned. Both inflate overloads end in bind, so every
 * instance has all views resolved.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class FragmentMediaTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: it is the root itself cast to FrameLayout, identical to what getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * containerLayout and frameLayout are both FrameLayouts, so swapping them at the call site would
   * compile; keep the parameter order.
   */
  private FragmentMediaTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only if asked, and that path needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentMediaTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaTabBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = NewsResources.ViewIds.mediaTabFrameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.mediaTabLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Placed after two lookups, so the root's type is checked only once the frame and linear
      // layout were found; a non-FrameLayout root then throws ClassCastException.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = NewsResources.ViewIds.mediaTabRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.mediaTabTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is passed twice here, first as rootView and then as containerLayout.
      return new FragmentMediaTabBinding((FrameLayout) rootView, containerLayout, frameLayout,
          linearLayout, recyclerView, textView);
    }
    // For example, with the list and the text view both missing, the message names the list's id
    // because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
