/*
 * A small frame layout that inflates a tag layout into itself and shows one text label, hiding
 * itself when the text is empty. create is the only caller of the private text setter, so the
 * label is fixed when the view is built. create also gives the view wrap-content LinearLayout
 * params with a 7dp right margin.
 */
package cn.calsaza.uikit.ui.homemaking.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;

/**
 * 首页-家政-商家标签
 */
public class HomeMakingBusinessTag extends FrameLayout {

  /** 标签文本 */
  private TextView tagText;

  public HomeMakingBusinessTag(Context context) {
    this(context, null);
  }

  public HomeMakingBusinessTag(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomeMakingBusinessTag(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView(context);
  }

  /**
   * 初始化
   */
  private void initView(Context context) {
    // Passing this as the root attaches the inflated layout to this FrameLayout and returns this,
    // so the lookup below searches the freshly inflated children.
    View tagLayout = LayoutInflater.from(context)
        .inflate(HomeMakingResource.Layout2.wa, this);
    tagText = tagLayout.findViewById(HomeMakingResource.Id.Wq);
  }

  /**
   * 设置文本
   */
  private void setHomeMakingBusinessTag(String tag) {
    // TextUtils.isEmpty is true for both null and empty text, and either case hides the whole view
    // rather than showing an empty tag.
    if (TextUtils.isEmpty(tag)) {
      setVisibility(GONE);
    } else {
      setVisibility(VISIBLE);
      tagText.setText(tag);
    }
  }

  public static HomeMakingBusinessTag create(Context context, String tag) {
    HomeMakingBusinessTag tagLayout = new HomeMakingBusinessTag(context);
    tagLayout.setHomeMakingBusinessTag(tag);

    ViewGroup.MarginLayoutParams marginLayoutParams =
        new ViewGroup.MarginLayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
    // dp2px converts 7dp into pixels for the current screen density, and only the right margin is
    // set.
    marginLayoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 7f), 0);

    // The LinearLayout params copy constructor keeps the margins set above. Width and height are
    // then set to WRAP_CONTENT again explicitly.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
    tagLayout.setLayoutParams(layoutParams);

    return tagLayout;
  }
}
