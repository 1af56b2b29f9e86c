/*
 * Binds one first-level category row: a LinearLayout root with an icon, a name and a nested
 * RecyclerView for subcategories. The inflate overloads produce the row and pass it to bind. bind
 * resolves the three children in a fixed order and throws, naming the first absent id, so a
 * returned binding has all of them set.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources.LayoutIds;
import cn.calsaza.uikit.ui.post.PostResources.ViewIds;

public final class RecyclerItemFirstCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView subCategoryList;

  @NonNull
  public final TextView nameText;

  private RecyclerItemFirstCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull RecyclerView subCategoryList,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.subCategoryList = subCategoryList;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemFirstCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row layout params from that parent
   * without adding it. Passing true adds it through addView and then needs a non-null parent.
   */
  @NonNull
  public static RecyclerItemFirstCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recyclerItemFirstCategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemFirstCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iconImage, then subCategoryList, then nameText. With the first two present
    // and nameText missing, the third check breaks with id set to nameText's id.
    missingId: {
      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.subCategoryList;
      RecyclerView subCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryList == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RecyclerItemFirstCategoryBinding((LinearLayout) rootView, iconImage,
          subCategoryList, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
