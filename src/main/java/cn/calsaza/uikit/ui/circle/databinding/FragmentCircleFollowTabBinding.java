/*
 * Binds the follow-tab fragment layout, whose root is itself a SmartRefreshLayout, and exposes a
 * scroll container, a footer, a list, two text views, a divider and several header views. inflate
 * produces the tree and calls bind. bind verifies six child views in order, takes the refresh
 * layout from the root rather than from a lookup, and passes everything to the private
 * constructor. The constructor fills four more fields itself, so those four are outside the set
 * that bind verifies before construction.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.LinearLayout;

public final class FragmentCircleFollowTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView followCountTooLessText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LoadingFooter loadMoreFooter;

  @NonNull
  public final TextView recommendForYouText;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View divider;

  private FragmentCircleFollowTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConsecutiveScrollView scrollView, @NonNull LoadingFooter footer,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull View divider) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.followCountTooLessText = ViewBindings.findChildViewById(rootView, res.R.id.followCountTooLessText);
    this.headerLayout = ViewBindings.findChildViewById(rootView, res.R.id.headerLayout);
    this.loadMoreFooter = ViewBindings.findChildViewById(rootView, res.R.id.loadMoreFooter);
    this.recommendForYouText = ViewBindings.findChildViewById(rootView, res.R.id.recommendForYouText);
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleFollowTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleFollowTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. Attaching is done by the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(CircleResources.LayoutIds.fragment_circle_follow_tab, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleFollowTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is scroll view, footer, list, first text, second text, divider. If the list is
    // absent, the break leaves id at followRecyclerView, and a divider that is also missing goes
    // unreported.
    missingId: {
      id = CircleResources.ViewIds.followScrollView;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Uses the same loadingFooter ID as the related-topics dialog binding. Each binding searches
      // only under its own rootView, so the two never pick up each other's footer.
      id = CircleResources.ViewIds.loadingFooter;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.followRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the refresh layout
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = CircleResources.ViewIds.followFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.followSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.followDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is cast again here, so the root field and refreshLayout refer to the same view. A
      // root that is not a SmartRefreshLayout has already failed at the earlier cast with a
      // ClassCastException, because findChildViewById searches only descendants and could not have
      // supplied the root.
      return new FragmentCircleFollowTabBinding((SmartRefreshLayout) rootView, scrollView, footer,
          recyclerView, refreshLayout, firstText, secondText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
