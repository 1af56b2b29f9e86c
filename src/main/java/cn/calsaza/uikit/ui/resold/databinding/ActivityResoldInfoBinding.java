/*
 * Holds typed references to the views of the activity_resold_info layout. inflate inflates the
 * layout and passes its root to bind. bind looks up twenty-three required views one by one and
 * throws, naming the first one it cannot find. The private constructor stores those views and then
 * fills eighteen more fields from the same root using ids in res.R. Those eighteen lookups are not
 * checked, so they are the only fields that can hold null. getRoot returns the RelativeLayout
 * root.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.resold.R;
import cn.calsaza.uikit.ui.resold.widget.ResoldInfoDetailView;
import cn.calsaza.uikit.ui.resold.widget.ResoldInfoMessageView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityResoldInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled in the constructor from res.R.id.checkBox. It is a different field from
   * collectCheckBox, which bind requires under R.id.collect_check_box.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * Has the same type as nestedScroll, which bind finds by R.id.info_nested_scroll.
   */
  @NonNull
  public final ResoldInfoDetailView detailView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final View iconFour;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final View iconThree;

  /**
   * Has the same type as resoldInfoMessageNestedScroll, which bind finds by
   * R.id.resold_info_message_nested_scroll.
   */
  @NonNull
  public final ResoldInfoMessageView messageView;

  /**
   * A plain RecyclerView from res.R.id.recyclerView, separate from the GlideRecyclerView held in
   * recyclerViewComment.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * The first view bind checks, so a root that lacks several required views is reported as missing
   * this one.
   */
  @NonNull
  public final CheckBox collectCheckBox;

  /**
   * bind finds this view by R.id.scroll_container. The business binding uses the same id name, and
   * each binding searches only under its own root.
   */
  @NonNull
  public final ConsecutiveScrollView infoContainer;

  @NonNull
  public final LoadingFooter infoLoading;

  /**
   * The four auth images and the seven auth texts below are numbered as their ids are, auth_img_1
   * to 4 and auth_txt_1 to 7. bind checks all four images before the layouts, the title bar, the
   * comment list and the texts.
   */
  @NonNull
  public final ImageView authImg1;

  @NonNull
  public final ImageView authImg2;

  @NonNull
  public final ImageView authImg3;

  @NonNull
  public final ImageView authImg4;

  @NonNull
  public final RelativeLayout authListLayout;

  @NonNull
  public final FrameLayout authViewLayout;

  /**
   * bind finds this view by R.id.auth_view_layout_2, after authViewLayout.
   */
  @NonNull
  public final FrameLayout authViewLayout2;

  @NonNull
  public final ModuleTitleBar titleBar;

  /**
   * Has the GlideRecyclerView type from the uikit base package, unlike the plain RecyclerView
   * field. bind finds it by R.id.recycler_view_comment.
   */
  @NonNull
  public final GlideRecyclerView recyclerViewComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView authTxt1;

  @NonNull
  public final TextView authTxt2;

  @NonNull
  public final TextView authTxt3;

  @NonNull
  public final TextView authTxt4;

  @NonNull
  public final TextView authTxt5;

  @NonNull
  public final TextView authTxt6;

  @NonNull
  public final TextView authTxt7;

  @NonNull
  public final ResoldInfoDetailView nestedScroll;

  /**
   * bind finds this view by R.id.resold_info_message_nested_scroll.
   */
  @NonNull
  public final ResoldInfoMessageView resoldInfoMessageNestedScroll;

  /**
   * bind finds this view by R.id.vertical, the last id it checks.
   */
  @NonNull
  public final View vertical;

  /**
   * The arguments come in the order bind finds the views, after the root. Only bind calls this,
   * once every argument has been checked for null.
   */
  private ActivityResoldInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox collectCheckBox, @NonNull ConsecutiveScrollView infoContainer,
      @NonNull LoadingFooter infoLoading, @NonNull ImageView authImg1,
      @NonNull ImageView authImg2, @NonNull ImageView authImg3, @NonNull ImageView authImg4,
      @NonNull RelativeLayout authListLayout, @NonNull FrameLayout authViewLayout,
      @NonNull FrameLayout authViewLayout2, @NonNull ModuleTitleBar titleBar,
      @NonNull GlideRecyclerView recyclerViewComment, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView authTxt1, @NonNull TextView authTxt2, @NonNull TextView authTxt3,
      @NonNull TextView authTxt4, @NonNull TextView authTxt5, @NonNull TextView authTxt6,
      @NonNull TextView authTxt7, @NonNull ResoldInfoDetailView nestedScroll,
      @NonNull ResoldInfoMessageView resoldInfoMessageNestedScroll, @NonNull View vertical) {
    // The twenty-three checked views are stored first. The eighteen unchecked res.R lookups come
    // after them.
    this.rootView = rootView;
    this.collectCheckBox = collectCheckBox;
    this.infoContainer = infoContainer;
    this.infoLoading = infoLoading;
    this.authImg1 = authImg1;
    this.authImg2 = authImg2;
    this.authImg3 = authImg3;
    this.authImg4 = authImg4;
    this.authListLayout = authListLayout;
    this.authViewLayout = authViewLayout;
    this.authViewLayout2 = authViewLayout2;
    this.titleBar = titleBar;
    this.recyclerViewComment = recyclerViewComment;
    this.refreshLayout = refreshLayout;
    this.authTxt1 = authTxt1;
    this.authTxt2 = authTxt2;
    this.authTxt3 = authTxt3;
    this.authTxt4 = authTxt4;
    this.authTxt5 = authTxt5;
    this.authTxt6 = authTxt6;
    this.authTxt7 = authTxt7;
    this.nestedScroll = nestedScroll;
    this.resoldInfoMessageNestedScroll = resoldInfoMessageNestedScroll;
    this.vertical = vertical;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.checkBox = ViewBindings.findChildViewById(rootView, res.R.id.checkBox);
    this.detailView = ViewBindings.findChildViewById(rootView, res.R.id.detailView);
    this.dividerView = ViewBindings.findChildViewById(rootView, res.R.id.dividerView);
    this.footer = ViewBindings.findChildViewById(rootView, res.R.id.footer);
    this.frameTwo = ViewBindings.findChildViewById(rootView, res.R.id.frameTwo);
    this.iconFour = ViewBindings.findChildViewById(rootView, res.R.id.iconFour);
    this.iconOne = ViewBindings.findChildViewById(rootView, res.R.id.iconOne);
    this.iconThree = ViewBindings.findChildViewById(rootView, res.R.id.iconThree);
    this.messageView = ViewBindings.findChildViewById(rootView, res.R.id.messageView);
    this.recyclerView = ViewBindings.findChildViewById(rootView, res.R.id.recyclerView);
    this.scrollView = ViewBindings.findChildViewById(rootView, res.R.id.scrollView);
    this.textFive = ViewBindings.findChildViewById(rootView, res.R.id.textFive);
    this.textFour = ViewBindings.findChildViewById(rootView, res.R.id.textFour);
    this.textOne = ViewBindings.findChildViewById(rootView, res.R.id.textOne);
    this.textSeven = ViewBindings.findChildViewById(rootView, res.R.id.textSeven);
    this.textSix = ViewBindings.findChildViewById(rootView, res.R.id.textSix);
    this.textThree = ViewBindings.findChildViewById(rootView, res.R.id.textThree);
    this.textTwo = ViewBindings.findChildViewById(rootView, res.R.id.textTwo);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind after its cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityResoldInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not applied, because
    // LayoutInflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResoldInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot always false, so the parent only supplies layout
    // params. The view is added by hand below, and passing attachToParent as true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_resold_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups go through bind, so a layout missing a required view fails here rather than
    // later.
    return bind(root);
  }

  @NonNull
  public static ActivityResoldInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Before each lookup, id is set to the view's id, so after a break it names the view that was
    // not found. The checks stop at the first missing view.
    missingId: {
      id = R.id.collect_check_box;
      CheckBox collectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (collectCheckBox == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ConsecutiveScrollView infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.loading_footer;
      LoadingFooter infoLoading = ViewBindings.findChildViewById(rootView, id);
      if (infoLoading == null) {
        break missingId;
      }

      // The four auth images are checked in order from 1 to 4. If auth_img_2 is missing, its name
      // is reported even when images 3 and 4 are also missing.
      id = R.id.auth_img_1;
      ImageView authImg1 = ViewBindings.findChildViewById(rootView, id);
      if (authImg1 == null) {
        break missingId;
      }

      id = R.id.auth_img_2;
      ImageView authImg2 = ViewBindings.findChildViewById(rootView, id);
      if (authImg2 == null) {
        break missingId;
      }

      id = R.id.auth_img_3;
      ImageView authImg3 = ViewBindings.findChildViewById(rootView, id);
      if (authImg3 == null) {
        break missingId;
      }

      id = R.id.auth_img_4;
      ImageView authImg4 = ViewBindings.findChildViewById(rootView, id);
      if (authImg4 == null) {
        break missingId;
      }

      id = R.id.auth_list_layout;
      RelativeLayout authListLayout = ViewBindings.findChildViewById(rootView, id);
      if (authListLayout == null) {
        break missingId;
      }

      id = R.id.auth_view_layout;
      FrameLayout authViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (authViewLayout == null) {
        break missingId;
      }

      id = R.id.auth_view_layout_2;
      FrameLayout authViewLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (authViewLayout2 == null) {
        break missingId;
      }

      // Reached only after all four images and the three auth layouts have been found.
      id = R.id.title_bar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_comment;
      GlideRecyclerView recyclerViewComment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComment == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The seven auth texts are checked from 1 to 7 after the refresh layout.
      id = R.id.auth_txt_1;
      TextView authTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (authTxt1 == null) {
        break missingId;
      }

      id = R.id.auth_txt_2;
      TextView authTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (authTxt2 == null) {
        break missingId;
      }

      id = R.id.auth_txt_3;
      TextView authTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (authTxt3 == null) {
        break missingId;
      }

      id = R.id.auth_txt_4;
      TextView authTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (authTxt4 == null) {
        break missingId;
      }

      id = R.id.auth_txt_5;
      TextView authTxt5 = ViewBindings.findChildViewById(rootView, id);
      if (authTxt5 == null) {
        break missingId;
      }

      id = R.id.auth_txt_6;
      TextView authTxt6 = ViewBindings.findChildViewById(rootView, id);
      if (authTxt6 == null) {
        break missingId;
      }

      id = R.id.auth_txt_7;
      TextView authTxt7 = ViewBindings.findChildViewById(rootView, id);
      if (authTxt7 == null) {
        break missingId;
      }

      // The id info_nested_scroll becomes the field nestedScroll.
      id = R.id.info_nested_scroll;
      ResoldInfoDetailView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.resold_info_message_nested_scroll;
      ResoldInfoMessageView resoldInfoMessageNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (resoldInfoMessageNestedScroll == null) {
        break missingId;
      }

      id = R.id.vertical;
      View vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityResoldInfoBinding((RelativeLayout) rootView, collectCheckBox,
          infoContainer, infoLoading, authImg1, authImg2, authImg3, authImg4, authListLayout,
          authViewLayout, authViewLayout2, titleBar, recyclerViewComment, refreshLayout, authTxt1,
          authTxt2, authTxt3, authTxt4, authTxt5, authTxt6, authTxt7, nestedScroll,
          resoldInfoMessageNestedScroll, vertical);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
