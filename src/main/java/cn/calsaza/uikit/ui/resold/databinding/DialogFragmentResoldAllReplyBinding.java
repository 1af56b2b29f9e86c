/*
 * Binds a dialog layout that shows all replies, with a ShadowLayout root, to typed fields. inflate
 * inflates the layout and passes its root to bind. bind requires five views: a loading footer, a
 * reply recycler list, a refresh layout and two text views. It throws a NullPointerException
 * naming the first one it cannot find. The constructor then fills four more fields from res.R ids,
 * and bind does not test those four.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 全部回复对话框.
 */
public final class DialogFragmentResoldAllReplyBinding implements ViewBinding {
    /**
     * Holds the ShadowLayout that bind cast from the root; getRoot returns it.
     */
    @NonNull
    private final ShadowLayout rootLayout;

    /**
     * One of the four fields that the constructor looks up by res.R id.
     */
    @NonNull
    public final SmartRefreshLayout loadMoreFooter;

    @NonNull
    public final RecyclerView rvReply;

    @NonNull
    public final TextView tvAllReplyCount;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final LoadingFooter loadingFooter;

    /**
     * Found under the replyRecyclerView id.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * firstText and secondText come from the replyFirstText and replySecondText ids.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Gets the five views that bind already found; the four lookups at the end search the same
     * root.
     */
    private DialogFragmentResoldAllReplyBinding(@NonNull ShadowLayout rootLayout,
            @NonNull LoadingFooter loadingFooter, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.loadingFooter = loadingFooter;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.loadMoreFooter = ViewBindings.findChildViewById(rootLayout, res.R.id.loadMoreFooter);
        // rvReply and the two text views below are searched by res.R ids, not by the R2 ids that
        // bind uses.
        this.rvReply = ViewBindings.findChildViewById(rootLayout, res.R.id.rvReply);
        this.tvAllReplyCount = ViewBindings.findChildViewById(rootLayout, res.R.id.tvAllReplyCount);
        this.tvReply = ViewBindings.findChildViewById(rootLayout, res.R.id.tvReply);
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        // Returns the ShadowLayout root, not a plain View, so callers can use its type directly.
        return rootLayout;
    }

    @NonNull
    public static DialogFragmentResoldAllReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentResoldAllReplyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout params, and the root is added below
        // only when attachToParent is true.
        View root = inflater.inflate(R2.LayoutIds.dialogFragmentResoldAllReply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ShadowLayout, because it is cast once all five lookups succeed.
     */
    @NonNull
    public static DialogFragmentResoldAllReplyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id changes before each lookup. For example, if the loading footer and recycler list are
        // found but the refresh layout is not, the break leaves id at R2.ViewIds.refreshLayout and
        // the two text views are never searched.
        missingId: {
            id = R2.ViewIds.loadingFooter;
            LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadingFooter == null) {
                break missingId;
            }

            id = R2.ViewIds.replyRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R2.ViewIds.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.replyFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R2.ViewIds.replySecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // Reached only when all five required views were found.
            return new DialogFragmentResoldAllReplyBinding((ShadowLayout) rootView, loadingFooter,
                    recyclerView, refreshLayout, firstText, secondText);
        }
        // The message carries the resource name of the first missing view; the
        // NullPointerException replaces any return value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
