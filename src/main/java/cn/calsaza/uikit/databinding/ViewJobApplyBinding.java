/*
 * Binds the view_job_apply layout. inflate builds it and hands the FrameLayout root to bind, which
 * requires one RecyclerView, recycler_job, found by id beneath the root; without it bind throws a
 * NullPointerException naming that id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ViewJobApplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerJob;

  private ViewJobApplyBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerJob) {
    this.rootView = rootView;
    this.recyclerJob = recyclerJob;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; attachToParent true requires a
    // non-null parent, which is added to by hand.
    View root = inflater.inflate(R.layout.view_job_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycler_job is the only required view, so it is the only id the error path can report.
      id = R.id.recycler_job;
      RecyclerView recyclerJob = ViewBindings.findChildViewById(rootView, id);
      if (recyclerJob == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewJobApplyBinding((FrameLayout) rootView, recyclerJob);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
