/*
 * Binds a mini poster template item: a FrameLayout root with a poster image and a text view
 * beneath it. inflate creates the layout and defers to bind, which finds the image and then the
 * text, and fails with the first missing id's name. The private root and posterContainer point to
 * the same FrameLayout, so changes made through either one affect the same view.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class RecyclerItemRecruitEnterpriseMiniPosterTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView posterImage;

  /**
   * Same object as the root; no child lookup is done for it.
   */
  @NonNull
  public final FrameLayout posterContainer;

  @NonNull
  public final TextView posterText;

  private RecyclerItemRecruitEnterpriseMiniPosterTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView posterImage, @NonNull FrameLayout posterContainer,
      @NonNull TextView posterText) {
    this.rootView = rootView;
    this.posterImage = posterImage;
    this.posterContainer = posterContainer;
    this.posterText = posterText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseMiniPosterTemplateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseMiniPosterTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned and bound.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_enterprise_mini_poster_template, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseMiniPosterTemplateBinding bind(
      @NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = RecruitResources.Id.poster_image;
      // Checked before poster_text, so a layout missing both reports poster_image.
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = RecruitResources.Id.poster_text;
      TextView posterText = ViewBindings.findChildViewById(rootView, id);
      if (posterText == null) {
        break missingId;
      }

      // Reuses the root itself rather than a child, so no id lookup or missing-id check applies; a
      // root that is not a FrameLayout throws ClassCastException.
      FrameLayout posterContainer = (FrameLayout) rootView;

      return new RecyclerItemRecruitEnterpriseMiniPosterTemplateBinding((FrameLayout) rootView, posterImage, posterContainer, posterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
