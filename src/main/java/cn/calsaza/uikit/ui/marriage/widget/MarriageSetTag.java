/*
 * Small coloured label that holds one line of text and is built through two factories. create
 * picks one of three colour and background styles from a position, so a row of tags cycles through
 * the styles. createSingle always uses the third style. Both factories add right-hand spacing
 * meant for a horizontal LinearLayout. An empty or null text hides the tag instead of showing an
 * empty badge.
 */
package cn.calsaza.uikit.ui.marriage.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.marriage.MarriageResources;

public class MarriageSetTag extends FrameLayout {

    private TextView tagText;

    public MarriageSetTag(Context context) {
        this(context, null);
    }

    public MarriageSetTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarriageSetTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context)
                .inflate(MarriageResources.Layout2.marriageSetTag, this);

        // Inflated with this as root, so tagText sits inside this FrameLayout.
        tagText = inflate.findViewById(MarriageResources.Id.marriageSetTagText);
    }

    public static MarriageSetTag createSingle(Context context, String tag) {
        MarriageSetTag marriageSetTag = new MarriageSetTag(context);
        marriageSetTag.setSingleMarriageSetTag(tag);

        // Margin params are built first and copied into LinearLayout params so the 5 dp right
        // margin carries over; the width and height assignments below restate WRAP_CONTENT.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DensityUtil.dp2px(context, 5), 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lp);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        marriageSetTag.setLayoutParams(params);
        return marriageSetTag;
    }

    /**
     * position chooses the style: tags at positions 0, 1, 2 and 3 get the first, second, third,
     * then first style again.
     */
    public static MarriageSetTag create(Context context, String tag, int position) {
        MarriageSetTag marriageSetTag = new MarriageSetTag(context);
        marriageSetTag.bindText(position, tag);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DensityUtil.dp2px(context, 5), 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lp);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        marriageSetTag.setLayoutParams(params);
        return marriageSetTag;
    }

    private void bindText(int position, String tag) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the tag; any other text makes
        // it visible.
        if (TextUtils.isEmpty(tag)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        tagText.setText(tag);
        // Cycle through three tag styles by position
        switch (position % 3) {
            case 0: {
                tagText.setTextColor(Color.parseColor("#ffffffff"));
                tagText.setBackgroundResource(MarriageResources.DrawableRes2.marriageSetTagBgFirst);
                break;
            }
            case 1: {
                tagText.setTextColor(Color.parseColor("#ffffffff"));
                tagText.setBackgroundResource(MarriageResources.DrawableRes2.marriageSetTagBgSecond);
                break;
            }
            case 2: {
                tagText.setTextColor(Color.parseColor("#fff93a4d"));
                tagText.setBackgroundResource(MarriageResources.DrawableRes2.marriageSetTagBgThird);
                break;
            }
        }
    }

    private void setSingleMarriageSetTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        tagText.setText(tag);
        // Same colour and background as the third case of bindText.
        tagText.setTextColor(Color.parseColor("#fff93a4d"));
        tagText.setBackgroundResource(MarriageResources.DrawableRes2.marriageSetTagBgThird);
    }
}
