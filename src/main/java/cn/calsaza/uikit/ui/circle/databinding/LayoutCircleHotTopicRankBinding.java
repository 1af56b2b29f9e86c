/*
 * Binds the hot topic rank card, a ShadowLayout root with an image, a recycler and one title, to
 * typed fields. bind looks up the three children in order and throws NullPointerException with the
 * resource name of the first missing one. Only after all three are found is the root cast and the
 * private constructor called. inflate always routes through bind, so both entry points share these
 * checks.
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

public final class LayoutCircleHotTopicRankBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private LayoutCircleHotTopicRankBinding(@NonNull ShadowLayout rootLayout,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutCircleHotTopicRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleHotTopicRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself for bind. The parent, if any, only
    // shapes the layout params.
    View root = inflater.inflate(CircleResources.LayoutIds.layoutCircleHotTopicRank, parent,
        false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleHotTopicRankBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      // Lookup order is image, recycler, title. If the image and title are both missing, the
      // image's id is reported.
      id = CircleResources.ViewIds.hotTopicRankImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.hotTopicRankRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.hotTopicRankTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ShadowLayout throws ClassCastException
      // only when every child was found.
      return new LayoutCircleHotTopicRankBinding((ShadowLayout) rootView, imageView, recyclerView,
          title);
    }
    // getResourceName converts the failed id into its name and throws Resources.NotFoundException
    // if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
