/*
 * Binds the view_home_nav layout to typed fields. inflate builds the view tree from the layout and
 * hands its root to bind. bind finds two icons, a tab container and two text views by id, then
 * stores them with the FrameLayout root. bind can also be called directly on a root that was
 * already inflated, and the fields then point into that tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ViewHomeNavBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  private ViewHomeNavBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull LinearLayout tabLayout, @NonNull TextView tvOne,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.tabLayout = tabLayout;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller adds getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the call return the layout root rather than parent, while
    // parent still supplies layout params. Attaching is then done by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeNavBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this block leaves id naming the first view
    // that was not found; the lookups run icon_one, icon_two, tab_layout, tv_one, tv_two.
    missingId: {
      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ViewHomeNavBinding((FrameLayout) rootView, iconOne, iconTwo, tabLayout, tvOne,
          tvTwo);
    }
    // Reached only through a break. If icon_one and icon_two exist but tab_layout does not, id
    // holds R.id.tab_layout and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
