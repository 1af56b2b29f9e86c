/*
 * Binds the nearby tab layout, whose root is a SmartRefreshLayout, to typed fields in two stages.
 * bind checks ten child ids in a fixed order and casts the root. The private constructor then
 * looks up eight more children through requireChild. Either stage can fail with the same
 * NullPointerException message, but the second fails only after every bind check has passed.
 * rootLayout and refreshLayout end up as the same object.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fields passed in as constructor parameters come from bind's lookups, and the remaining eight are
 * filled by the constructor itself. Since any failed lookup throws, every public field is non-null
 * once an instance exists.
 */
public final class FragmentCircleNearbyTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootLayout;

  @NonNull
  public final CheckBox peopleShortcut;

  @NonNull
  public final RecyclerView rvBusiness;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View scrollAnchor;

  @NonNull
  public final CheckBox tabDynamic;

  @NonNull
  public final CheckBox tabPeople;

  @NonNull
  public final TextView tvMoreBusiness;

  @NonNull
  public final TextView tvNearbyBusiness;

  @NonNull
  public final CheckBox checkBoxOne;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final CheckBox checkBoxThree;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final View overlayView;

  /**
   * bind hands in the root twice, as rootLayout and refreshLayout. The constructor throws if any
   * of its own lookups fails, so no partly filled binding is returned.
   */
  private FragmentCircleNearbyTabBinding(@NonNull SmartRefreshLayout rootLayout,
      @NonNull CheckBox checkBoxOne, @NonNull CheckBox checkBoxTwo, @NonNull CheckBox checkBoxThree,
      @NonNull ConsecutiveScrollView scrollView, @NonNull LoadingFooter footer,
      @NonNull RecyclerView recyclerOne, @NonNull RecyclerView recyclerTwo,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleOne,
      @NonNull TextView titleTwo, @NonNull View overlayView) {
    this.rootLayout = rootLayout;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.checkBoxThree = checkBoxThree;
    this.scrollView = scrollView;
    this.footer = footer;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.refreshLayout = refreshLayout;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.overlayView = overlayView;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.peopleShortcut = requireChild(rootLayout, res.R.id.peopleShortcut);
    this.rvBusiness = requireChild(rootLayout, res.R.id.rvBusiness);
    this.rvList = requireChild(rootLayout, res.R.id.rvList);
    this.scrollAnchor = requireChild(rootLayout, res.R.id.scrollAnchor);
    this.tabDynamic = requireChild(rootLayout, res.R.id.tabDynamic);
    this.tabPeople = requireChild(rootLayout, res.R.id.tabPeople);
    this.tvMoreBusiness = requireChild(rootLayout, res.R.id.tvMoreBusiness);
    this.tvNearbyBusiness = requireChild(rootLayout, res.R.id.tvNearbyBusiness);
  }

  @NonNull
  private static <T extends View> T requireChild(@NonNull View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // Builds the same message as bind, so a missing view reads alike whichever stage detects it.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCircleNearbyTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleNearbyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root for bind. The parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(CircleResources.LayoutIds.fragmentCircleNearbyTab, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleNearbyTabBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      // These ids come from CircleResources.ViewIds, while the constructor's extra lookups use
      // res.R.id directly. Both search under the same root.
      id = CircleResources.ViewIds.nearbyCheckBoxOne;
      CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOne == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.nearbyCheckBoxTwo;
      CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTwo == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.nearbyCheckBoxThree;
      CheckBox checkBoxThree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxThree == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.consecutiveScrollView;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.loadingFooter;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.nearbyRecyclerOne;
      RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.nearbyRecyclerTwo;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }

      // The root is the refresh layout, and findChildViewById searches only below the root, so it
      // is cast here. This cast runs before the title checks, so a root of another type throws
      // ClassCastException even if a title is also missing.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = CircleResources.ViewIds.nearbyTitleOne;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.nearbyTitleTwo;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootLayout and once as refreshLayout.
      return new FragmentCircleNearbyTabBinding((SmartRefreshLayout) rootView, checkBoxOne,
          checkBoxTwo, checkBoxThree, scrollView, footer, recyclerOne, recyclerTwo, refreshLayout,
          titleOne, titleTwo, overlayView);
    }
    // Reached only through a break, so id holds the last value assigned, which is the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
