/*
 * Gives typed access to a LinearLayout-rooted list item holding an ImageView and three TextViews.
 * inflate creates the tree and passes its root to bind. bind looks up atlas_image_view,
 * atlas_primary_text, atlas_secondary_text and text_view in that order, and stops at the first
 * missing one to throw with its resource name. If all four are found, the private constructor
 * stores them with the root.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class RecyclerItemNewsAtlasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView atlasImageView;

  @NonNull
  public final TextView atlasPrimaryText;

  @NonNull
  public final TextView atlasSecondaryText;

  /**
   * Found under the shared text_view id, which this layout uses alongside its atlas-specific ids.
   */
  @NonNull
  public final TextView textView;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private RecyclerItemNewsAtlasBinding(@NonNull LinearLayout rootView, @NonNull ImageView atlasImageView,
      @NonNull TextView atlasPrimaryText, @NonNull TextView atlasSecondaryText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.atlasImageView = atlasImageView;
    this.atlasPrimaryText = atlasPrimaryText;
    this.atlasSecondaryText = atlasSecondaryText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemNewsAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemNewsAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root rather than parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.recycler_item_news_atlas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemNewsAtlasBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup and skips the later checks, so only the first missing
    // view is reported.
    missingId: {
      id = NewsResources.ViewIds.atlas_image_view;
      ImageView atlasImageView = ViewBindings.findChildViewById(rootView, id);
      if (atlasImageView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlas_primary_text;
      TextView atlasPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (atlasPrimaryText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlas_secondary_text;
      TextView atlasSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (atlasSecondaryText == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the three atlas views were all found.
      id = NewsResources.ViewIds.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RecyclerItemNewsAtlasBinding((LinearLayout) rootView, atlasImageView, atlasPrimaryText,
          atlasSecondaryText, textView);
    }
    // Reached only by a break; getResourceName resolves the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
