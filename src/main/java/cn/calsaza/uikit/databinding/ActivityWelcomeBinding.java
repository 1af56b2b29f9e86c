/*
 * Binds the welcome screen's layout: a RelativeLayout root holding a ViewPager and two text views.
 * inflate builds the tree, can attach it to a parent, and calls bind. bind resolves each child by
 * id in order and returns a binding only when all three are present, throwing with the first
 * missing view's resource name otherwise.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import res.AppResources;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to RelativeLayout only after the lookups
   * succeed.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private ActivityWelcomeBinding(@NonNull RelativeLayout root, @NonNull ViewPager viewPager,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.root = root;
    this.viewPager = viewPager;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so it has no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind always gets the layout's own root rather than the
    // parent.
    View root = inflater.inflate(AppResources.LayoutIds.activity_welcome, parent, false);
    // With a null parent, true here leads to a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When the ViewPager is found but welcome_first_text is
    // not, the break leaves id at welcome_first_text, and the second text view is never searched.
    missingId: {
      id = AppResources.ViewIds.welcome_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.welcome_first_text;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.welcome_second_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups have already passed.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, viewPager, firstTextView,
          secondTextView);
    }
    // Maps the failed id to its resource name so the exception names the view that is missing from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
