/*
 * Holds typed references to the views of the activity_sfc_info layout. inflate builds the view
 * tree and passes it to bind. bind looks up each required view by id in a fixed order and then
 * either passes them all to the private constructor or throws, naming the first id it could not
 * find. The constructor stores those views and then fills a second set of fields. Two of them
 * alias views already found, and the rest come from a further id lookup under the same root.
 * getRoot returns the RelativeLayout the binding was made from.
 */
package cn.calsaza.uikit.ui.shunfengche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import cn.calsaza.uikit.ui.shunfengche.ResourceIds;
import cn.calsaza.uikit.ui.shunfengche.widget.SFCInfoTargetAddressView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.DetailExpressAdView;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySfcInfoBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to RelativeLayout, so binding a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field through tvWarning2 is set inside the constructor rather than passed in. adContainer
   * and infoHeaderView alias views that bind found, and the rest come from res.R.id lookups.
   */
  @NonNull
  public final DetailExpressAdView adContainer;

  @NonNull
  public final CheckBox cbCollect;

  /**
   * The same object as addressView, assigned in the constructor.
   */
  @NonNull
  public final SFCInfoTargetAddressView infoHeaderView;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final LinearLayout layoutNote;

  @NonNull
  public final LinearLayout layoutPublish;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final RecyclerView rvInfoItems;

  @NonNull
  public final RecyclerView rvNoteImages;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDialPhone;

  @NonNull
  public final TextView tvGoPublish;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteDescription;

  @NonNull
  public final TextView tvOnlineContact;

  @NonNull
  public final TextView tvPublishHint;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvWarning1;

  @NonNull
  public final TextView tvWarning2;

  /**
   * This field and all the fields below it are the views bind requires, each found and checked
   * non-null before the constructor runs.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  /**
   * The same object is also exposed as adContainer.
   */
  @NonNull
  public final DetailExpressAdView expressAdView;

  @NonNull
  public final SingleLineFlowLayout flowLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ShadowLayout topShadowLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ShadowLayout bottomShadowLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final RecyclerView firstListView;

  @NonNull
  public final RecyclerView secondListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView actionText;

  /**
   * The same object is also exposed as infoHeaderView.
   */
  @NonNull
  public final SFCInfoTargetAddressView addressView;

  /**
   * Private, so only bind creates instances, and only after every argument has passed its null
   * check.
   */
  private ActivitySfcInfoBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConsecutiveScrollView scrollView, @NonNull DetailExpressAdView expressAdView,
      @NonNull SingleLineFlowLayout flowLayout, @NonNull ImageView closeIcon,
      @NonNull ImageView shareIcon, @NonNull ShadowLayout topShadowLayout,
      @NonNull FrameLayout contentFrame, @NonNull ShadowLayout bottomShadowLayout,
      @NonNull LinearLayout footerLayout, @NonNull RelativeLayout headerLayout,
      @NonNull ModuleTitleBar titleBar, @NonNull RecyclerView firstListView,
      @NonNull RecyclerView secondListView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView priceText, @NonNull TextView distanceText, @NonNull TextView durationText,
      @NonNull TextView sortText, @NonNull TextView noteText, @NonNull TextView timeText,
      @NonNull TextView statusText, @NonNull TextView countText, @NonNull TextView hintText,
      @NonNull TextView actionText, @NonNull SFCInfoTargetAddressView addressView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.scrollView = scrollView;
    this.expressAdView = expressAdView;
    this.flowLayout = flowLayout;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.topShadowLayout = topShadowLayout;
    this.contentFrame = contentFrame;
    this.bottomShadowLayout = bottomShadowLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.titleBar = titleBar;
    this.firstListView = firstListView;
    this.secondListView = secondListView;
    this.refreshLayout = refreshLayout;
    this.priceText = priceText;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.sortText = sortText;
    this.noteText = noteText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.countText = countText;
    this.hintText = hintText;
    this.actionText = actionText;
    this.addressView = addressView;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.adContainer = expressAdView;
    // These lookups use res.R.id, whereas bind uses ResourceIds.IdRes. Each result is stored as
    // ViewBindings.findChildViewById returns it, which is null when no view under rootView has the
    // id.
    this.cbCollect = ViewBindings.findChildViewById(rootView, res.R.id.cbCollect);
    // Alias of addressView, in the same way adContainer is an alias of expressAdView.
    this.infoHeaderView = addressView;
    this.ivCloseTip = ViewBindings.findChildViewById(rootView, res.R.id.ivCloseTip);
    this.layoutNote = ViewBindings.findChildViewById(rootView, res.R.id.layoutNote);
    this.layoutPublish = ViewBindings.findChildViewById(rootView, res.R.id.layoutPublish);
    this.layoutTip = ViewBindings.findChildViewById(rootView, res.R.id.layoutTip);
    this.llTags = ViewBindings.findChildViewById(rootView, res.R.id.llTags);
    this.rvInfoItems = ViewBindings.findChildViewById(rootView, res.R.id.rvInfoItems);
    this.rvNoteImages = ViewBindings.findChildViewById(rootView, res.R.id.rvNoteImages);
    this.tvCollect = ViewBindings.findChildViewById(rootView, res.R.id.tvCollect);
    this.tvDialPhone = ViewBindings.findChildViewById(rootView, res.R.id.tvDialPhone);
    this.tvGoPublish = ViewBindings.findChildViewById(rootView, res.R.id.tvGoPublish);
    this.tvNote = ViewBindings.findChildViewById(rootView, res.R.id.tvNote);
    this.tvNoteDescription = ViewBindings.findChildViewById(rootView, res.R.id.tvNoteDescription);
    this.tvOnlineContact = ViewBindings.findChildViewById(rootView, res.R.id.tvOnlineContact);
    this.tvPublishHint = ViewBindings.findChildViewById(rootView, res.R.id.tvPublishHint);
    this.tvReport = ViewBindings.findChildViewById(rootView, res.R.id.tvReport);
    this.tvWarning1 = ViewBindings.findChildViewById(rootView, res.R.id.tvWarning1);
    this.tvWarning2 = ViewBindings.findChildViewById(rootView, res.R.id.tvWarning2);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static ActivitySfcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means LayoutInflater has no container against which to resolve the
    // root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySfcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating with attachToParent false makes LayoutInflater return the layout's own root
    // rather than parent, so bind receives that root in both cases.
    View root = inflater.inflate(ResourceIds.LayoutRes2.activity_sfc_info, parent, false);
    if (attachToParent) {
      // Attaching by hand when asked means parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySfcInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // A labeled block: each failed lookup breaks out to the throw after it, and reaching the
    // return inside means every required view was found.
    missingId: {
      // Checks run in this order, so when several views are missing only the earliest is reported.
      // For example, with check_box and title_bar both absent, the message names check_box.
      id = ResourceIds.IdRes.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.express_ad_view;
      DetailExpressAdView expressAdView = ViewBindings.findChildViewById(rootView, id);
      if (expressAdView == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.flow_layout;
      SingleLineFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.top_shadow_layout;
      ShadowLayout topShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (topShadowLayout == null) {
        break missingId;
      }

      // Here contentFrame is a child found by id, unlike the sort dialog binding, where
      // contentFrame is the root itself.
      id = ResourceIds.IdRes.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.bottom_shadow_layout;
      ShadowLayout bottomShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowLayout == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.title_bar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Two separate RecyclerViews with distinct ids; both must be present for binding to succeed.
      id = ResourceIds.IdRes.first_list_view;
      RecyclerView firstListView = ViewBindings.findChildViewById(rootView, id);
      if (firstListView == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.second_list_view;
      RecyclerView secondListView = ViewBindings.findChildViewById(rootView, id);
      if (secondListView == null) {
        break missingId;
      }

      // The SmartRefreshLayout comes from the scwang smartrefresh library and is required like the
      // platform views.
      id = ResourceIds.IdRes.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The last required check; passing it means all 26 required lookups succeeded.
      id = ResourceIds.IdRes.address_view;
      SFCInfoTargetAddressView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbouring parameters
      // share the TextView type, so swapping two of them still compiles but binds the wrong views.
      return new ActivitySfcInfoBinding((RelativeLayout) rootView, checkBox, scrollView,
          expressAdView, flowLayout, closeIcon, shareIcon, topShadowLayout, contentFrame,
          bottomShadowLayout, footerLayout, headerLayout, titleBar, firstListView, secondListView,
          refreshLayout, priceText, distanceText, durationText, sortText, noteText, timeText,
          statusText, countText, hintText, actionText, addressView);
    }
    // The id left by the last assignment is the view that was not found, and getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces from inflate or bind, so a layout missing a required view fails when
    // it is bound rather than when the view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
