/*
 * Holds typed references to the views of the fragment_mine layout, whose root is a FrameLayout.
 * Both inflate overloads inflate that layout and pass its root to bind. bind finds the business
 * page view, an inner frame, the mine page view and a text view by id. It throws with the first
 * missing id instead of returning a partly filled binding.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import cn.calsaza.uikit.ui.mine.widget.CustomBusinessMinePageView;
import cn.calsaza.uikit.ui.mine.widget.CustomMinePageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomBusinessMinePageView businessPageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CustomMinePageView minePageView;

  /**
   * Bound to the view with id mineTextView, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView textView;

  private FragmentMineBinding(@NonNull FrameLayout rootView,
      @NonNull CustomBusinessMinePageView businessPageView, @NonNull FrameLayout frameLayout,
      @NonNull CustomMinePageView minePageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.businessPageView = businessPageView;
    this.frameLayout = frameLayout;
    this.minePageView = minePageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only through addView below. A true attachToParent with a null
    // parent fails on that call.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The four lookups run in the same order as the constructor parameters; the first one that
      // finds nothing ends the block.
      id = R.id.businessPageView;
      CustomBusinessMinePageView businessPageView = ViewBindings.findChildViewById(rootView, id);
      if (businessPageView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.minePageView;
      CustomMinePageView minePageView = ViewBindings.findChildViewById(rootView, id);
      if (minePageView == null) {
        break missingId;
      }

      // The id looked up here is mineTextView, so the error for a missing text view names that id.
      id = R.id.mineTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentMineBinding((FrameLayout) rootView, businessPageView, frameLayout,
          minePageView, textView);
    }
    // For example, if only minePageView is absent, id equals R.id.minePageView here, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
