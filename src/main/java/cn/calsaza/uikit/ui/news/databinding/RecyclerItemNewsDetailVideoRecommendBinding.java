/*
 * Wraps an inflated video recommendation item: a RelativeLayout root with one ImageView, one
 * LinearLayout and eight TextViews. bind looks the ten views up in a fixed order and keeps the
 * current id, so the first missing view is named in a NullPointerException. It calls the private
 * constructor only when all ten are present. Both inflate methods build the recommend layout and
 * finish in bind.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class RecyclerItemNewsDetailVideoRecommendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * textView1 to textView5 come from recommend_text_first to recommend_text_fifth.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    /**
     * textView6 and textView7 use video_shared_text_first and video_shared_text_second, ids that
     * the play-video item binding also looks up.
     */
    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    /**
     * Bound from recommend_text_eighth, which is looked up last.
     */
    @NonNull
    public final TextView textView8;

    /**
     * The first text parameter is named textView but fills textView1. Callers must pass the ten
     * views in this exact order, as bind does.
     */
    private RecyclerItemNewsDetailVideoRecommendBinding(@NonNull RelativeLayout rootView,
                                                            @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
                                                            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
                                                            @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
                                                            @NonNull TextView textView7, @NonNull TextView textView8) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        // textView is the parameter bound from recommend_text_first.
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemNewsDetailVideoRecommendBinding bind(@NonNull View rootView) {
        // The lookup order is image, layout, then the eight texts. For example, if the image and
        // layout exist but recommend_text_first does not, id holds that id when control reaches
        // the throw, and the message names it.
        int id = NewsResources.ViewIds.recommend_image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = NewsResources.ViewIds.recommend_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = NewsResources.ViewIds.recommend_text_first;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = NewsResources.ViewIds.recommend_text_second;
                    TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = NewsResources.ViewIds.recommend_text_third;
                        TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                        if (textView3 != null) {
                            id = NewsResources.ViewIds.recommend_text_fourth;
                            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                            if (textView4 != null) {
                                id = NewsResources.ViewIds.recommend_text_fifth;
                                TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                                if (textView5 != null) {
                                    // These are the same shared ids as in the play-video item, so
                                    // renaming them in one layout affects both bindings.
                                    id = NewsResources.ViewIds.video_shared_text_first;
                                    TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView6 != null) {
                                        id = NewsResources.ViewIds.video_shared_text_second;
                                        TextView textView7 = ViewBindings.findChildViewById(rootView, id);
                                        if (textView7 != null) {
                                            id = NewsResources.ViewIds.recommend_text_eighth;
                                            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
                                            // This is the last check; bind returns only when all
                                            // ten views are found.
                                            if (textView8 != null) {
                                                return new RecyclerItemNewsDetailVideoRecommendBinding((RelativeLayout) rootView,
                                                        imageView, linearLayout, textView, textView2, textView3, textView4,
                                                        textView5, textView6, textView7, textView8);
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
        // Reached after any null lookup; getResourceName converts the stored id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemNewsDetailVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout params from the XML are not applied, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsDetailVideoRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = NewsResources.LayoutIds.recycler_item_news_detail_video_recommend;
        // attachToRoot stays false so the returned view is the item root rather than parent, which
        // is what bind must receive.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
