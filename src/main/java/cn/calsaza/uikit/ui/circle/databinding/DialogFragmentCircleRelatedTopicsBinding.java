/*
 * Binds the related-topics dialog layout, rooted at a ShadowLayout, and exposes its loading
 * footer, image, topic list, refresh container and title as fields. inflate builds the tree from
 * the layout resource, optionally attaches it, then delegates to bind. bind looks up all five
 * children in a fixed order and constructs the binding only when none is missing. A missing child
 * ends binding with a NullPointerException that names that view's resource.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DialogFragmentCircleRelatedTopicsBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  private DialogFragmentCircleRelatedTopicsBinding(@NonNull ShadowLayout rootView,
      @NonNull LoadingFooter footer, @NonNull ImageView image, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.footer = footer;
    this.image = image;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCircleRelatedTopicsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCircleRelatedTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach false makes the root get layout params generated
    // by that parent. Adding it to the parent happens explicitly below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(CircleResources.LayoutIds.dialog_fragment_circle_related_topics,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCircleRelatedTopicsBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches only below rootView, so the root's own ID never
    // matches. Example: if the footer and image are found but the list is absent, the break
    // happens with id still set to relatedTopicsList, and that name goes into the message.
    missingId: {
      id = CircleResources.ViewIds.loadingFooter;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.relatedTopicsImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.relatedTopicsList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.relatedTopicsRefresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.relatedTopicsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogFragmentCircleRelatedTopicsBinding((ShadowLayout) rootView, footer, image,
          recyclerView, refreshLayout, titleText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
