/*
 * Binds the short-video news-detail layout, whose root is a FrameLayout, to typed final fields.
 * Both inflate overloads create the tree and defer to bind. bind looks up each child by id, stops
 * with a NullPointerException naming the first id that is not found, and otherwise hands the views
 * to the private constructor.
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

import cn.calsaza.uikit.ui.news.NewsResources;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentNewsDetailShortVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Holds the root itself, not a child: bind casts rootView and passes it in twice, so frameLayout
   * and getRoot() return the same view.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView;

  private FragmentNewsDetailShortVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull RelativeLayout layout, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layout = layout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentNewsDetailShortVideo, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailShortVideoBinding bind(@NonNull View rootView) {
    // Looks up every required child; leaves the block with the id of the first one missing.
    int id;
    // The order of these checks decides which id the error names when several children are
    // missing.
    missingId: {
      id = NewsResources.ViewIds.shortVideoFirstImage;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.shortVideoSecondImage;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.shortVideoLayout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root. The cast runs after the first three
      // lookups, so a root that is not a FrameLayout throws ClassCastException only once those
      // children were found.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = NewsResources.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Same refreshLayout id the normal binding uses.
      id = NewsResources.ViewIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.shortVideoText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentNewsDetailShortVideoBinding((FrameLayout) rootView, imageFirst,
          imageSecond, layout, frameLayout, recyclerView, refreshLayout, textView);
    }
    // id still holds the last id tried; getResourceName turns it into the package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
