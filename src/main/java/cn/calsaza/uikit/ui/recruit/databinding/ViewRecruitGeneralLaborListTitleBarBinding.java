/*
 * Wraps one inflated view_recruit_general_labor_list_title_bar layout with a RelativeLayout root
 * and keeps references to its icon and three text views. Both inflate overloads build the tree and
 * pass it to bind. bind looks up each child by id and throws on the first one missing; otherwise
 * it builds the immutable holder. The constructor is private, so instances come only from inflate
 * or bind.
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

import cn.calsaza.uikit.ui.recruit.R;

public final class ViewRecruitGeneralLaborListTitleBarBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so another root type ends in a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The text fields come from the bar_-prefixed ids: detailText from bar_detail_text, subtitleText
   * from bar_subtitle_text and titleText from bar_title_text.
   */
  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * All three text parameters are TextView, so reordering them still compiles but swaps the texts
   * the fields point to. Keep this order matched to the call in bind.
   */
  private ViewRecruitGeneralLaborListTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailText, @NonNull ImageView iconView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecruitGeneralLaborListTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only for layout params; attaching is done here, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewRecruitGeneralLaborListTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recruit_general_labor_list_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecruitGeneralLaborListTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks to the error below when its view is missing.
    int id;
    // id ends as the last id tried, so the error names the first view missing in the order icon,
    // title, subtitle, detail.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.bar_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bar_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bar_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new ViewRecruitGeneralLaborListTitleBarBinding((RelativeLayout) rootView, detailText,
          iconView, subtitleText, titleText);
    }
    // getResourceName gives the full resource name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
