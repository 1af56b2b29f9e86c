/*
 * Binds the home delivery parameter expand layout to typed view fields. inflate builds the view
 * tree, attaches it to a parent only when asked and passes the root to bind. bind resolves
 * eighteen required children by id in a fixed nested order, casting the root to FrameLayout after
 * the first twelve. The first missing child ends binding with a NullPointerException naming it. On
 * success all twenty fields are set once, and the root fills both rootFrame and contentFrame.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

public final class ViewMallListHomeDeliveryParamExpandBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the cast root here and as contentFrame, so both name one
     * view.
     */
    @NonNull
    private final FrameLayout rootFrame;

    /**
     * The first lookup, by enable_check; if it is absent, no other child is searched.
     */
    @NonNull
    public final CheckBox enableCheckBox;

    /**
     * Found by check_divider, directly after the checkbox.
     */
    @NonNull
    public final View checkboxDivider;

    /**
     * nameInput and valueInput come from name_input and value_input, the third and fourth lookups.
     */
    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText valueInput;

    /**
     * Found by delivery_tag_flow, while optionFlow below uses option_flow.
     */
    @NonNull
    public final MultiLineFlowLayout tagFlow;

    @NonNull
    public final MultiLineFlowLayout optionFlow;

    @NonNull
    public final RelativeLayout paramPanel;

    /**
     * The sections are resolved in order from param_section_one to param_section_four; any missing
     * one stops binding at that id.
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
     * The labels are looked up as title_text, subtitle_text, hint_text and then status_text; hint
     * comes before status here.
     */
    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView subtitleLabel;

    @NonNull
    public final TextView hintLabel;

    @NonNull
    public final TextView statusLabel;

    /**
     * top_divider and bottom_divider are the final two lookups, checked only once all other
     * children are found.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Stores the resolved views without checking them; bind is the only caller shown, and it
     * reaches this only after every lookup returned non-null.
     */
    private ViewMallListHomeDeliveryParamExpandBinding(@NonNull FrameLayout rootFrame,
                                                        @NonNull CheckBox enableCheckBox,
                                                        @NonNull View checkboxDivider,
                                                        @NonNull EditText nameInput,
                                                        @NonNull EditText valueInput,
                                                        @NonNull MultiLineFlowLayout tagFlow,
                                                        @NonNull MultiLineFlowLayout optionFlow,
                                                        @NonNull RelativeLayout paramPanel,
                                                        @NonNull FrameLayout sectionOne,
                                                        @NonNull FrameLayout sectionTwo,
                                                        @NonNull FrameLayout sectionThree,
                                                        @NonNull FrameLayout sectionFour,
                                                        @NonNull RecyclerView paramList,
                                                        @NonNull FrameLayout contentFrame,
                                                        @NonNull TextView titleLabel,
                                                        @NonNull TextView subtitleLabel,
                                                        @NonNull TextView hintLabel,
                                                        @NonNull TextView statusLabel,
                                                        @NonNull View topDivider,
                                                        @NonNull View bottomDivider) {
        this.rootFrame = rootFrame;
        this.enableCheckBox = enableCheckBox;
        this.checkboxDivider = checkboxDivider;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.tagFlow = tagFlow;
        this.optionFlow = optionFlow;
        this.paramPanel = paramPanel;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.paramList = paramList;
        this.contentFrame = contentFrame;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.hintLabel = hintLabel;
        this.statusLabel = statusLabel;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static ViewMallListHomeDeliveryParamExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallListHomeDeliveryParamExpandBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent,
                                                                     boolean attachToParent) {
        // attachToRoot is always false, so this returns the layout root itself; a given parent
        // only supplies layout params, and attaching is a separate step.
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_list_home_delivery_param_expand, parent, false);
        // parent must be non-null when this is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallListHomeDeliveryParamExpandBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left unchanged on failure, so the exception names
        // exactly the first missing view; views after it are never searched.
        int id = MallResources.ViewIds.enable_check;
        CheckBox enableCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (enableCheckBox != null) {
            id = MallResources.ViewIds.check_divider;
            View checkboxDivider = ViewBindings.findChildViewById(rootView, id);
            if (checkboxDivider != null) {
                id = MallResources.ViewIds.name_input;
                EditText nameInput = ViewBindings.findChildViewById(rootView, id);
                if (nameInput != null) {
                    id = MallResources.ViewIds.value_input;
                    EditText valueInput = ViewBindings.findChildViewById(rootView, id);
                    if (valueInput != null) {
                        id = MallResources.ViewIds.delivery_tag_flow;
                        MultiLineFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
                        if (tagFlow != null) {
                            id = MallResources.ViewIds.option_flow;
                            MultiLineFlowLayout optionFlow = ViewBindings.findChildViewById(rootView, id);
                            if (optionFlow != null) {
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
                                                        // A root of any type other than FrameLayout throws
                                                        // ClassCastException here, after all twelve
                                                        // preceding lookups succeeded.
                                                        FrameLayout contentFrame = (FrameLayout) rootView;
                                                        id = MallResources.ViewIds.title_text;
                                                        TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleLabel != null) {
                                                            id = MallResources.ViewIds.subtitle_text;
                                                            TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
                                                            if (subtitleLabel != null) {
                                                                id = MallResources.ViewIds.hint_text;
                                                                TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
                                                                if (hintLabel != null) {
                                                                    id = MallResources.ViewIds.status_text;
                                                                    TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
                                                                    if (statusLabel != null) {
                                                                        id = MallResources.ViewIds.top_divider;
                                                                        View topDivider = ViewBindings.findChildViewById(rootView, id);
                                                                        if (topDivider != null) {
                                                                            id = MallResources.ViewIds.bottom_divider;
                                                                            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                                                            if (bottomDivider != null) {
                                                                                // The root is passed first and again as the
                                                                                // fourteenth argument. The order must follow the
                                                                                // twenty constructor parameters, since many share a
                                                                                // type and a swap would still compile.
                                                                                return new ViewMallListHomeDeliveryParamExpandBinding(contentFrame, enableCheckBox, checkboxDivider, nameInput, valueInput, tagFlow, optionFlow, paramPanel, sectionOne, sectionTwo, sectionThree, sectionFour, paramList, contentFrame, titleLabel, subtitleLabel, hintLabel, statusLabel, topDivider, bottomDivider);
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
                }
            }
        }
        // Reached only after a null lookup. Example: if hint_text is absent, fourteen lookups
        // succeeded first, id holds hint_text, and the message ends with that view's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
