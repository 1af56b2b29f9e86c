/*
 * Binds the emphasis button list item, whose root is a FrameLayout. inflate creates the tree and
 * passes it to bind, which finds four children by ID, uses the root itself as emphasisLayout, and
 * calls the private constructor. The constructor then finds four more children through
 * requireView. An instance therefore exists only when all eight children are found; a missing one
 * stops construction with the same NullPointerException message that bind uses.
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

import res.AppResources;

public final class RecyclerItemBusinessMineEmphasisBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView emphasisIcon;

  @NonNull
  public final FrameLayout emphasisLayout;

  @NonNull
  public final TextView emphasisName;

  @NonNull
  public final TextView emphasisNum;

  @NonNull
  public final ImageView emphasisTagIcon;

  private RecyclerItemBusinessMineEmphasisBtnBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView emphasisIcon, @NonNull FrameLayout emphasisLayout,
      @NonNull TextView emphasisName, @NonNull TextView emphasisNum,
      @NonNull ImageView emphasisTagIcon) {
    this.rootView = rootView;
    this.emphasisIcon = emphasisIcon;
    this.emphasisLayout = emphasisLayout;
    this.emphasisName = emphasisName;
    this.emphasisNum = emphasisNum;
    this.emphasisTagIcon = emphasisTagIcon;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.firstTextView = requireView(rootView, res.R.id.firstTextView);
    this.imageView = requireView(rootView, res.R.id.imageView);
    this.secondImageView = requireView(rootView, res.R.id.secondImageView);
    this.secondTextView = requireView(rootView, res.R.id.secondTextView);
  }

  @NonNull
  private static <T extends View> T requireView(@NonNull View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The message matches bind's, so a missing view is reported the same way whichever path
      // finds it.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBusinessMineEmphasisBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBusinessMineEmphasisBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, so the returned view is the item root that bind
    // expects. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.recyclerItemBusinessMineEmphasisBtn, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBusinessMineEmphasisBtnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.emphasisIcon;
      ImageView emphasisIcon = ViewBindings.findChildViewById(rootView, id);
      if (emphasisIcon == null) {
        break missingId;
      }

      // The root itself serves as emphasisLayout, so emphasisLayout and getRoot() return the same
      // FrameLayout. This cast runs after the emphasisIcon check, so a missing icon is reported
      // before a root of the wrong type is.
      FrameLayout emphasisLayout = (FrameLayout) rootView;

      id = AppResources.ViewIds.emphasisName;
      TextView emphasisName = ViewBindings.findChildViewById(rootView, id);
      if (emphasisName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emphasisNum;
      TextView emphasisNum = ViewBindings.findChildViewById(rootView, id);
      if (emphasisNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emphasisTagIcon;
      ImageView emphasisTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (emphasisTagIcon == null) {
        break missingId;
      }

      // emphasisLayout and the first argument are the same object cast twice.
      return new RecyclerItemBusinessMineEmphasisBtnBinding((FrameLayout) rootView, emphasisIcon,
          emphasisLayout, emphasisName, emphasisNum, emphasisTagIcon);
    }
    // A numeric ID that is not a resource makes getResourceName throw Resources.NotFoundException,
    // which replaces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
