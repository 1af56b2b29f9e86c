/*
 * Inflates a layout with a FrameLayout root and binds a ShadowLayout, an image, a frame, a
 * NoTouchRecyclerView list and two texts found under it. bind is the only way to build an
 * instance: it checks each id in order, casts the root part-way through, stores it twice (as
 * getRoot and as secondFrameLayout), and throws naming the first absent id.
 */
package cn.calsaza.uikit.databinding;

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

import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.notouch.NoTouchRecyclerView;

import res.AppResources;

public final class ViewCustomHomeInfoImageContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NoTouchRecyclerView recyclerView;

  /**
   * This view is not found by id: bind assigns the root itself here, so this field and getRoot()
   * are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ViewCustomHomeInfoImageContainerBinding(@NonNull FrameLayout rootLayout,
      @NonNull ShadowLayout shadowLayout, @NonNull ImageView imageView,
      @NonNull FrameLayout frameLayout, @NonNull NoTouchRecyclerView recyclerView,
      @NonNull FrameLayout secondFrameLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootLayout = rootLayout;
    this.shadowLayout = shadowLayout;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.secondFrameLayout = secondFrameLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCustomHomeInfoImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomeInfoImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(AppResources.LayoutIds.G9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomeInfoImageContainerBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.l1;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.B6;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.xa;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Oi;
      // The field is typed as NoTouchRecyclerView, so a view of any other class under this id,
      // including a plain RecyclerView, fails the assignment cast instead of binding.
      NoTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast after the first four lookups pass, so a root that is not a FrameLayout
      // fails here before the two text ids are searched.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = AppResources.ViewIds.Xn;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Tq;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // rootLayout fills the secondFrameLayout slot between recyclerView and the texts, while the
      // first argument casts the same root again for getRoot.
      return new ViewCustomHomeInfoImageContainerBinding((FrameLayout) rootView, shadowLayout,
          imageView, frameLayout, recyclerView, rootLayout, firstText, secondText);
    }
    // When a break lands here, id holds the last lookup attempted, so the message names the view
    // that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
