/*
 * Gives typed access to the twenty-seven child views of the home search-bar layout: city controls,
 * two logos, two recyclers, and two numbered sets of search box, icon, button, divider, edit field
 * and keyword flipper. The inflate overloads build the tree from the layout resource, optionally
 * attach it, and pass it to bind. Bind also works on a tree inflated elsewhere. It resolves every
 * child in alphabetical order and throws at the first missing id, so a returned binding always has
 * every field set. Because both numbered sets are required, the layout must contain all of them,
 * even if a caller uses only one.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.customHome.widget.CHomeHotSearchFlipper;

import res.R;
import android.widget.EditText;

/**
 * Holds the views of the view_custom_home_search_bar layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeSearchBarBinding implements ViewBinding {
    /**
     * Top-level view, reached through getRoot; bind casts its argument to LinearLayout, so the
     * layout root must be of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cityArrowIcon;

    @NonNull
    public final LinearLayout cityLayout;

    @NonNull
    public final ImageView cityLocationIcon;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * This class only finds the recycler and attaches no adapter, so it shows no items until the
     * caller sets one.
     */
    @NonNull
    public final RecyclerView hotSearchRecycler;

    /**
     * Custom flipper type; the layout must declare this exact class or a subclass under the id, or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final CHomeHotSearchFlipper keywordFlipper1;

    @NonNull
    public final CHomeHotSearchFlipper keywordFlipper2;

    @NonNull
    public final ImageView logoLeft;

    @NonNull
    public final ImageView logoRight;

    @NonNull
    public final RecyclerView rightBtnRecycler;

    @NonNull
    public final LinearLayout searchBarLayout;

    /**
     * Plain View fields, so the layout may use any view class for the box and divider ids without
     * a cast failure.
     */
    @NonNull
    public final View searchBox1;

    @NonNull
    public final View searchBox2;

    @NonNull
    public final ImageView searchBoxIcon1;

    @NonNull
    public final ImageView searchBoxIcon2;

    @NonNull
    public final TextView searchBtn1;

    @NonNull
    public final TextView searchBtn2;

    @NonNull
    public final View searchBtnDivider1;

    @NonNull
    public final View searchBtnDivider2;

    @NonNull
    public final LinearLayout searchBtnLayout1;

    @NonNull
    public final LinearLayout searchBtnLayout2;

    /**
     * EditText is narrower than TextView, so declaring this id on a plain TextView in the layout
     * makes bind fail with a ClassCastException.
     */
    @NonNull
    public final EditText searchEdit1;

    @NonNull
    public final EditText searchEdit2;

    @NonNull
    public final ImageView searchImageIcon1;

    @NonNull
    public final ImageView searchImageIcon2;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Private, so instances come only from bind after all lookups succeed; the twenty-eight
     * parameters follow the lookup order, with the root first.
     */
    private ViewCustomHomeSearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView cityArrowIcon, @NonNull LinearLayout cityLayout, @NonNull ImageView cityLocationIcon, @NonNull TextView cityText, @NonNull LinearLayout contentLayout, @NonNull RecyclerView hotSearchRecycler, @NonNull CHomeHotSearchFlipper keywordFlipper1, @NonNull CHomeHotSearchFlipper keywordFlipper2, @NonNull ImageView logoLeft, @NonNull ImageView logoRight, @NonNull RecyclerView rightBtnRecycler, @NonNull LinearLayout searchBarLayout, @NonNull View searchBox1, @NonNull View searchBox2, @NonNull ImageView searchBoxIcon1, @NonNull ImageView searchBoxIcon2, @NonNull TextView searchBtn1, @NonNull TextView searchBtn2, @NonNull View searchBtnDivider1, @NonNull View searchBtnDivider2, @NonNull LinearLayout searchBtnLayout1, @NonNull LinearLayout searchBtnLayout2, @NonNull EditText searchEdit1, @NonNull EditText searchEdit2, @NonNull ImageView searchImageIcon1, @NonNull ImageView searchImageIcon2, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.cityArrowIcon = cityArrowIcon;
        this.cityLayout = cityLayout;
        this.cityLocationIcon = cityLocationIcon;
        this.cityText = cityText;
        this.contentLayout = contentLayout;
        this.hotSearchRecycler = hotSearchRecycler;
        this.keywordFlipper1 = keywordFlipper1;
        this.keywordFlipper2 = keywordFlipper2;
        this.logoLeft = logoLeft;
        this.logoRight = logoRight;
        this.rightBtnRecycler = rightBtnRecycler;
        this.searchBarLayout = searchBarLayout;
        this.searchBox1 = searchBox1;
        this.searchBox2 = searchBox2;
        this.searchBoxIcon1 = searchBoxIcon1;
        this.searchBoxIcon2 = searchBoxIcon2;
        this.searchBtn1 = searchBtn1;
        this.searchBtn2 = searchBtn2;
        this.searchBtnDivider1 = searchBtnDivider1;
        this.searchBtnDivider2 = searchBtnDivider2;
        this.searchBtnLayout1 = searchBtnLayout1;
        this.searchBtnLayout2 = searchBtnLayout2;
        this.searchEdit1 = searchEdit1;
        this.searchEdit2 = searchEdit2;
        this.searchImageIcon1 = searchImageIcon1;
        this.searchImageIcon2 = searchImageIcon2;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached and without layout parameters from a container; use the
     * three-argument form when a parent should supply them.
     */
    @NonNull
    public static ViewCustomHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when parent is given, so the returned view is the search
        // bar's own root rather than the parent, which bind's cast requires.
        View root = inflater.inflate(R.layout.view_custom_home_search_bar, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; the view is added before bind runs,
            // so it stays attached if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are matched by id anywhere below rootView, not by position; the order of lookups
     * decides which missing id is reported when several are absent.
     */
    @NonNull
    public static ViewCustomHomeSearchBarBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still identifies the first view that was
        // not found.
        int id;
        // Labelled block with the success return inside; any failed lookup breaks straight to the
        // throw after it, skipping the remaining lookups.
        missingId: {
            id = R.id.cityArrowIcon;
            ImageView cityArrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (cityArrowIcon == null) {
                break missingId;
            }

            id = R.id.cityLayout;
            LinearLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = R.id.cityLocationIcon;
            ImageView cityLocationIcon = ViewBindings.findChildViewById(rootView, id);
            if (cityLocationIcon == null) {
                break missingId;
            }

            id = R.id.cityText;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.hotSearchRecycler;
            // Both recyclers are looked up as RecyclerView, so the layout may use a subclass but
            // not an unrelated view class under these ids.
            RecyclerView hotSearchRecycler = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchRecycler == null) {
                break missingId;
            }

            id = R.id.keywordFlipper1;
            CHomeHotSearchFlipper keywordFlipper1 = ViewBindings.findChildViewById(rootView, id);
            if (keywordFlipper1 == null) {
                break missingId;
            }

            id = R.id.keywordFlipper2;
            CHomeHotSearchFlipper keywordFlipper2 = ViewBindings.findChildViewById(rootView, id);
            if (keywordFlipper2 == null) {
                break missingId;
            }

            id = R.id.logoLeft;
            ImageView logoLeft = ViewBindings.findChildViewById(rootView, id);
            if (logoLeft == null) {
                break missingId;
            }

            id = R.id.logoRight;
            ImageView logoRight = ViewBindings.findChildViewById(rootView, id);
            if (logoRight == null) {
                break missingId;
            }

            id = R.id.rightBtnRecycler;
            RecyclerView rightBtnRecycler = ViewBindings.findChildViewById(rootView, id);
            if (rightBtnRecycler == null) {
                break missingId;
            }

            id = R.id.searchBarLayout;
            LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchBarLayout == null) {
                break missingId;
            }

            id = R.id.searchBox1;
            // A missing searchBox1 stops bind here, before searchBox2 is checked, even if that one
            // is missing too.
            View searchBox1 = ViewBindings.findChildViewById(rootView, id);
            if (searchBox1 == null) {
                break missingId;
            }

            id = R.id.searchBox2;
            View searchBox2 = ViewBindings.findChildViewById(rootView, id);
            if (searchBox2 == null) {
                break missingId;
            }

            id = R.id.searchBoxIcon1;
            ImageView searchBoxIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (searchBoxIcon1 == null) {
                break missingId;
            }

            id = R.id.searchBoxIcon2;
            ImageView searchBoxIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (searchBoxIcon2 == null) {
                break missingId;
            }

            id = R.id.searchBtn1;
            TextView searchBtn1 = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn1 == null) {
                break missingId;
            }

            id = R.id.searchBtn2;
            TextView searchBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn2 == null) {
                break missingId;
            }

            id = R.id.searchBtnDivider1;
            View searchBtnDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (searchBtnDivider1 == null) {
                break missingId;
            }

            id = R.id.searchBtnDivider2;
            View searchBtnDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (searchBtnDivider2 == null) {
                break missingId;
            }

            id = R.id.searchBtnLayout1;
            LinearLayout searchBtnLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (searchBtnLayout1 == null) {
                break missingId;
            }

            id = R.id.searchBtnLayout2;
            LinearLayout searchBtnLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (searchBtnLayout2 == null) {
                break missingId;
            }

            id = R.id.searchEdit1;
            EditText searchEdit1 = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit1 == null) {
                break missingId;
            }

            id = R.id.searchEdit2;
            EditText searchEdit2 = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit2 == null) {
                break missingId;
            }

            id = R.id.searchImageIcon1;
            ImageView searchImageIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (searchImageIcon1 == null) {
                break missingId;
            }

            id = R.id.searchImageIcon2;
            ImageView searchImageIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (searchImageIcon2 == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // The root cast comes after all twenty-seven children were found, so a root of the
            // wrong type is reported only when no child is missing.
            return new ViewCustomHomeSearchBarBinding((LinearLayout) rootView, cityArrowIcon, cityLayout, cityLocationIcon, cityText, contentLayout, hotSearchRecycler, keywordFlipper1, keywordFlipper2, logoLeft, logoRight, rightBtnRecycler, searchBarLayout, searchBox1, searchBox2, searchBoxIcon1, searchBoxIcon2, searchBtn1, searchBtn2, searchBtnDivider1, searchBtnDivider2, searchBtnLayout1, searchBtnLayout2, searchEdit1, searchEdit2, searchImageIcon1, searchImageIcon2, titleLayout);
        }
        // For example, if searchEdit2 were absent, twenty-three lookups succeed, the twenty-fourth
        // breaks with id holding R.id.searchEdit2, and its full package:type/entry name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a mismatch between this class and the layout fails at bind time instead of
        // later at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
