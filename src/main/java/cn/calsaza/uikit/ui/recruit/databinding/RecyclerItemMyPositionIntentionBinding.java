/*
 * Binds a list-item layout whose RelativeLayout root holds an icon and two text views, so an
 * adapter gets typed references instead of repeated id lookups. inflate builds the view from the
 * layout resource and then runs bind. bind looks up the three children in a fixed order and stops
 * at the first one that is missing. The private constructor sets the final fields once, so each
 * instance stays tied to the view tree it was built from.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class RecyclerItemMyPositionIntentionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private RecyclerItemMyPositionIntentionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMyPositionIntentionBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    // id is reassigned just before each lookup, so when several views are missing the exception
    // names the first one in this order: icon, title, subtitle.
    missingId: {
      id = RecruitResources.Id.iv_intention_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_intention_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_intention_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only after all three children were found; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new RecyclerItemMyPositionIntentionBinding((RelativeLayout) rootView, icon, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerItemMyPositionIntentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the container that
    // later adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMyPositionIntentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(RecruitResources.Layout.recycler_item_my_position_intention, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
