/*
 * Binds a dialog layout with a LinearLayout root that contains an image, a RelativeLayout, a
 * height-adapting ViewPager, a TabLayout, a text view and a plain view. inflate builds the tree,
 * can add it to a parent, and passes it to bind. bind resolves six children by id in a fixed
 * order. It returns a binding only if every one is present; otherwise it throws with the resource
 * name of the first id it failed to find. linearLayout is not a child: it is the root itself.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import res.AppResources;

public final class DialogFaceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AutoMaxHeightViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  /**
   * Typed as a plain View, so any widget carrying the face_view id satisfies the lookup.
   */
  @NonNull
  public final View view;

  private DialogFaceViewBinding(@NonNull LinearLayout root, @NonNull LinearLayout linearLayout,
      @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
      @NonNull AutoMaxHeightViewPager viewPager, @NonNull TabLayout tabLayout,
      @NonNull TextView textView, @NonNull View view) {
    this.root = root;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root. A non-null parent only
    // provides layout params.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_face_view, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked. Leaving id unassigned is fine, because each
      // break comes after an assignment.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // From here, lookups stop at the first absent view. For example, if face_view_pager is
      // missing, id stays at that value and the tab layout, text and view are never searched.
      id = AppResources.ViewIds.face_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.face_relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.face_view_pager;
      AutoMaxHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.face_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.face_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.face_view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so root and linearLayout are one
      // object.
      return new DialogFaceViewBinding((LinearLayout) rootView, linearLayout, imageView,
          relativeLayout, viewPager, tabLayout, textView, view);
    }
    // Reached only by a break, so id is always the lookup that failed, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
