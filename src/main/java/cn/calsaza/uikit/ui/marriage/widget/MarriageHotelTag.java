/*
 * Builds one small tag view: create sets the text, a 10sp size and 3dp side padding, picks a text
 * color and background from the position modulo three, and gives the tag wrap-content margin
 * params with a 5dp end margin, so tags placed in a row keep a gap between them.
 */
package cn.calsaza.uikit.ui.marriage.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.marriage.MarriageResources;

/**
 * One flag of a selected hotel card; the position picks one of the three tag styles that the set
 * tags use, so neighbouring flags differ.
 */
public class MarriageHotelTag extends AppCompatTextView {

    public MarriageHotelTag(Context context) {
        super(context);
    }

    public static MarriageHotelTag create(Context context, String text, int position) {
        MarriageHotelTag tag = new MarriageHotelTag(context);
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int padding = DensityUtil.dp2px(context, 3);
        tag.setPadding(padding, 0, padding, 0);
        // Positions 0, 3 and 6 take the first style, 1, 4 and 7 the second, and 2, 5 and 8 the
        // third. A negative position gives a negative remainder, for example -1 % 3 = -1, and
        // lands in the default branch.
        switch (position % 3) {
            case 0:
                tag.setTextColor(Color.parseColor("#ffffffff"));
                tag.setBackgroundResource(MarriageResources.DrawableRes2.marriageSetTagBgFirst);
                break;
            case 1:
                tag.setTextColor(Color.parseColor("#ffffffff"));
                tag.setBackgroundResource(MarriageResources.DrawableRes2.marriageSetTagBgSecond);
                break;
            default:
                tag.setTextColor(Color.parseColor("#fff93a4d"));
                tag.setBackgroundResource(MarriageResources.DrawableRes2.marriageSetTagBgThird);
                break;
        }
        // The 5dp end margin takes effect only in a parent that reads MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(DensityUtil.dp2px(context, 5));
        tag.setLayoutParams(params);
        return tag;
    }
}
