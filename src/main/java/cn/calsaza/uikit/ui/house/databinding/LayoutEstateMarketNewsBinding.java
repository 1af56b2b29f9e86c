/*
 * Binds the estate market news section layout, which has a LinearLayout root, a RecyclerView and
 * three TextViews named first, second and third. inflate loads layout_estate_market_news from
 * HouseResource and always routes the root through bind. bind checks the children in that order
 * and stops at the first absent one, throwing a NullPointerException with its resource name. When
 * all are present, the private constructor stores them unchanged.
 */
package cn.calsaza.uikit.ui.house.databinding;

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

import cn.calsaza.uikit.ui.house.HouseResource;

public final class LayoutEstateMarketNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView marketNewsRecyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private LayoutEstateMarketNewsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView marketNewsRecyclerView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.marketNewsRecyclerView = marketNewsRecyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LayoutEstateMarketNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEstateMarketNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout's own root; attaching to parent
    // happens separately below and needs a non-null parent when requested.
    View root = inflater.inflate(HouseResource.layout.layout_estate_market_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEstateMarketNewsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The recycler is checked first, so if it and a text view are both absent, only the
      // recycler's id is reported.
      id = HouseResource.id.marketNewsRecyclerView;
      RecyclerView marketNewsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (marketNewsRecyclerView == null) {
        break missingId;
      }

      id = HouseResource.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = HouseResource.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = HouseResource.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast enforces a LinearLayout root; a different root type fails here rather than in the
      // lookups.
      return new LayoutEstateMarketNewsBinding((LinearLayout) rootView, marketNewsRecyclerView,
          firstText, secondText, thirdText);
    }
    // For example, if secondText is missing, firstText was already found, id holds
    // HouseResource.id.secondText, and the message ends in id/secondText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
