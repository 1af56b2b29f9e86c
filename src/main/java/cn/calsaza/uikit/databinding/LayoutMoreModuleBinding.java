/*
 * Gives typed access to twelve views of an inflated layout under a FrameLayout root: an image,
 * three FrameLayouts, a LinearLayout, a RecyclerView and six TextViews. Both inflate overloads end
 * in bind, which resolves every view by id in a fixed order. bind builds an instance only when all
 * twelve are found. The first lookup that returns null stops the chain, and that id's resource
 * name goes into a NullPointerException, so the message names exactly one view even when several
 * are absent.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutMoreModuleBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot and kept apart from the twelve child views below.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final FrameLayout frameExtra;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutMoreModuleBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull FrameLayout frameTop, @NonNull LinearLayout linearContainer,
      @NonNull FrameLayout frameBottom, @NonNull RecyclerView recyclerView,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView textFifth, @NonNull TextView textSixth,
      @NonNull FrameLayout frameExtra) {
    this.rootView = rootView;
    this.image = image;
    this.frameTop = frameTop;
    this.linearContainer = linearContainer;
    this.frameBottom = frameBottom;
    this.recyclerView = recyclerView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.frameExtra = frameExtra;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the returned
    // root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. false keeps the inflater returning the layout
    // root rather than the parent, and the addView below attaches it when asked; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.layout_more_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if image and frameTop exist but linearContainer does not, the break leaves id
    // equal to more_module_linear_container and the remaining nine lookups never run.
    missingId: {
      id = AppResources.ViewIds.more_module_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_module_frame_top;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_module_linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_module_frame_bottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_module_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_module_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_module_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_module_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_module_text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_module_text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_module_text_sixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_module_frame_extra;
      FrameLayout frameExtra = ViewBindings.findChildViewById(rootView, id);
      if (frameExtra == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires the inflated root to be a
      // FrameLayout; otherwise ClassCastException is thrown instead of a binding being returned.
      return new LayoutMoreModuleBinding((FrameLayout) rootView, image, frameTop, linearContainer,
          frameBottom, recyclerView, textFirst, textSecond, textThird, textFourth, textFifth,
          textSixth, frameExtra);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
