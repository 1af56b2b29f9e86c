/*
 * Shows an optional login hint line: the constructor inflates the layout once, and setHint shows
 * the given text or hides the line when there is nothing to show.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * 登录提示控件
 */
public class LoginHintView extends FrameLayout {

    private Context context;
    private TextView hintText;

    public LoginHintView(@NonNull Context context) {
        this(context, null);
    }

    public LoginHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initHintView();
    }

    private void initHintView() {
        View view = View.inflate(context, R.layout.login_hint_view, this);
        hintText = view.findViewById(R.id.hint_text);
    }

    /**
     * Returns early if the text view was not found; null or empty content hides the line, and any
     * other content sets the text and makes the line visible again.
     */
    public void setHint(String hintContent) {
        if (null == hintText) {
            return;
        }
        if (TextUtils.isEmpty(hintContent)) {
            hintText.setVisibility(GONE);
            return;
        }
        hintText.setText(hintContent);
        hintText.setVisibility(VISIBLE);
    }
}
