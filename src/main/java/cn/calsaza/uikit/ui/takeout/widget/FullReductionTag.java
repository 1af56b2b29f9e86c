/*
 * Provides a small tag view that shows one line of discount text, plus two static builders for row
 * items. The instance inflates its layout into itself at construction, and setFullReduction shows
 * or hides the whole tag depending on whether the text is empty. create sets the text and
 * LinearLayout params with a 5dp right margin, so the tag suits a horizontal LinearLayout row.
 * createLabel builds a separate LinearLayout with an optional thin divider followed by a 10sp
 * coloured label.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.widget.NoSpaceTextView;

public class FullReductionTag extends FrameLayout {

    /**
     * Set once in initView. It is the only child whose content changes later.
     */
    private TextView fullReductionText;

    public FullReductionTag(Context context) {
        // Every constructor ends in the three-argument one, so the layout is inflated whichever
        // one is used.
        this(context, null);
    }

    public FullReductionTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullReductionTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The tag is hidden right away when reductionText is null or empty. The params type means it
     * must be added to a LinearLayout.
     */
    public static FullReductionTag create(Context context, String reductionText) {
        FullReductionTag reductionTag = new FullReductionTag(context);
        reductionTag.setFullReduction(reductionText);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A 5dp gap to the right separates this tag from the next one in a row.
        layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 5f), 0);

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        reductionTag.setLayoutParams(layoutParams);
        return reductionTag;
    }

    /**
     * Returns a container whose height matches its parent and whose children are centred
     * vertically. When fill is true, a divider comes before the text, so only labels after the
     * first in a row should pass true.
     */
    public static ViewGroup createLabel(Context context, String text, boolean fill) {
        LinearLayout container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (fill) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#FFFFD6D4"));
            LinearLayout.LayoutParams dividerLayout = new LinearLayout.LayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The divider is 0.5dp wide and 7dp tall, with 3dp on each side, converted to pixels
            // through DensityUtil.
            dividerLayout.setMargins(DensityUtil.dp2px(context, 3f), 0, DensityUtil.dp2px(context, 3f), 0);
            dividerLayout.height = DensityUtil.dp2px(context, 7f);
            dividerLayout.width = DensityUtil.dp2px(context, 0.5f);
            container.addView(divider, dividerLayout);
        }

        TextView labelText = new NoSpaceTextView(context);
        labelText.setTextColor(Color.parseColor("#FFFF4444"));
        labelText.setTextSize(Dimension.SP, 10);
        labelText.setText(text);
        LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The label keeps 4dp of horizontal spacing on each side, whether or not a divider comes
        // before it.
        textLayout.setMargins(DensityUtil.dp2px(context, 4f), 0, DensityUtil.dp2px(context, 4f), 0);
        textLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.addView(labelText, textLayout);
        return container;
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout as this FrameLayout's content.
        View view = layoutInflater.inflate(TakeoutResources.LayoutIds.layoutFullReductionTag, this);
        fullReductionText = view.findViewById(TakeoutResources.ViewIds.tvFullReduction);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Both set GONE, so the tag takes no space and
     * keeps its old text. Any other value makes the tag visible and sets the text.
     */
    public void setFullReduction(String fullReduction) {
        if (TextUtils.isEmpty(fullReduction)) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            fullReductionText.setText(fullReduction);
        }
    }
}
