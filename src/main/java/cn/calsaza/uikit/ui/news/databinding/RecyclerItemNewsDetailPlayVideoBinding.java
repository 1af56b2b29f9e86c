/*
 * Wraps the inflated play-video detail item: a RelativeLayout root whose descendants are six
 * ImageViews, a CheckBox, five LinearLayouts, a FrameLayout, nine TextViews and a JzvdStdTikTok
 * player. bind resolves all twenty-three views in one fixed order. It stops at the first id that
 * has no view and throws NullPointerException naming it, and it calls the private constructor only
 * when all are found. Both inflate methods build the play-video layout and end in bind, so every
 * field of a returned instance is non-null.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.videoPlayer.JzvdStdTikTok;

public final class RecyclerItemNewsDetailPlayVideoBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root it is given to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * imageFirst through imageFifth come from play_video_image_first to play_video_image_fifth and
     * are looked up before checkBox.
     */
    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final ImageView imageFourth;

    @NonNull
    public final ImageView imageFifth;

    /**
     * checkBox is looked up between imageFifth and imageSixth, matching the constructor's
     * parameter order.
     */
    @NonNull
    public final CheckBox checkBox;

    /**
     * Bound from play_video_image_sixth. Unlike the other images, it comes after checkBox in both
     * the lookup chain and the constructor.
     */
    @NonNull
    public final ImageView imageSixth;

    /**
     * The five LinearLayouts are bound from play_video_layout_first to play_video_layout_fifth.
     */
    @NonNull
    public final LinearLayout linearLayoutFirst;

    @NonNull
    public final LinearLayout linearLayoutSecond;

    @NonNull
    public final LinearLayout linearLayoutThird;

    @NonNull
    public final LinearLayout linearLayoutFourth;

    @NonNull
    public final LinearLayout linearLayoutFifth;

    /**
     * Bound from play_video_frame, looked up after the five layouts and before the text views.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * textView1 to textView5 map to play_video_text_first to play_video_text_fifth.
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
     * textView6 and textView7 use video_shared_text_first and video_shared_text_second, the same
     * ids the video recommend item binds to its own textView6 and textView7.
     */
    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    /**
     * textView8 and textView9 map to play_video_text_eighth and play_video_text_ninth.
     */
    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    /**
     * Bound from play_video_player. It is the last view checked, so a missing player is reported
     * only after every other view was found.
     */
    @NonNull
    public final JzvdStdTikTok videoPlayer;

    private RecyclerItemNewsDetailPlayVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageFirst,
                                                       @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull ImageView imageFourth,
                                                       @NonNull ImageView imageFifth, @NonNull CheckBox checkBox, @NonNull ImageView imageSixth,
                                                       @NonNull LinearLayout linearLayoutFirst, @NonNull LinearLayout linearLayoutSecond,
                                                       @NonNull LinearLayout linearLayoutThird, @NonNull LinearLayout linearLayoutFourth,
                                                       @NonNull LinearLayout linearLayoutFifth, @NonNull FrameLayout frameLayout,
                                                       @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
                                                       @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
                                                       @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
                                                       @NonNull JzvdStdTikTok videoPlayer) {
        // Stores each reference in its matching field with no further checks; bind has already
        // done them.
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.checkBox = checkBox;
        this.imageSixth = imageSixth;
        this.linearLayoutFirst = linearLayoutFirst;
        this.linearLayoutSecond = linearLayoutSecond;
        this.linearLayoutThird = linearLayoutThird;
        this.linearLayoutFourth = linearLayoutFourth;
        this.linearLayoutFifth = linearLayoutFifth;
        this.frameLayout = frameLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout; this is the same object bind
     * received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Each step stores the next id in id, looks the view up beneath rootView, and descends one
     * level only if the view was found. Any null falls out of every level to the throw at the end.
     * For example, if all images and the check box exist but play_video_layout_third does not, the
     * chain stops at that lookup and the message names play_video_layout_third.
     */
    @NonNull
    public static RecyclerItemNewsDetailPlayVideoBinding bind(@NonNull View rootView) {
        // id always holds the id being tried, so after a miss it still names the view that was not
        // found.
        int id = NewsResources.ViewIds.play_video_image_first;
        ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
        if (imageFirst != null) {
            id = NewsResources.ViewIds.play_video_image_second;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond != null) {
                id = NewsResources.ViewIds.play_video_image_third;
                ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
                if (imageThird != null) {
                    id = NewsResources.ViewIds.play_video_image_fourth;
                    ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
                    if (imageFourth != null) {
                        id = NewsResources.ViewIds.play_video_image_fifth;
                        ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
                        if (imageFifth != null) {
                            // The check box is fetched between the fifth and sixth images. Moving
                            // a lookup changes which missing view is reported first, but not the
                            // result when all views exist.
                            id = NewsResources.ViewIds.play_video_check_box;
                            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                            if (checkBox != null) {
                                id = NewsResources.ViewIds.play_video_image_sixth;
                                ImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
                                if (imageSixth != null) {
                                    // The layouts are checked in order, first to fifth, and the
                                    // first null among them ends the chain.
                                    id = NewsResources.ViewIds.play_video_layout_first;
                                    LinearLayout linearLayoutFirst = ViewBindings.findChildViewById(rootView, id);
                                    if (linearLayoutFirst != null) {
                                        id = NewsResources.ViewIds.play_video_layout_second;
                                        LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
                                        if (linearLayoutSecond != null) {
                                            id = NewsResources.ViewIds.play_video_layout_third;
                                            LinearLayout linearLayoutThird = ViewBindings.findChildViewById(rootView, id);
                                            if (linearLayoutThird != null) {
                                                id = NewsResources.ViewIds.play_video_layout_fourth;
                                                LinearLayout linearLayoutFourth = ViewBindings.findChildViewById(rootView, id);
                                                if (linearLayoutFourth != null) {
                                                    id = NewsResources.ViewIds.play_video_layout_fifth;
                                                    LinearLayout linearLayoutFifth = ViewBindings.findChildViewById(rootView, id);
                                                    if (linearLayoutFifth != null) {
                                                        id = NewsResources.ViewIds.play_video_frame;
                                                        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (frameLayout != null) {
                                                            // From here the nine text views are checked.
                                                            // Reaching this point means all thirteen earlier
                                                            // views were found.
                                                            id = NewsResources.ViewIds.play_video_text_first;
                                                            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (textView1 != null) {
                                                                id = NewsResources.ViewIds.play_video_text_second;
                                                                TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (textView2 != null) {
                                                                    id = NewsResources.ViewIds.play_video_text_third;
                                                                    TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (textView3 != null) {
                                                                        id = NewsResources.ViewIds.play_video_text_fourth;
                                                                        TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView4 != null) {
                                                                            id = NewsResources.ViewIds.play_video_text_fifth;
                                                                            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView5 != null) {
                                                                                // These ids are also looked up in the video
                                                                                // recommend item, so changing them touches both
                                                                                // layouts.
                                                                                id = NewsResources.ViewIds.video_shared_text_first;
                                                                                TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView6 != null) {
                                                                                    id = NewsResources.ViewIds.video_shared_text_second;
                                                                                    TextView textView7 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView7 != null) {
                                                                                        id = NewsResources.ViewIds.play_video_text_eighth;
                                                                                        TextView textView8 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView8 != null) {
                                                                                            // This is the twenty-second of twenty-three lookups;
                                                                                            // only the player remains after it.
                                                                                            id = NewsResources.ViewIds.play_video_text_ninth;
                                                                                            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textView9 != null) {
                                                                                                // The generic lookup returns the player typed as
                                                                                                // JzvdStdTikTok, so a view of another class under
                                                                                                // this id throws ClassCastException at this
                                                                                                // assignment.
                                                                                                id = NewsResources.ViewIds.play_video_player;
                                                                                                JzvdStdTikTok videoPlayer = ViewBindings.findChildViewById(rootView, id);
                                                                                                // All twenty-three views exist here, and this is the
                                                                                                // only path that returns.
                                                                                                if (videoPlayer != null) {
                                                                                                    // Casting the root to RelativeLayout throws
                                                                                                    // ClassCastException if the layout root is of
                                                                                                    // another type.
                                                                                                    return new RecyclerItemNewsDetailPlayVideoBinding((RelativeLayout) rootView,
                                                                                                            imageFirst, imageSecond, imageThird, imageFourth, imageFifth,
                                                                                                            checkBox, imageSixth, linearLayoutFirst, linearLayoutSecond,
                                                                                                            linearLayoutThird, linearLayoutFourth, linearLayoutFifth,
                                                                                                            frameLayout, textView1, textView2, textView3, textView4,
                                                                                                            textView5, textView6, textView7, textView8, textView9,
                                                                                                            videoPlayer);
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into a
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemNewsDetailPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root's layout params from
        // the XML are not applied, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsDetailPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = NewsResources.LayoutIds.recycler_item_news_detail_play_video;
        // attachToRoot is always false, so parent, if given, only supplies layout params.
        // Attaching is done by addView so that bind gets the item root rather than parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws when the root has already been added
        // to parent.
        return bind(root);
    }
}
