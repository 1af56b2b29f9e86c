/*
 * Wraps an inflated video news-detail layout whose root is a ScrollView and hands out typed
 * references to thirty of its descendant views. Both inflate overloads funnel into bind, which
 * looks each child up by id in a fixed order and builds the binding only once every lookup has
 * succeeded. The private constructor just stores those results. A missing child aborts binding
 * with a NullPointerException naming the first absent id, so a returned instance always has every
 * public field filled. Callers reach the views through the fields and attach or display the whole
 * tree through getRoot.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.ExpandableTextView;

/**
 * Every field is final and assigned once in the constructor, so the references reflect the view
 * tree exactly as bind found it; nothing is looked up again later.
 */
public final class ViewNewsDetailVideoBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which keeps its ScrollView type
   * visible to callers.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public view field here, the check boxes are non-null in practice because bind
   * reaches the constructor only after each lookup has returned a view.
   */
  @NonNull
  public final CheckBox checkBoxFirst;

  @NonNull
  public final CheckBox checkBoxSecond;

  @NonNull
  public final CheckBox checkBoxThird;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayoutFirst;

  @NonNull
  public final FrameLayout frameLayoutFirst;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final FrameLayout frameLayoutSecond;

  /**
   * Unlike its neighbours, relativeLayoutFirst is found under the control_panel id rather than a
   * video_ id. That is the same constant the player binding uses for its controlPanel field.
   */
  @NonNull
  public final RelativeLayout relativeLayoutFirst;

  @NonNull
  public final FrameLayout frameLayoutThird;

  @NonNull
  public final RelativeLayout relativeLayoutSecond;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final ExpandableTextView expandableTextView;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final TextView textViewFifth;

  @NonNull
  public final TextView textViewSixth;

  @NonNull
  public final TextView textViewSeventh;

  @NonNull
  public final TextView textViewEighth;

  @NonNull
  public final TextView textViewNinth;

  @NonNull
  public final TextView textViewTenth;

  @NonNull
  public final TextView textViewEleventh;

  @NonNull
  public final TextView textViewTwelfth;

  @NonNull
  public final TextView textViewThirteenth;

  @NonNull
  public final TextView textViewFourteenth;

  @NonNull
  public final TextView textViewFifteenth;

  @NonNull
  public final TextView textViewSixteenth;

  @NonNull
  public final TextView textViewSeventeenth;

  /**
   * Instances come only from bind, which passes one argument per field. Many parameters share the
   * TextView type, so a swapped argument would still compile and silently point a field at the
   * wrong view.
   */
  private ViewNewsDetailVideoBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkBoxFirst,
      @NonNull CheckBox checkBoxSecond, @NonNull CheckBox checkBoxThird,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayoutFirst,
      @NonNull FrameLayout frameLayoutFirst, @NonNull LinearLayout linearLayoutSecond,
      @NonNull FrameLayout frameLayoutSecond, @NonNull RelativeLayout relativeLayoutFirst,
      @NonNull FrameLayout frameLayoutThird, @NonNull RelativeLayout relativeLayoutSecond,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @NonNull TextView textViewFirst, @NonNull TextView textViewSecond,
      @NonNull ExpandableTextView expandableTextView, @NonNull TextView textViewThird,
      @NonNull TextView textViewFourth, @NonNull TextView textViewFifth,
      @NonNull TextView textViewSixth, @NonNull TextView textViewSeventh,
      @NonNull TextView textViewEighth, @NonNull TextView textViewNinth,
      @NonNull TextView textViewTenth, @NonNull TextView textViewEleventh,
      @NonNull TextView textViewTwelfth, @NonNull TextView textViewThirteenth,
      @NonNull TextView textViewFourteenth, @NonNull TextView textViewFifteenth,
      @NonNull TextView textViewSixteenth, @NonNull TextView textViewSeventeenth) {
    // Plain reference assignments, so changes made to a view elsewhere are seen through these
    // fields too.
    this.rootView = rootView;
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.checkBoxThird = checkBoxThird;
    this.imageView = imageView;
    this.linearLayoutFirst = linearLayoutFirst;
    this.frameLayoutFirst = frameLayoutFirst;
    this.linearLayoutSecond = linearLayoutSecond;
    this.frameLayoutSecond = frameLayoutSecond;
    this.relativeLayoutFirst = relativeLayoutFirst;
    this.frameLayoutThird = frameLayoutThird;
    this.relativeLayoutSecond = relativeLayoutSecond;
    this.recyclerView = recyclerView;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.expandableTextView = expandableTextView;
    this.textViewThird = textViewThird;
    this.textViewFourth = textViewFourth;
    this.textViewFifth = textViewFifth;
    this.textViewSixth = textViewSixth;
    this.textViewSeventh = textViewSeventh;
    this.textViewEighth = textViewEighth;
    this.textViewNinth = textViewNinth;
    this.textViewTenth = textViewTenth;
    this.textViewEleventh = textViewEleventh;
    this.textViewTwelfth = textViewTwelfth;
    this.textViewThirteenth = textViewThirteenth;
    this.textViewFourteenth = textViewFourteenth;
    this.textViewFifteenth = textViewFifteenth;
    this.textViewSixteenth = textViewSixteenth;
    this.textViewSeventeenth = textViewSeventeenth;
  }

  /**
   * Satisfies ViewBinding with a covariant ScrollView return type, so callers need no cast to use
   * scroll-specific methods.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the root's own layout_ attributes
   * get no layout params until the view is added to a container.
   */
  @NonNull
  public static ViewNewsDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static ViewNewsDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from that parent. It also makes inflate return the inflated root itself rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(NewsResources.LayoutIds.view_news_detail_video, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, so the binding's root is the inflated view
      // whether or not it was attached.
      parent.addView(root);
    }
    // This can throw if the inflated layout lacks any of the required children.
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, because the success path casts it. A different root type throws
   * ClassCastException, but only after all thirty child lookups have succeeded.
   */
  @NonNull
  public static ViewNewsDetailVideoBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    // A break skips all later lookups, so the order below decides which id is reported when
    // several are missing. For example, if the three check boxes are present and the image view is
    // absent, id holds video_image_view at the break and video_linear_layout_first is never
    // searched.
    missingId: {
      id = NewsResources.ViewIds.video_check_box_first;
      // findChildViewById searches the root's descendants and returns its generic result cast to
      // the declared local type. A view that has this id but a different class therefore raises
      // ClassCastException instead of taking the break.
      CheckBox checkBoxFirst = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_check_box_second;
      CheckBox checkBoxSecond = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSecond == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_check_box_third;
      CheckBox checkBoxThird = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxThird == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_linear_layout_first;
      LinearLayout linearLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_frame_layout_first;
      FrameLayout frameLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_linear_layout_second;
      LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecond == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_frame_layout_second;
      FrameLayout frameLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSecond == null) {
        break missingId;
      }

      // This lookup uses the shared control_panel constant, and the view found becomes
      // relativeLayoutFirst.
      id = NewsResources.ViewIds.control_panel;
      RelativeLayout relativeLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_frame_layout_third;
      FrameLayout frameLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutThird == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_relative_layout_second;
      RelativeLayout relativeLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSecond == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_first;
      TextView textViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_second;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_expandable_text_view;
      ExpandableTextView expandableTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandableTextView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_third;
      TextView textViewThird = ViewBindings.findChildViewById(rootView, id);
      if (textViewThird == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_fourth;
      TextView textViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_fifth;
      TextView textViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFifth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_sixth;
      TextView textViewSixth = ViewBindings.findChildViewById(rootView, id);
      if (textViewSixth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_seventh;
      TextView textViewSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeventh == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_eighth;
      TextView textViewEighth = ViewBindings.findChildViewById(rootView, id);
      if (textViewEighth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_ninth;
      TextView textViewNinth = ViewBindings.findChildViewById(rootView, id);
      if (textViewNinth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_tenth;
      TextView textViewTenth = ViewBindings.findChildViewById(rootView, id);
      if (textViewTenth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_eleventh;
      TextView textViewEleventh = ViewBindings.findChildViewById(rootView, id);
      if (textViewEleventh == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_twelfth;
      TextView textViewTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwelfth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_thirteenth;
      TextView textViewThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirteenth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_fourteenth;
      TextView textViewFourteenth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourteenth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_fifteenth;
      TextView textViewFifteenth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFifteenth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_text_view_sixteenth;
      TextView textViewSixteenth = ViewBindings.findChildViewById(rootView, id);
      if (textViewSixteenth == null) {
        break missingId;
      }

      // This is the last required lookup; getting past it means all thirty views were found.
      id = NewsResources.ViewIds.video_text_view_seventeenth;
      TextView textViewSeventeenth = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeventeenth == null) {
        break missingId;
      }

      // This is the only success path. The ScrollView cast happens here, and the argument order
      // must match the constructor's parameter order one for one.
      return new ViewNewsDetailVideoBinding((ScrollView) rootView, checkBoxFirst, checkBoxSecond,
          checkBoxThird, imageView, linearLayoutFirst, frameLayoutFirst, linearLayoutSecond,
          frameLayoutSecond, relativeLayoutFirst, frameLayoutThird, relativeLayoutSecond,
          recyclerView, textViewFirst, textViewSecond, expandableTextView, textViewThird,
          textViewFourth, textViewFifth, textViewSixth, textViewSeventh, textViewEighth,
          textViewNinth, textViewTenth, textViewEleventh, textViewTwelfth, textViewThirteenth,
          textViewFourteenth, textViewFifteenth, textViewSixteenth, textViewSeventeenth);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id
    // has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers of bind and
    // inflate never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
