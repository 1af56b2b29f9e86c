/*
 * Shows one text tag and hides itself when there is no text.
 */
package cn.calsaza.uikit.ui.shunfengche.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.calsaza.uikit.ui.shunfengche.ResourceIds;
import cn.calsaza.uikit.ui.widget.NoSpaceTextView;

/**
 * 特殊标签view
 */
public class SFCSpecialTag extends FrameLayout {

    private NoSpaceTextView tagText;

    public SFCSpecialTag(Context context) {
        this(context, null);
    }

    public SFCSpecialTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SFCSpecialTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes2.view_sfc_special_tag, this);
        tagText = view.findViewById(ResourceIds.IdRes.tv_special);
    }


    /**
     * Null or empty text hides the tag with GONE, so it takes no layout space; any other text
     * makes it VISIBLE and shows that text.
     */
    public void setSpecial(String special) {
        if (TextUtils.isEmpty(special)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        tagText.setText(special);
    }

}
