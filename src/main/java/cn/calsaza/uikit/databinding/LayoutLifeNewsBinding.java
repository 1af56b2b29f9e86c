/*
 * Binds the life-news layout: a LinearLayout root with two RecyclerView lists and two TextViews.
 * Unlike the other fields, container is not looked up by ID; bind takes it from the root itself,
 * so container and getRoot() return the same object. inflate passes through to bind, which throws
 * naming the first of the four child IDs it cannot find.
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

public final class LayoutLifeNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, so changes made through container affect the root directly.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * bind passes the same reference for rootView and container.
   */
  private LayoutLifeNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; attachToParent decides whether addView follows.
    View root = inflater.inflate(AppResources.LayoutIds.layout_life_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeNewsBinding bind(@NonNull View rootView) {
    int id;
    // A root that is not a LinearLayout fails on the first statement in this block with
    // ClassCastException, before any ID lookup, so no missing-ID message is built for it.
    missingId: {
      // The root layout doubles as the container view.
      LinearLayout container = (LinearLayout) rootView;

      // id is first assigned here; the container cast needs no ID, so a break can come only from
      // these four lookups.
      id = AppResources.ViewIds.life_news_list_1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.life_news_list_2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.life_news_text_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.life_news_text_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView is cast again here, which yields the same reference already held in container.
      return new LayoutLifeNewsBinding((LinearLayout) rootView, container, recyclerView1,
          recyclerView2, textView1, textView2);
    }
    // Example: if both lists are present but life_news_text_1 is absent, id is left at that ID and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
