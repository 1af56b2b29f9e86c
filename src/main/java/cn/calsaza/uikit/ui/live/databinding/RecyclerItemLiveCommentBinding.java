/*
 * Binds one row of the live comment list: a LinearLayout root holding an avatar image, a
 * FaceTextView for the content and a time text view. A binding comes either from inflating the row
 * layout, optionally attaching it to a parent, or from binding an existing row root. bind throws a
 * NullPointerException naming the first child id it cannot find, checking avatar, then content,
 * then time.
 */
package cn.calsaza.uikit.ui.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.live.ResourceIds;
import cn.calsaza.uikit.ui.widget.FaceTextView;

public final class RecyclerItemLiveCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FaceTextView contentText;

  @NonNull
  public final TextView timeText;

  /**
   * Private; bind is the only caller and passes only views already checked non-null.
   */
  private RecyclerItemLiveCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage, @NonNull FaceTextView contentText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemLiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false gives the row its layout params from parent; when
   * attachToParent is true the row is then added with addView, and in both cases bind gets the row
   * root.
   */
  @NonNull
  public static RecyclerItemLiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.recycler_item_live_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemLiveCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = ResourceIds.IdRes.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.content_text;
      FaceTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // timeText is bound to comment_time_text, not time_text, the id that the portrait layout
      // binding uses for its own timeText.
      id = ResourceIds.IdRes.comment_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RecyclerItemLiveCommentBinding((LinearLayout) rootView, avatarImage, contentText,
          timeText);
    }
    // Only a break reaches here; id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
