/*
 * Binds the atlas news-detail screen, which has a RelativeLayout root, a title bar, a header with
 * three images, several text fields for title, author, time, counts, status and source, an
 * expandable content text, a comment list and two expand views. bind resolves 24 children by id in
 * one fixed sequence and builds the holder only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id. Both inflate overloads route through bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.widget.NewsDetailAllCommentExpandView;
import cn.calsaza.uikit.ui.news.widget.NewsDetailAllReplyExpandView;
import cn.calsaza.uikit.ui.news.widget.NewsDetailTitleBar;
import cn.calsaza.uikit.ui.widget.ExpandableTextView;

public final class FragmentNewsDetailAtlasBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed publicly as rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * The comment and reply expand views are separate custom widget types, so neither can stand in
   * for the other.
   */
  @NonNull
  public final NewsDetailAllCommentExpandView commentExpandView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView commentCountText;

  /**
   * Typed as ExpandableTextView, unlike the other text fields here, which are plain TextViews.
   */
  @NonNull
  public final ExpandableTextView contentText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView replyCountText;

  @NonNull
  public final NewsDetailAllReplyExpandView replyExpandView;

  /**
   * Not found by id: bind fills it with the root cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final NewsDetailTitleBar titleBar;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewCountText;

  /**
   * Takes the root plus 25 views. Thirteen parameters are TextView, and others share ImageView or
   * RelativeLayout, so a swapped argument still compiles and binds the wrong view. The call in
   * bind must match this order exactly.
   */
  private FragmentNewsDetailAtlasBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull FrameLayout frameLayout,
      @NonNull ImageView firstImage, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout linearLayout, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull RelativeLayout actionLayout,
      @NonNull RelativeLayout bottomLayout,
      @NonNull NewsDetailAllCommentExpandView commentExpandView, @NonNull RecyclerView commentList,
      @NonNull TextView commentCountText, @NonNull ExpandableTextView contentText,
      @NonNull TextView likeText, @NonNull TextView replyCountText,
      @NonNull NewsDetailAllReplyExpandView replyExpandView,
      @NonNull RelativeLayout rootContainer, @NonNull TextView shareText,
      @NonNull TextView sourceText, @NonNull TextView statusText,
      @NonNull NewsDetailTitleBar titleBar, @NonNull TextView authorText,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull TextView viewCountText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.headerLayout = headerLayout;
    this.linearLayout = linearLayout;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.actionLayout = actionLayout;
    this.bottomLayout = bottomLayout;
    this.commentExpandView = commentExpandView;
    this.commentList = commentList;
    this.commentCountText = commentCountText;
    this.contentText = contentText;
    this.likeText = likeText;
    this.replyCountText = replyCountText;
    this.replyExpandView = replyExpandView;
    this.rootContainer = rootContainer;
    this.shareText = shareText;
    this.sourceText = sourceText;
    this.statusText = statusText;
    this.titleBar = titleBar;
    this.authorText = authorText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.viewCountText = viewCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the layout is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches later with addView, so the binding's root is this
    // layout's own top view; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentNewsDetailAtlas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailAtlasBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order the exception relies on: checkbox, images, layouts, title bar and
      // list, texts, then the two expand views.
      id = NewsResources.ViewIds.atlasCheckBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The three header images are looked up in order, first, second, then third.
      id = NewsResources.ViewIds.atlasFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasThirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // The four container layouts are looked up here. actionLayout comes last of them, after the
      // frame layout, although it sits elsewhere in the constructor's parameter order.
      id = NewsResources.ViewIds.atlasHeaderLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasBottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasFrameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasActionLayout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Title bar and comment list come after all containers, so a missing container is reported
      // before either of these.
      id = NewsResources.ViewIds.atlasTitleBar;
      NewsDetailTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasCommentList;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      // The text lookups start here, with title, author and time before the content text.
      id = NewsResources.ViewIds.atlasTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasAuthorText;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasTimeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The assignment casts the found view to ExpandableTextView, so a plain TextView under this
      // id throws ClassCastException instead of the missing-view exception.
      id = NewsResources.ViewIds.atlasContentText;
      ExpandableTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Counter and action texts follow: view count, like, share, comment count, reply count, then
      // status and source.
      id = NewsResources.ViewIds.atlasViewCountText;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasLikeText;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasShareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasCommentCountText;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasReplyCountText;
      TextView replyCountText = ViewBindings.findChildViewById(rootView, id);
      if (replyCountText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasSourceText;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      // The expand views are checked last, so a missing expand view is reported only when all 22
      // earlier children exist.
      id = NewsResources.ViewIds.atlasCommentExpandView;
      NewsDetailAllCommentExpandView commentExpandView = ViewBindings.findChildViewById(rootView, id);
      if (commentExpandView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasReplyExpandView;
      NewsDetailAllReplyExpandView replyExpandView = ViewBindings.findChildViewById(rootView, id);
      if (replyExpandView == null) {
        break missingId;
      }

      // The cast runs after all 24 lookups, so a wrong root type shows up only on an otherwise
      // complete layout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // The root appears twice, as rootView and as rootContainer, and the other arguments follow
      // the constructor's order, not the lookup order.
      return new FragmentNewsDetailAtlasBinding((RelativeLayout) rootView, checkBox, frameLayout,
          firstImage, headerLayout, linearLayout, secondImage, thirdImage, actionLayout, bottomLayout,
          commentExpandView, commentList, commentCountText, contentText, likeText, replyCountText,
          replyExpandView, rootContainer, shareText, sourceText, statusText, titleBar, authorText,
          timeText, titleText, viewCountText);
    }
    // For example, if both statusText and replyExpandView are missing, the break fires at the
    // status lookup, so only the status text's id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
