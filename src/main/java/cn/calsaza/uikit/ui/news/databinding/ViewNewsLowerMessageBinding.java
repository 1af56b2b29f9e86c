/*
 * Binds the lower message layout. The static inflate overloads inflate
 * NewsResources.LayoutIds.lowerMessage and pass its root to bind(). bind() finds the RecyclerView
 * message list and the title TextView under that root and wraps them, with the LinearLayout root,
 * in an instance whose fields never change.
 */
package cn.calsaza.uikit.ui.news.databinding;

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

import cn.calsaza.uikit.ui.news.NewsResources;

public final class ViewNewsLowerMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView messageTitle;

  private ViewNewsLowerMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView messageList, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsLowerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is built without layout params from a parent and
    // stays detached for the caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsLowerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NewsResources.LayoutIds.lowerMessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsLowerMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The list is looked up before the title, so when both are absent the error names the list id.
    missingId: {
      id = NewsResources.ViewIds.lowerMessageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.lowerMessageText;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ViewNewsLowerMessageBinding((LinearLayout) rootView, messageList, messageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
