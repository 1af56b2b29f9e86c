/*
 * Binds a layout holding two RecyclerViews under a LinearLayout root. inflate inflates it
 * unattached, adds it to a parent only when asked, and hands the root to bind. bind looks up both
 * views in order and throws a NullPointerException naming the first one it cannot find.
 */
package cn.calsaza.uikit.ui.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.education.EducationResIds;

public final class LayoutEduCellAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  private LayoutEduCellAdsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEduCellAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEduCellAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root rather than the parent reaches bind.
    View root = inflater.inflate(EducationResIds.LayoutIds.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEduCellAdsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id currently searched for, so a break reports exactly that view.
    missingId: {
      id = EducationResIds.ViewIds.Oi;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.aj;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LayoutEduCellAdsBinding((LinearLayout) rootView, firstRecyclerView,
          secondRecyclerView);
    }
    // Only reached when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
