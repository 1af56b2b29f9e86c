/*
 * Binds the view_system_notice_header layout, a LinearLayout root holding one ProgressBar, so
 * callers get the bar as a typed field. Both inflate overloads end in bind, which either returns a
 * complete binding or throws when the bar is absent.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewSystemNoticeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ProgressBar loadingProgress;

  private ViewSystemNoticeHeaderBinding(@NonNull LinearLayout root,
      @NonNull ProgressBar loadingProgress) {
    this.root = root;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSystemNoticeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSystemNoticeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the LinearLayout root itself; the
    // caller's flag is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_system_notice_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSystemNoticeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break is reached only when notice_header_loading_progress is
    // absent, so the message names that id.
    missingId: {
      id = AppResources.ViewIds.notice_header_loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast once the bar has been
      // found.
      return new ViewSystemNoticeHeaderBinding((LinearLayout) rootView, loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
