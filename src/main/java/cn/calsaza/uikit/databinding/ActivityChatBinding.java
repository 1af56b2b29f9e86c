/*
 * Binds the chat screen layout to typed final fields: the message list inside a refresh layout,
 * the input bar with its text field and toggles, the face panel, the more table and the voice
 * record views. The inflate overloads create the layout and pass its root to bind. bind runs 24
 * child lookups in a fixed order and throws NullPointerException naming the first id it cannot
 * find. The root must be a LinearLayout, because it fills both rootView and bottomLayout. Several
 * fields take ids with different names, so a field's name is not always its id in the layout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.CommentLayout;
import cn.calsaza.uikit.ui.widget.FaceEditText;
import cn.calsaza.uikit.ui.widget.face.FaceView;
import cn.calsaza.uikit.ui.widget.record.RecordHintView;
import cn.calsaza.uikit.ui.widget.record.RecordView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

public final class ActivityChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * First in the lookup order, so its id is reported whenever it is missing, however many other
     * children are also absent.
     */
    @NonNull
    public final CheckBox voiceToggle;

    @NonNull
    public final CheckBox emojiToggle;

    /**
     * Typed as plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View leftDivider;

    @NonNull
    public final View rightDivider;

    @NonNull
    public final FaceEditText inputEdit;

    @NonNull
    public final FaceView faceView;

    @NonNull
    public final FrameLayout faceContainer;

    /**
     * Filled from the view whose id is AppResources.ViewIds.backImage.
     */
    @NonNull
    public final ImageView addButton;

    @NonNull
    public final CheckBox moreToggle;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final FrameLayout recordContainer;

    @NonNull
    public final CommentLayout commentLayout;

    @NonNull
    public final RelativeLayout inputBar;

    @NonNull
    public final TableLayout moreTable;

    /**
     * The same object as rootView. bind assigns the root here rather than finding a child, so no
     * layout id belongs to this field.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView messageList;

    /**
     * Its type comes from the SmartRefreshLayout library, so the view with this id in the layout
     * must be that class or a subclass.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Filled from the view whose id is AppResources.ViewIds.chatTitleText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView sendText;

    /**
     * Filled from the view whose id is AppResources.ViewIds.recordCancelText.
     */
    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RecordView recordView;

    @NonNull
    public final RecordHintView recordHintView;

    /**
     * Only bind calls this constructor, and it takes 26 positional arguments in field order. Three
     * CheckBoxes, two Views, two ImageViews, two FrameLayouts, three LinearLayouts counting the
     * root, and five TextViews share types, so any swap within a type would compile and bind the
     * wrong view.
     */
    private ActivityChatBinding(@NonNull LinearLayout rootView,
                                @NonNull CheckBox voiceToggle,
                                @NonNull CheckBox emojiToggle,
                                @NonNull View leftDivider,
                                @NonNull View rightDivider,
                                @NonNull FaceEditText inputEdit,
                                @NonNull FaceView faceView,
                                @NonNull FrameLayout faceContainer,
                                @NonNull ImageView addButton,
                                @NonNull CheckBox moreToggle,
                                @NonNull ImageView moreButton,
                                @NonNull LinearLayout moreLayout,
                                @NonNull FrameLayout recordContainer,
                                @NonNull CommentLayout commentLayout,
                                @NonNull RelativeLayout inputBar,
                                @NonNull TableLayout moreTable,
                                @NonNull LinearLayout bottomLayout,
                                @NonNull RecyclerView messageList,
                                @NonNull SmartRefreshLayout refreshLayout,
                                @NonNull TextView titleText,
                                @NonNull TextView subtitleText,
                                @NonNull TextView sendText,
                                @NonNull TextView cancelText,
                                @NonNull TextView hintText,
                                @NonNull RecordView recordView,
                                @NonNull RecordHintView recordHintView) {
        this.rootView = rootView;
        this.voiceToggle = voiceToggle;
        this.emojiToggle = emojiToggle;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.inputEdit = inputEdit;
        this.faceView = faceView;
        this.faceContainer = faceContainer;
        this.addButton = addButton;
        this.moreToggle = moreToggle;
        this.moreButton = moreButton;
        this.moreLayout = moreLayout;
        this.recordContainer = recordContainer;
        this.commentLayout = commentLayout;
        this.inputBar = inputBar;
        this.moreTable = moreTable;
        this.bottomLayout = bottomLayout;
        this.messageList = messageList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.sendText = sendText;
        this.cancelText = cancelText;
        this.hintText = hintText;
        this.recordView = recordView;
        this.recordHintView = recordHintView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params until the caller
        // adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build layout params from
        // the parent without adding the view. When attachToParent is true, the add follows below
        // and needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.activityChat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws with the root already attached to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // In this labeled block, each break skips the return and reaches the throw at the end,
        // with id still holding the lookup that failed. With 24 lookups, only the first missing id
        // in this order is ever reported; a layout lacking both faceView and hintText names
        // faceView.
        missingId: {
            id = AppResources.ViewIds.voiceToggle;
            CheckBox voiceToggle = ViewBindings.findChildViewById(rootView, id);
            if (voiceToggle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.emojiToggle;
            CheckBox emojiToggle = ViewBindings.findChildViewById(rootView, id);
            if (emojiToggle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.leftDivider;
            View leftDivider = ViewBindings.findChildViewById(rootView, id);
            if (leftDivider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.rightDivider;
            View rightDivider = ViewBindings.findChildViewById(rootView, id);
            if (rightDivider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.inputEdit;
            // The generic result of findChildViewById is cast to FaceEditText on assignment. A
            // view with this id but another class throws ClassCastException, not the missing-id
            // message.
            FaceEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = AppResources.ViewIds.faceView;
            FaceView faceView = ViewBindings.findChildViewById(rootView, id);
            if (faceView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.faceContainer;
            FrameLayout faceContainer = ViewBindings.findChildViewById(rootView, id);
            if (faceContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.backImage;
            // The id used here is backImage, not one named after this field. Renaming either side
            // needs the other changed to match.
            ImageView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.moreToggle;
            CheckBox moreToggle = ViewBindings.findChildViewById(rootView, id);
            if (moreToggle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.moreButton;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.moreLayout;
            LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.recordContainer;
            FrameLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
            if (recordContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.commentLayout;
            CommentLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.inputBar;
            RelativeLayout inputBar = ViewBindings.findChildViewById(rootView, id);
            if (inputBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.moreTable;
            TableLayout moreTable = ViewBindings.findChildViewById(rootView, id);
            if (moreTable == null) {
                break missingId;
            }

            // findChildViewById searches only below the root and never returns the root itself,
            // which is why the root is cast instead. id still holds moreTable's value, and a root
            // that is not a LinearLayout throws ClassCastException after fifteen lookups have
            // passed.
            LinearLayout bottomLayout = (LinearLayout) rootView;

            id = AppResources.ViewIds.messageList;
            RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = AppResources.ViewIds.refreshLayout;
            // The cast to SmartRefreshLayout happens on assignment, so a different refresh widget
            // under this id throws ClassCastException.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chatTitleText;
            // The chatTitleText id, not a titleText id, is what this field needs in the layout.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sendText;
            TextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.recordCancelText;
            // The recordCancelText id, not cancelText, is what fills this field.
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.recordView;
            RecordView recordView = ViewBindings.findChildViewById(rootView, id);
            if (recordView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.recordHintView;
            // Last lookup. Reaching the return below means every field has a non-null view, which
            // keeps the @NonNull annotations on the fields true.
            RecordHintView recordHintView = ViewBindings.findChildViewById(rootView, id);
            if (recordHintView == null) {
                break missingId;
            }

            // The second cast of rootView always succeeds once the cast for bottomLayout has
            // passed. bottomLayout is passed seventeenth, after moreTable, matching its parameter
            // position.
            return new ActivityChatBinding((LinearLayout) rootView, voiceToggle, emojiToggle,
                    leftDivider, rightDivider, inputEdit, faceView, faceContainer, addButton, moreToggle,
                    moreButton, moreLayout, recordContainer, commentLayout, inputBar, moreTable, bottomLayout,
                    messageList, refreshLayout, titleText, subtitleText, sendText, cancelText, hintText,
                    recordView, recordHintView);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if no resource has that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
