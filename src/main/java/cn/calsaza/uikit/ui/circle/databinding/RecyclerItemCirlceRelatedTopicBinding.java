/*
 * Binds the related-topic list item, whose root is a RelativeLayout, to typed view fields. bind
 * checks three children, cover, title and summary, and builds the binding only when all three are
 * present. The constructor then looks up three further views from the same root, without that
 * check. The inflate overloads create the view and route it through bind, so both paths share the
 * same validation.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;

public final class RecyclerItemCirlceRelatedTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView involvedCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  /**
   * Receives only the three views that bind has verified; the other three fields are resolved
   * inside the constructor through res.R.id rather than CircleResources.
   */
  private RecyclerItemCirlceRelatedTopicBinding(@NonNull RelativeLayout root,
      @NonNull ImageView cover, @NonNull TextView summary, @NonNull TextView title) {
    this.root = root;
    this.cover = cover;
    this.summary = summary;
    this.title = title;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.coverImage = ViewBindings.findChildViewById(root, res.R.id.coverImage);
    this.involvedCountText = ViewBindings.findChildViewById(root, res.R.id.involvedCountText);
    this.titleText = ViewBindings.findChildViewById(root, res.R.id.titleText);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerItemCirlceRelatedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCirlceRelatedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the item root passed to
    // bind; attaching happens afterwards and then needs a non-null parent.
    View root = inflater.inflate(CircleResources.LayoutIds.recyclerItemCirlceRelatedTopic, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCirlceRelatedTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = CircleResources.ViewIds.relatedTopicCover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The title field is resolved with the topicLabel id, the same id
      // RecyclerItemCircleTopicBinding uses for its subtitle.
      id = CircleResources.ViewIds.topicLabel;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.relatedTopicSummary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; a different root type fails
      // here with ClassCastException rather than the missing-view error.
      return new RecyclerItemCirlceRelatedTopicBinding((RelativeLayout) rootView, cover, summary,
          title);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
