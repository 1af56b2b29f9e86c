/*
 * Holds typed references to the fifteen child views of the fragment_message layout, whose root is
 * a RelativeLayout. It covers a scroll view, three icons, a container, a title bar, a recycler, a
 * refresh layout, a scroller layout, a message view, two texts and three function views. Both
 * inflate overloads inflate the layout and hand its root to bind, so every path that creates a
 * binding goes through bind's checks. bind resolves each view by id in a fixed order and
 * constructs the binding only when all fifteen are found. Otherwise it throws with the name of the
 * first id it could not resolve.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.MessageFuncView;
import cn.calsaza.uikit.ui.widget.MessageView;
import cn.calsaza.uikit.ui.widget.bar.MessageTitleBar;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final MessageTitleBar titleBar;

  /**
   * Filled from the view whose id is messageRecyclerView, not an id called recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final MessageFuncView funcFirst;

  @NonNull
  public final MessageFuncView funcSecond;

  @NonNull
  public final MessageFuncView funcThird;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found and is
   * non-null.
   */
  private FragmentMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ConsecutiveScrollView scrollView, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull RelativeLayout containerLayout, @NonNull MessageTitleBar titleBar,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull MessageView messageView,
      @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull MessageFuncView funcFirst, @NonNull MessageFuncView funcSecond,
      @NonNull MessageFuncView funcThird) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.containerLayout = containerLayout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollerLayout = scrollerLayout;
    this.messageView = messageView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.funcFirst = funcFirst;
    this.funcSecond = funcSecond;
    this.funcThird = funcThird;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root's layout
    // params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so that attaching is decided
    // by the flag below. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails at this call.
      parent.addView(root);
    }
    // Binding happens after any addView, so the root is already in the parent when bind runs.
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in the order of the constructor's parameters. If both the scroll view
      // and the title bar are missing, id still holds R.id.scrollView when the block is left, so
      // only that id is reported.
      id = R.id.scrollView;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.iconFirst;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iconSecond;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.iconThird;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MessageTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The id used here differs from the field name, so renaming the layout id means changing
      // this line, not the field.
      id = R.id.messageRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.messageView;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.textFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.funcFirst;
      MessageFuncView funcFirst = ViewBindings.findChildViewById(rootView, id);
      if (funcFirst == null) {
        break missingId;
      }

      id = R.id.funcSecond;
      MessageFuncView funcSecond = ViewBindings.findChildViewById(rootView, id);
      if (funcSecond == null) {
        break missingId;
      }

      id = R.id.funcThird;
      MessageFuncView funcThird = ViewBindings.findChildViewById(rootView, id);
      if (funcThird == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown instead of a binding being returned.
      return new FragmentMessageBinding((RelativeLayout) rootView, scrollView, iconFirst,
          iconSecond, iconThird, containerLayout, titleBar, recyclerView, refreshLayout,
          scrollerLayout, messageView, textFirst, textSecond, funcFirst, funcSecond, funcThird);
    }
    // id keeps the value set just before the failing lookup. getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
