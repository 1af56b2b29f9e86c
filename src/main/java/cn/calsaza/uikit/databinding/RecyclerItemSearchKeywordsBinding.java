/*
 * Binds a LinearLayout keyword row, made of a CheckedTextView plus a divider View, to typed
 * fields, either by inflating the layout first or by binding an existing tree. bind requires both
 * children and throws naming the first one missing.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemSearchKeywordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView keywordText;

  /**
   * Typed as a plain View, so the layout may use any view class for the divider.
   */
  @NonNull
  public final View divider;

  private RecyclerItemSearchKeywordsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView keywordText, @NonNull View divider) {
    this.rootView = rootView;
    this.keywordText = keywordText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemSearchKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemSearchKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the row root, not parent. Attaching happens next,
    // and only on request.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_search_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemSearchKeywordsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the missing child.
    // keyword_text is checked first, so if both children are absent only keyword_text is reported.
    missingId: {
      id = AppResources.ViewIds.keyword_text;
      CheckedTextView keywordText = ViewBindings.findChildViewById(rootView, id);
      if (keywordText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new RecyclerItemSearchKeywordsBinding((LinearLayout) rootView, keywordText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
