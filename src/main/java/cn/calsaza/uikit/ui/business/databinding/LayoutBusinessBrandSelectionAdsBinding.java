/*
 * Binds the brand selection ads layout to typed fields. The layout has a LinearLayout root holding
 * two images, an ad tag, a top list, a bottom list, a title text and a more text. inflate creates
 * the view tree and passes it to bind. bind finds each of the seven child ids in order and returns
 * a fully populated binding, or throws with the name of the first id it could not find.
 */
package cn.calsaza.uikit.ui.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public final class LayoutBusinessBrandSelectionAdsBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Each public field is final, non-null once bind returns, and set only through the private
   * constructor.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final AdvTagLayout advTag;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView moreText;

  private LayoutBusinessBrandSelectionAdsBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull AdvTagLayout advTag, @NonNull RecyclerView topList,
      @NonNull RecyclerView bottomList, @NonNull TextView titleText, @NonNull TextView moreText) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.advTag = advTag;
    this.topList = topList;
    this.bottomList = bottomList;
    this.titleText = titleText;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutBusinessBrandSelectionAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root is inflated without parent-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBusinessBrandSelectionAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so bind always gets the layout root.
    // Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(BusinessResources.LayoutRes.layout_business_brand_selection_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBusinessBrandSelectionAdsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here, leaving id set to the view that was missing.
    missingId: {
      id = BusinessResources.IdRes.iv_first;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.iv_second;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The ad tag here is read from ads_tag_layout, not from the adv_tag_layout id used by the
      // home layout binding.
      id = BusinessResources.IdRes.ads_tag_layout;
      AdvTagLayout advTag = ViewBindings.findChildViewById(rootView, id);
      if (advTag == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.rv_top;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.rv_bottom;
      RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.tv_brand_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with any other root type throws
      // ClassCastException.
      return new LayoutBusinessBrandSelectionAdsBinding((LinearLayout) rootView, firstImage,
          secondImage, advTag, topList, bottomList, titleText, moreText);
    }
    // Resolves the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
