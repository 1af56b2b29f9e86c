/*
 * Holds typed references to the views of the layout_ads_flash_sales layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. bind resolves
 * two tag layouts, an inner container and five text views by id, in constructor order. It throws
 * with the first id it cannot find, so a binding is never returned with a null field.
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

import res.R;

import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public final class LayoutAdsFlashSalesBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvTagLayout advTagFirst;

  @NonNull
  public final AdvTagLayout advTagSecond;

  /**
   * Looked up by the id salesContainerLayout, so it is a child view, not the root.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * This field and textSecond come from the ids salesTextFirst and salesTextSecond. textThird
   * through textFifth use ids with the same names as their fields.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  /**
   * Private, so callers get instances only from bind, after all eight lookups succeed.
   */
  private LayoutAdsFlashSalesBinding(@NonNull LinearLayout rootView,
      @NonNull AdvTagLayout advTagFirst, @NonNull AdvTagLayout advTagSecond,
      @NonNull LinearLayout containerLayout, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull TextView textFifth) {
    this.rootView = rootView;
    this.advTagFirst = advTagFirst;
    this.advTagSecond = advTagSecond;
    this.containerLayout = containerLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdsFlashSalesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdsFlashSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only through addView below; a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.layout_ads_flash_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdsFlashSalesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in constructor order. For example, if advTagSecond and textFifth are both
      // missing, id holds R.id.advTagSecond when the block ends, and only that id is reported.
      id = R.id.advTagFirst;
      AdvTagLayout advTagFirst = ViewBindings.findChildViewById(rootView, id);
      if (advTagFirst == null) {
        break missingId;
      }

      id = R.id.advTagSecond;
      AdvTagLayout advTagSecond = ViewBindings.findChildViewById(rootView, id);
      if (advTagSecond == null) {
        break missingId;
      }

      // The id here carries a sales prefix that the field name lacks; a layout that uses
      // containerLayout as the id will fail this lookup.
      id = R.id.salesContainerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.salesTextFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.salesTextSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // From this lookup on, the ids match the field names, unlike the two text views above.
      id = R.id.textThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.textFourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.textFifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown
      // instead of returning.
      return new LayoutAdsFlashSalesBinding((LinearLayout) rootView, advTagFirst, advTagSecond,
          containerLayout, textFirst, textSecond, textThird, textFourth, textFifth);
    }
    // getResourceName converts the failing id into package:type/entry text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
