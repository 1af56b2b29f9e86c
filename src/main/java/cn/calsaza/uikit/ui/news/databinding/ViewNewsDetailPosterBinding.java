/*
 * Binds the poster layout, whose root is a NestedScrollView, to typed fields for a ShadowLayout, a
 * QR code view, a divider and two text views. Both inflate overloads end in bind, which looks up
 * each child by its NewsResources id and builds the binding only when all are found. The first
 * missing one raises a NullPointerException naming its id, and the scrollView field is the root
 * itself, not a child.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.widget.PosterQrCodeView;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.UnderlineTextView;

public final class ViewNewsDetailPosterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final PosterQrCodeView qrCodeView;

  /**
   * Same object as rootView: bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final UnderlineTextView underlineTextView;

  private ViewNewsDetailPosterBinding(@NonNull NestedScrollView rootView, @NonNull View dividerView,
      @NonNull PosterQrCodeView qrCodeView, @NonNull NestedScrollView scrollView,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView textView,
      @NonNull UnderlineTextView underlineTextView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.qrCodeView = qrCodeView;
    this.scrollView = scrollView;
    this.shadowLayout = shadowLayout;
    this.textView = textView;
    this.underlineTextView = underlineTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since attaching is done by the addView
    // below.
    View root = inflater.inflate(NewsResources.LayoutIds.view_news_detail_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailPosterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content_layout resolves to a ShadowLayout here, though the reply binding binds the same id
      // as a LinearLayout; a view of another class throws ClassCastException at this assignment.
      id = NewsResources.ViewIds.content_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // The root is the scroll view itself; the cast throws ClassCastException if the layout's
      // root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = NewsResources.ViewIds.poster_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // secondary_text_view must be an UnderlineTextView in this layout, whereas the reply binding
      // takes it as a plain TextView.
      id = NewsResources.ViewIds.secondary_text_view;
      UnderlineTextView underlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (underlineTextView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.qr_code_view;
      PosterQrCodeView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so scrollView and getRoot() return the same instance.
      return new ViewNewsDetailPosterBinding((NestedScrollView) rootView, dividerView, qrCodeView,
          scrollView, shadowLayout, textView, underlineTextView);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
