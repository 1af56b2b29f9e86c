/*
 * Binds the job recruitment layout: a LinearLayout holding a plain divider View, three
 * AdvTagLayout views and two TextViews. Calls go through inflate into bind, which fetches the six
 * children in field order. It constructs the binding only when all six exist; otherwise it throws
 * with the resource name of the first missing view.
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

import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import res.AppResources;

public final class LayoutJobRecruitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying job_recruit_divider satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * tagLayout1 to tagLayout3 correspond, in order, to job_recruit_tag_layout_1 to
   * job_recruit_tag_layout_3.
   */
  @NonNull
  public final AdvTagLayout tagLayout1;

  @NonNull
  public final AdvTagLayout tagLayout2;

  @NonNull
  public final AdvTagLayout tagLayout3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Three AdvTagLayout parameters of the same type sit in a row, so the argument order in bind
   * alone decides which tag view lands in which field.
   */
  private LayoutJobRecruitBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AdvTagLayout tagLayout1, @NonNull AdvTagLayout tagLayout2,
      @NonNull AdvTagLayout tagLayout3, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.divider = divider;
    this.tagLayout1 = tagLayout1;
    this.tagLayout2 = tagLayout2;
    this.tagLayout3 = tagLayout3;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, if requested, happens in the next step through addView.
    View root = inflater.inflate(AppResources.LayoutIds.layout_job_recruit, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobRecruitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.job_recruit_divider;
      // The divider is looked up first, so it is the one reported when the layout lacks all six
      // IDs.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_recruit_tag_layout_1;
      AdvTagLayout tagLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_recruit_tag_layout_2;
      AdvTagLayout tagLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_recruit_tag_layout_3;
      AdvTagLayout tagLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_recruit_text_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_recruit_text_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes ClassCastException at this cast.
      return new LayoutJobRecruitBinding((LinearLayout) rootView, divider, tagLayout1, tagLayout2,
          tagLayout3, textView1, textView2);
    }
    // getResourceName gives the package:id/name form; the message ends in job_recruit_text_2 if
    // only the last text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
