/*
 * Binds the VIP subtitle flipper item, whose layout root is itself the subtitle TextView, so
 * getRoot and subtitleText return the same object. inflate builds the view, attaches it on request
 * and hands it to bind, which does no child lookup at all.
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

public final class FlipperItemBusinessMineVipSubtitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView subtitleText;

  private FlipperItemBusinessMineVipSubtitleBinding(@NonNull TextView rootView,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemBusinessMineVipSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemBusinessMineVipSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.flipperItemBusinessMineVipSubtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemBusinessMineVipSubtitleBinding bind(@NonNull View rootView) {
    // With no id lookup to fail, this check is the only guard; a null root throws with the message
    // "rootView" instead of failing later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the subtitle view; a root that is not a TextView throws
    // ClassCastException here.
    TextView subtitleText = (TextView) rootView;

    return new FlipperItemBusinessMineVipSubtitleBinding((TextView) rootView, subtitleText);
  }
}
