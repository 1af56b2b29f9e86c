/*
 * Maps the dialog_fragment_share layout to a binding with a title, two RecyclerViews and a cancel
 * text view under a LinearLayout root. inflate creates the view tree and delegates to bind. bind
 * looks up the four children by id in order and returns a binding only when all are found;
 * otherwise it throws, naming the first missing id.
 */
package cn.calsaza.uikit.databinding;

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

import res.AppResources;

public final class DialogFragmentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Both lists are bound as RecyclerView, so the views under share_list and channel_list must be
   * RecyclerViews or subclasses, or the generic lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final TextView cancelText;

  private DialogFragmentShareBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView shareList, @NonNull RecyclerView channelList,
      @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.shareList = shareList;
    this.channelList = channelList;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_share, parent, false);
    if (attachToParent) {
      // Adds the root only after inflating it detached, so bind still receives the root and not
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.header_text;
      // titleText uses the header_text id while cancelText uses title_text, so any change to those
      // ids must follow this mapping.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.share_list;
      RecyclerView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channel_list;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new DialogFragmentShareBinding((LinearLayout) rootView, titleText, shareList,
          channelList, cancelText);
    }
    // id still holds the value set just before the failed lookup, so this names exactly the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
