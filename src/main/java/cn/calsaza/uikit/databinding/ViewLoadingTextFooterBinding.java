/*
 * Binds the text-only loading footer, whose root is itself the single TextView, so bind looks up
 * no children and only checks and casts the root.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class ViewLoadingTextFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView object as rootView.
   */
  @NonNull
  public final TextView loadingText;

  private ViewLoadingTextFooterBinding(@NonNull TextView rootView, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingTextFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingTextFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params, and addView below
    // attaches only on request.
    View root = inflater.inflate(AppResources.LayoutIds.view_loading_text_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingTextFooterBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation, so a null root fails here with the message rootView
    // and never reaches the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView loadingText = (TextView) rootView;

    return new ViewLoadingTextFooterBinding(loadingText, loadingText);
  }
}
