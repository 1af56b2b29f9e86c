/*
 * Binds the view_in_loading layout. inflate builds it and passes the root to bind, which looks up
 * a progress bar and a text view by id. The LinearLayout root is stored both as rootView and as
 * loadingLayout, so getRoot() and loadingLayout are the same view.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ViewInLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoadingText;

  private ViewInLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_in_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loadingLayout is the root itself, taken before any lookup, so it cannot fail the id check.
      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout loadingLayout = (LinearLayout) rootView;

      // id is set before each search, so a break leaves it on the missing view: progress_bar
      // first, then tv_loading_text.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      return new ViewInLoadingBinding((LinearLayout) rootView, loadingLayout, progressBar,
          tvLoadingText);
    }
    // For example, a layout with progress_bar but no tv_loading_text leaves id at
    // R.id.tv_loading_text, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
