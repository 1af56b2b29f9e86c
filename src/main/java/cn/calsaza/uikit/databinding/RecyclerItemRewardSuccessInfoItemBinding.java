/*
 * Binds a LinearLayout item holding a title text and a value text to typed fields, either through
 * inflate followed by bind or through bind on an existing view. The root doubles as the content
 * layout, so only the two text views are looked up.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemRewardSuccessInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private RecyclerItemRewardSuccessInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRewardSuccessInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRewardSuccessInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the item root itself. When
    // attachToParent is set, the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_reward_success_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRewardSuccessInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the last ID assigned, which is the one whose lookup returned null. The
    // contentLayout cast uses no ID, so a root of the wrong type surfaces as a ClassCastException
    // instead of this error.
    missingId: {
      // The root view itself serves as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new RecyclerItemRewardSuccessInfoItemBinding((LinearLayout) rootView, contentLayout,
          titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
