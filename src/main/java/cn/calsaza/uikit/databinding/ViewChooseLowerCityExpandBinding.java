/*
 * Binds the lower-city expand layout's views to typed fields so callers can reach them without
 * repeated lookups. Callers can inflate the layout through either inflate method, and both end in
 * bind. Callers can also pass a root they already inflated straight to bind. bind looks up
 * fourteen children in a fixed order and stops at the first one it cannot find, throwing with that
 * view's resource name. Otherwise it passes all of them to the private constructor, so every
 * binding it returns holds non-null views. The root must be a FrameLayout, because bind casts it
 * for both the root field and overlayFrame.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.LowerSiteCitySelectedTabView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

public final class ViewChooseLowerCityExpandBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind stores the same cast rootView here and in overlayFrame, so
   * both fields refer to one object.
   */
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativePanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind does not look this view up by id; it assigns the root view itself, so this is the
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LowerSiteCitySelectedTabView firstTabView;

  @NonNull
  public final View divider;

  @NonNull
  public final LowerSiteCitySelectedTabView secondTabView;

  @NonNull
  public final LowerSiteCitySelectedTabView thirdTabView;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private ViewChooseLowerCityExpandBinding(@NonNull FrameLayout rootFrame,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame,
      @NonNull ImageView imageView, @NonNull LinearLayout topPanel,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relativePanel,
      @NonNull LinearLayout bottomPanel, @NonNull LinearLayout footerPanel,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout overlayFrame,
      @NonNull TextView textView, @NonNull LowerSiteCitySelectedTabView firstTabView,
      @NonNull View divider, @NonNull LowerSiteCitySelectedTabView secondTabView,
      @NonNull LowerSiteCitySelectedTabView thirdTabView) {
    this.rootFrame = rootFrame;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.imageView = imageView;
    this.topPanel = topPanel;
    this.refreshLayout = refreshLayout;
    this.relativePanel = relativePanel;
    this.bottomPanel = bottomPanel;
    this.footerPanel = footerPanel;
    this.recyclerView = recyclerView;
    this.overlayFrame = overlayFrame;
    this.textView = textView;
    this.firstTabView = firstTabView;
    this.divider = divider;
    this.secondTabView = secondTabView;
    this.thirdTabView = thirdTabView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ViewChooseLowerCityExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with a null parent and no attaching, so the returned root
    // is detached and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseLowerCityExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater can still use parent to build the root's
    // LayoutParams, and it returns the layout root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(AppResources.LayoutIds.view_choose_lower_city_expand, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so when attachToParent is true, parent must not be null or
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing a required child fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static ViewChooseLowerCityExpandBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the error code below.
    // id is assigned just before each search, so after a break it holds the id of the lookup that
    // failed.
    missingId: {
      id = AppResources.ViewIds.left_frame;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // id. A view of a different class under this id fails the assignment with a
      // ClassCastException instead.
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right_frame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_panel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.relative_panel;
      RelativeLayout relativePanel = ViewBindings.findChildViewById(rootView, id);
      if (relativePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.footer_panel;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      // Order matters for errors: if several children are missing, the earliest one in this
      // sequence is reported. For example, with image_view and text_view both missing, the message
      // names image_view.
      id = AppResources.ViewIds.lower_city_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup or null check here. The root is cast directly, so a root that is not a
      // FrameLayout throws ClassCastException at this point, before text_view is searched.
      FrameLayout overlayFrame = (FrameLayout) rootView;

      id = AppResources.ViewIds.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.first_tab_view;
      LowerSiteCitySelectedTabView firstTabView = ViewBindings.findChildViewById(rootView, id);
      if (firstTabView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.second_tab_view;
      LowerSiteCitySelectedTabView secondTabView = ViewBindings.findChildViewById(rootView, id);
      if (secondTabView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.third_tab_view;
      LowerSiteCitySelectedTabView thirdTabView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTabView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast again for rootFrame,
      // which gives the same object as overlayFrame.
      return new ViewChooseLowerCityExpandBinding((FrameLayout) rootView, leftFrame, rightFrame,
          imageView, topPanel, refreshLayout, relativePanel, bottomPanel, footerPanel, recyclerView,
          overlayFrame, textView, firstTabView, divider, secondTabView, thirdTabView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException, matching the @NonNull contract of the field
    // that could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
