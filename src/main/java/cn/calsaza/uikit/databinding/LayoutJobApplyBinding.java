/*
 * Binds the job application layout and exposes its children as public final fields: three
 * LinearLayout sections, a height-fitting pager, two RecyclerView lists, a TabLayout and ten
 * TextView labels. Both inflate overloads produce a detached view, add it to the parent if asked,
 * and pass it to bind. bind resolves all seventeen children in a fixed order and stops at the
 * first one not found. It calls the private constructor only after every lookup succeeds, so a
 * binding either has every field set or is never created.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.pager.AutoFitHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import res.AppResources;

public final class LayoutJobApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Typed as AutoFitHeightViewPager, so the view carrying job_apply_pager must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AutoFitHeightViewPager pager;

  @NonNull
  public final RecyclerView recyclerViewTop;

  @NonNull
  public final RecyclerView recyclerViewBottom;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * label1 through label10 map in order to job_apply_label_1 through job_apply_label_10; the
   * number in each field name matches the number in its ID.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  /**
   * Parameter order must match the argument order at the return in bind. There are several runs of
   * the same type (LinearLayouts, RecyclerViews, TextViews), so swapping two of them still
   * compiles but binds the wrong view.
   */
  private LayoutJobApplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull AutoFitHeightViewPager pager,
      @NonNull RecyclerView recyclerViewTop, @NonNull RecyclerView recyclerViewBottom,
      @NonNull TabLayout tabLayout, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull TextView label9, @NonNull TextView label10) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.pager = pager;
    this.recyclerViewTop = recyclerViewTop;
    this.recyclerViewBottom = recyclerViewBottom;
    this.tabLayout = tabLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attach; the caller adds getRoot() to a view
   * hierarchy later.
   */
  @NonNull
  public static LayoutJobApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false lets the parent's layout params apply while
    // leaving the add step to attachToParent.
    View root = inflater.inflate(AppResources.LayoutIds.layout_job_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobApplyBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the one that failed.
    int id;
    missingId: {
      // The sections are checked first, then the pager, lists, tabs and labels. The first absent
      // ID in this order is the one reported, even if later IDs are also absent.
      id = AppResources.ViewIds.job_apply_header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_pager;
      AutoFitHeightViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_top_list;
      RecyclerView recyclerViewTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_bottom_list;
      RecyclerView recyclerViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Ten separate label lookups follow, each with its own early exit; a layout missing both
      // label_4 and label_9 reports only label_4.
      id = AppResources.ViewIds.job_apply_label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_label_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_label_5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_label_6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_label_7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_label_8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_label_9;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.job_apply_label_10;
      TextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutJobApplyBinding((LinearLayout) rootView, headerLayout, contentLayout,
          footerLayout, pager, recyclerViewTop, recyclerViewBottom, tabLayout, label1, label2,
          label3, label4, label5, label6, label7, label8, label9, label10);
    }
    // Example: if every view down to job_apply_tabs is found but job_apply_label_1 is not, the
    // message carries that label's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
