/*
 * Holds typed references to the views of the fragment_upper_city_tab layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. bind finds
 * two frames and a recycler by id and uses the root itself as containerLayout. If one of the three
 * lookups finds nothing, it throws naming that id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class FragmentUpperCityTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * Not looked up by id; bind assigns the root, so this is the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentUpperCityTabBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull LinearLayout containerLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpperCityTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpperCityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only through the flag below, which requires a non-null parent
    // when true.
    View root = inflater.inflate(R.layout.fragment_upper_city_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpperCityTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The frames are checked before the recycler, so a layout missing both a frame and the
      // recycler reports the frame.
      id = R.id.firstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.secondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // This step cannot end the block, but a root that is not a LinearLayout throws
      // ClassCastException here, before the recycler lookup.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // The field is recyclerView, but the id looked up is cityRecyclerView.
      id = R.id.cityRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentUpperCityTabBinding((LinearLayout) rootView, firstFrame, secondFrame,
          containerLayout, recyclerView);
    }
    // id holds whichever of the three looked-up ids failed, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
