/*
 * Gives typed access to the nine required views of the dialog_fragment_search layout, held in
 * final fields under a LinearLayout root. An inflate overload creates the layout and hands its
 * root to bind, or a caller passes an already inflated root to bind directly. bind resolves the
 * views by id in a fixed order and either builds the binding from all of them or throws, naming
 * the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import res.AppResources;

public final class DialogFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final MultiLineFlowLayout historyFlow;

  @NonNull
  public final MultiLineFlowLayout hotKeywordFlow;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView searchText;

  private DialogFragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchInput, @NonNull MultiLineFlowLayout historyFlow,
      @NonNull MultiLineFlowLayout hotKeywordFlow, @NonNull ImageView backButton,
      @NonNull ImageView searchIcon, @NonNull ImageView clearButton,
      @NonNull RelativeLayout searchBar, @NonNull TextView cancelText,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.historyFlow = historyFlow;
    this.hotKeywordFlow = hotKeywordFlow;
    this.backButton = backButton;
    this.searchIcon = searchIcon;
    this.clearButton = clearButton;
    this.searchBar = searchBar;
    this.cancelText = cancelText;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, because inflating with true would return the parent instead of the
    // new root, which bind needs; the parent is still given so that layout params can be built for
    // the root.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_search, parent, false);
    if (attachToParent) {
      // Adds the inflated root itself, so when attaching, the parent gains the view that the
      // returned binding wraps.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before looking up the view, so after a break id names the lookup that
    // failed; with history_flow and search_bar both absent, the check on history_flow breaks first
    // and only it is reported.
    missingId: {
      id = AppResources.ViewIds.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.history_flow;
      MultiLineFlowLayout historyFlow = ViewBindings.findChildViewById(rootView, id);
      if (historyFlow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hot_keyword_flow;
      MultiLineFlowLayout hotKeywordFlow = ViewBindings.findChildViewById(rootView, id);
      if (hotKeywordFlow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.search_cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogFragmentSearchBinding((LinearLayout) rootView, searchInput, historyFlow,
          hotKeywordFlow, backButton, searchIcon, clearButton, searchBar, cancelText, searchText);
    }
    // Turns the numeric id into its resource name, so the message identifies the missing view
    // instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
