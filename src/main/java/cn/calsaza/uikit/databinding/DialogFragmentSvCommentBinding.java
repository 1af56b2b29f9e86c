/*
 * Collects the eight required views of the dialog_fragment_sv_comment layout, including a comment
 * input, a RecyclerView, a SmartRefreshLayout and two RelativeLayout containers, into one binding
 * with final fields. Callers obtain it either through inflate, which builds the layout and
 * forwards its root, or by passing an existing root to bind. bind resolves the views in a fixed
 * order and stops at the first id with no matching view, reporting that id by resource name in the
 * thrown exception.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

public final class DialogFragmentSvCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final RecyclerView commentList;

  /**
   * The view under refresh_layout must be a SmartRefreshLayout or a subclass, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView countText;

  private DialogFragmentSvCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText commentInput, @NonNull ImageView closeButton,
      @NonNull RelativeLayout inputContainer, @NonNull RelativeLayout bottomContainer,
      @NonNull RecyclerView commentList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView emptyText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.closeButton = closeButton;
    this.inputContainer = inputContainer;
    this.bottomContainer = bottomContainer;
    this.commentList = commentList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSvCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no container layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSvCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach set to false so that this returns the inflated root; passing the parent lets
    // the inflater use its layout params.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_sv_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSvCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and one missing view ends the block at once, so later ids are
    // not searched.
    missingId: {
      id = AppResources.ViewIds.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.input_container;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_container;
      // bottomContainer is found through content_container, emptyText through action_text and
      // countText through title_text, so those are the ids the layout must provide.
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.action_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // All eight views exist here; a root that is not a LinearLayout makes this cast throw.
      return new DialogFragmentSvCommentBinding((LinearLayout) rootView, commentInput, closeButton,
          inputContainer, bottomContainer, commentList, refreshLayout, emptyText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
