/*
 * Binds the business parameter expand layout to typed view fields. inflate builds the view tree,
 * attaches it to a parent only on request and passes the root to bind. bind resolves fifteen
 * required children by id in a fixed nested order and casts the root to FrameLayout. The first
 * missing child ends the chain with a NullPointerException that names it. Otherwise a holder with
 * all seventeen fields set is returned, and the root fills two of those fields.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

public final class ViewMallListBusinessParamExpandBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the cast root for both this field and contentFrame, so they
     * are one object.
     */
    @NonNull
    private final FrameLayout rootFrame;

    /**
     * Found by the business_tag_flow id; it is the first lookup, so its absence is reported before
     * any other.
     */
    @NonNull
    public final MultiLineFlowLayout tagFlow;

    /**
     * Looked up under the option_flow id, not one named after this field.
     */
    @NonNull
    public final MultiLineFlowLayout keywordFlow;

    @NonNull
    public final RelativeLayout paramPanel;

    /**
     * The four sections are resolved one after another from param_section_one through
     * param_section_four; a gap at any of them stops binding.
     */
    @NonNull
    public final FrameLayout sectionOne;

    @NonNull
    public final FrameLayout sectionTwo;

    @NonNull
    public final FrameLayout sectionThree;

    @NonNull
    public final FrameLayout sectionFour;

    @NonNull
    public final RecyclerView paramList;

    /**
     * The root view cast to FrameLayout, not a child lookup.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * nameLabel comes from the title_text id; priceLabel through hintLabel come from price_text,
     * count_text, status_text and hint_text, in that order.
     */
    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView countLabel;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView hintLabel;

    /**
     * top_divider and bottom_divider are the last two lookups, so they are checked only after
     * every other child has been found.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Stores views that are already resolved, without checks; bind is the only caller shown, and
     * it passes nothing null.
     */
    private ViewMallListBusinessParamExpandBinding(@NonNull FrameLayout rootFrame,
                                                   @NonNull MultiLineFlowLayout tagFlow,
                                                   @NonNull MultiLineFlowLayout keywordFlow,
                                                   @NonNull RelativeLayout paramPanel,
                                                   @NonNull FrameLayout sectionOne,
                                                   @NonNull FrameLayout sectionTwo,
                                                   @NonNull FrameLayout sectionThree,
                                                   @NonNull FrameLayout sectionFour,
                                                   @NonNull RecyclerView paramList,
                                                   @NonNull FrameLayout contentFrame,
                                                   @NonNull TextView nameLabel,
                                                   @NonNull TextView priceLabel,
                                                   @NonNull TextView countLabel,
                                                   @NonNull TextView statusLabel,
                                                   @NonNull TextView hintLabel,
                                                   @NonNull View topDivider,
                                                   @NonNull View bottomDivider) {
        this.rootFrame = rootFrame;
        this.tagFlow = tagFlow;
        this.keywordFlow = keywordFlow;
        this.paramPanel = paramPanel;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.paramList = paramList;
        this.contentFrame = contentFrame;
        this.nameLabel = nameLabel;
        this.priceLabel = priceLabel;
        this.countLabel = countLabel;
        this.statusLabel = statusLabel;
        this.hintLabel = hintLabel;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ViewMallListBusinessParamExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallListBusinessParamExpandBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout's root; a given parent
        // only shapes its layout params, and attaching happens below.
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_list_business_param_expand, parent, false);
        // Requires a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallListBusinessParamExpandBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the first missing view is the one named in the
        // exception and the remaining ids are never searched.
        int id = MallResources.ViewIds.business_tag_flow;
        MultiLineFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
        if (tagFlow != null) {
            id = MallResources.ViewIds.option_flow;
            MultiLineFlowLayout keywordFlow = ViewBindings.findChildViewById(rootView, id);
            if (keywordFlow != null) {
                id = MallResources.ViewIds.param_panel;
                RelativeLayout paramPanel = ViewBindings.findChildViewById(rootView, id);
                if (paramPanel != null) {
                    id = MallResources.ViewIds.param_section_one;
                    FrameLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
                    if (sectionOne != null) {
                        id = MallResources.ViewIds.param_section_two;
                        FrameLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
                        if (sectionTwo != null) {
                            id = MallResources.ViewIds.param_section_three;
                            FrameLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
                            if (sectionThree != null) {
                                id = MallResources.ViewIds.param_section_four;
                                FrameLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
                                if (sectionFour != null) {
                                    id = MallResources.ViewIds.param_list;
                                    RecyclerView paramList = ViewBindings.findChildViewById(rootView, id);
                                    if (paramList != null) {
                                        // The root must be a FrameLayout; otherwise
                                        // ClassCastException is thrown here, after the first eight
                                        // lookups have passed, instead of a missing-view error.
                                        FrameLayout contentFrame = (FrameLayout) rootView;
                                        id = MallResources.ViewIds.title_text;
                                        TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
                                        if (nameLabel != null) {
                                            id = MallResources.ViewIds.price_text;
                                            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (priceLabel != null) {
                                                id = MallResources.ViewIds.count_text;
                                                TextView countLabel = ViewBindings.findChildViewById(rootView, id);
                                                if (countLabel != null) {
                                                    id = MallResources.ViewIds.status_text;
                                                    TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
                                                    if (statusLabel != null) {
                                                        id = MallResources.ViewIds.hint_text;
                                                        TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
                                                        if (hintLabel != null) {
                                                            id = MallResources.ViewIds.top_divider;
                                                            View topDivider = ViewBindings.findChildViewById(rootView, id);
                                                            if (topDivider != null) {
                                                                id = MallResources.ViewIds.bottom_divider;
                                                                View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                                                if (bottomDivider != null) {
                                                                    // The cast root is passed twice, as rootFrame and as
                                                                    // contentFrame. The argument order must match the
                                                                    // seventeen constructor parameters, because many
                                                                    // share a type and a swapped pair would still
                                                                    // compile.
                                                                    return new ViewMallListBusinessParamExpandBinding(contentFrame, tagFlow, keywordFlow, paramPanel, sectionOne, sectionTwo, sectionThree, sectionFour, paramList, contentFrame, nameLabel, priceLabel, countLabel, statusLabel, hintLabel, topDivider, bottomDivider);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if status_text is absent, the eleven
        // lookups before it succeeded, id holds status_text, and the message ends with that view's
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
