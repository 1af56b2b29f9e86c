/*
 * Binds a layout with a LinearLayout root that contains five AdvTagLayout views and two
 * LinearLayout containers. inflate builds the tree, and bind resolves the seven children by id in
 * declaration order. bind returns a wrapper only when every child is present. A missing child ends
 * the lookups at that point and bind throws a NullPointerException naming that id, so a partly
 * filled binding is never returned.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import res.AppResources;

public final class LayoutResoldAdsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvTagLayout tagLayoutFirst;

  @NonNull
  public final AdvTagLayout tagLayoutSecond;

  @NonNull
  public final AdvTagLayout tagLayoutThird;

  @NonNull
  public final AdvTagLayout tagLayoutFourth;

  @NonNull
  public final AdvTagLayout tagLayoutFifth;

  @NonNull
  public final LinearLayout containerLeft;

  @NonNull
  public final LinearLayout containerRight;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private LayoutResoldAdsBinding(@NonNull LinearLayout rootView,
      @NonNull AdvTagLayout tagLayoutFirst, @NonNull AdvTagLayout tagLayoutSecond,
      @NonNull AdvTagLayout tagLayoutThird, @NonNull AdvTagLayout tagLayoutFourth,
      @NonNull AdvTagLayout tagLayoutFifth, @NonNull LinearLayout containerLeft,
      @NonNull LinearLayout containerRight) {
    this.rootView = rootView;
    this.tagLayoutFirst = tagLayoutFirst;
    this.tagLayoutSecond = tagLayoutSecond;
    this.tagLayoutThird = tagLayoutThird;
    this.tagLayoutFourth = tagLayoutFourth;
    this.tagLayoutFifth = tagLayoutFifth;
    this.containerLeft = containerLeft;
    this.containerRight = containerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResoldAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without layout params from
    // a parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResoldAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind needs.
    // Attaching, when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.layout_resold_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResoldAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null. If the third tag layout is absent,
    // for example, id holds resold_ads_tag_third at the break, and the message names it even when
    // the containers are missing too.
    missingId: {
      id = AppResources.ViewIds.resold_ads_tag_first;
      AdvTagLayout tagLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutFirst == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_ads_tag_second;
      AdvTagLayout tagLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutSecond == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_ads_tag_third;
      AdvTagLayout tagLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutThird == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_ads_tag_fourth;
      AdvTagLayout tagLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutFourth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_ads_tag_fifth;
      AdvTagLayout tagLayoutFifth = ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutFifth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_ads_container_left;
      LinearLayout containerLeft = ViewBindings.findChildViewById(rootView, id);
      if (containerLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_ads_container_right;
      LinearLayout containerRight = ViewBindings.findChildViewById(rootView, id);
      if (containerRight == null) {
        break missingId;
      }

      return new LayoutResoldAdsBinding((LinearLayout) rootView, tagLayoutFirst, tagLayoutSecond,
          tagLayoutThird, tagLayoutFourth, tagLayoutFifth, containerLeft, containerRight);
    }
    // Reached only by a break; getResourceName renders the failing id as package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
