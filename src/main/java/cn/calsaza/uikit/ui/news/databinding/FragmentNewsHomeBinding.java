/*
 * Binds the news home layout, whose root is a RelativeLayout, exposing two frame containers, an
 * image, a ModuleTitleBar, a ViewPager, a list and a text view. Both inflate overloads create the
 * tree unattached and pass it to bind. bind looks up the seven children in order and throws on the
 * first one it cannot find, naming its resource ID. Unlike the tab bindings there is no refresh
 * wrapper, so getRoot returns the RelativeLayout itself.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

public final class FragmentNewsHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Looked up with the homeImageView ID.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Looked up with the homeRecyclerView ID.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private FragmentNewsHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout topContainer, @NonNull ImageView imageView,
      @NonNull FrameLayout bottomContainer, @NonNull ModuleTitleBar titleBar,
      @NonNull ViewPager viewPager, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.topContainer = topContainer;
    this.imageView = imageView;
    this.bottomContainer = bottomContainer;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived from the root's XML, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attachment is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentNewsHome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing child's ID.
    // If titleBar is absent, for instance, the message names titleBar even though viewPager, the
    // list and the text view were never searched.
    missingId: {
      id = NewsResources.ViewIds.topContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.homeImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.titleBar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.homeRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only once all seven lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentNewsHomeBinding((RelativeLayout) rootView, topContainer, imageView,
          bottomContainer, titleBar, viewPager, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException whose message ends with the
    // package:type/entry name of the ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
