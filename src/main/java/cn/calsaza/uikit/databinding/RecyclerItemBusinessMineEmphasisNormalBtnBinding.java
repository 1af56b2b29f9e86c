/*
 * Binds the normal emphasis button item, whose root is a LinearLayout. bind requires an icon view
 * and a name view and passes both to the private constructor. It reads the name from the
 * emphasisNormalName ID into the emphasisName field. The constructor then fills imageView and
 * textView from lookups on the same root, so callers get four child views in all.
 */
package cn.calsaza.uikit.databinding;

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

import res.AppResources;

public final class RecyclerItemBusinessMineEmphasisNormalBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView emphasisIcon;

  @NonNull
  public final TextView emphasisName;

  private RecyclerItemBusinessMineEmphasisNormalBtnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emphasisIcon, @NonNull TextView emphasisName) {
    this.rootView = rootView;
    this.emphasisIcon = emphasisIcon;
    this.emphasisName = emphasisName;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.imageView = ViewBindings.findChildViewById(rootView, res.R.id.imageView);
    this.textView = ViewBindings.findChildViewById(rootView, res.R.id.textView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBusinessMineEmphasisNormalBtnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBusinessMineEmphasisNormalBtnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, so the inflater returns the item root. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.LayoutIds.recyclerItemBusinessMineEmphasisNormalBtn,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBusinessMineEmphasisNormalBtnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // If both views are missing, the icon's ID is reported because it is checked first.
    missingId: {
      id = AppResources.ViewIds.emphasisIcon;
      ImageView emphasisIcon = ViewBindings.findChildViewById(rootView, id);
      if (emphasisIcon == null) {
        break missingId;
      }

      // The ID is emphasisNormalName while the field is emphasisName. A layout must keep that ID
      // for this lookup to succeed.
      id = AppResources.ViewIds.emphasisNormalName;
      TextView emphasisName = ViewBindings.findChildViewById(rootView, id);
      if (emphasisName == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new RecyclerItemBusinessMineEmphasisNormalBtnBinding((LinearLayout) rootView,
          emphasisIcon, emphasisName);
    }
    // The resource name makes the message readable, for example the package, the id type and the
    // entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
