/*
 * Screen title bar built as a FrameLayout holding a back icon, a title, a message tag icon, a
 * "more" checkbox and a circle-post text. initView wires the interactive children to private
 * handlers, and those handlers forward events to one optional TitleBarListener. Back and
 * circle-post taps first pass through CommonUtil.isFastDoubleClick, while checkbox state changes
 * are forwarded as they happen. Public setters change visibility, text, checked state and a white
 * or default colour style. moreVisible ties the message tag's visibility to the checkbox's.
 */
package cn.calsaza.uikit.ui.widget.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;

import res.R;

public class ModuleTitleBar extends FrameLayout {
    private ImageView backIcon;
    private CheckBox moreCheckBox;
    private TextView circlePostText;
    private final Context context;
    /**
     * Set by setOnClickTitleBarListener; it may stay null, and each handler checks it before
     * calling.
     */
    private TitleBarListener listener;
    private ImageView msgTagIcon;
    private TextView titleView;
    /**
     * Records the last setMoreVisible value, starting at true; setMsgTagVisible reads it.
     */
    private boolean moreVisible = true;

    public ModuleTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public ModuleTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so every child view and click wiring exists before any public
     * setter is called.
     */
    public ModuleTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = inflate(this.context, R.layout.view_module_title_bar, this);
        ImageView imageViewFindViewById = view.findViewById(R.id.iv_back);
        this.backIcon = imageViewFindViewById;
        // Each listener only forwards to a private handler of this class, which keeps the debounce
        // and null checks in one place.
        imageViewFindViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ModuleTitleBar.this.onBackClick(v);
            }
        });
        this.titleView = view.findViewById(R.id.tv_title);
        this.msgTagIcon = view.findViewById(R.id.iv_msg_tag);
        CheckBox checkBox = view.findViewById(R.id.cb_more);
        this.moreCheckBox = checkBox;
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ModuleTitleBar.this.onMoreCheckedChanged(compoundButton, isChecked);
            }
        });
        TextView textView = view.findViewById(R.id.tv_circle_post);
        this.circlePostText = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ModuleTitleBar.this.onCirclePostClick(v);
            }
        });
    }

    /**
     * Runs from the Runnable posted by setMoreCheckedDelayed, some time after the call that
     * scheduled it.
     */
    private void applyMoreChecked(boolean checked) {
        if (this.moreCheckBox == null) {
            return;
        }
        setMoreChecked(checked);
    }

    /**
     * A back tap that CommonUtil.isFastDoubleClick flags for this icon is dropped before it
     * reaches the listener.
     */
    private void onBackClick(View v) {
        if (CommonUtil.isFastDoubleClick(this.backIcon)) {
            return;
        }
        TitleBarListener listener = this.listener;
        if (listener != null) {
            listener.onBack();
        }
    }

    /**
     * Not debounced, and it also fires for programmatic changes made through setMoreChecked or the
     * delayed variant. CompoundButton calls it only when the state actually changes, so setting
     * the current value again stays silent.
     */
    private void onMoreCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TitleBarListener listener = this.listener;
        if (listener != null) {
            listener.onMoreChecked(isChecked);
        }
    }

    private void onCirclePostClick(View v) {
        if (CommonUtil.isFastDoubleClick(this.circlePostText)) {
            return;
        }
        TitleBarListener listener = this.listener;
        if (listener != null) {
            listener.onCirclePost();
        }
    }

    /**
     * The change is posted on the checkbox and applied delayMillis later on the UI thread. For
     * example, setMoreCheckedDelayed(false, 300) unchecks the box after 300 ms, and if it was
     * checked, onMoreChecked(false) follows.
     */
    public void setMoreCheckedDelayed(final boolean isChecked, int delayMillis) {
        CheckBox checkBox = this.moreCheckBox;
        if (checkBox == null) {
            return;
        }
        checkBox.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ModuleTitleBar.this.applyMoreChecked(isChecked);
            }
        }, delayMillis);
    }

    /**
     * INVISIBLE keeps the icon's layout space so the title does not move, and disabling it stops
     * taps on the hidden area.
     */
    public void hideBack() {
        this.backIcon.setVisibility(View.INVISIBLE);
        this.backIcon.setEnabled(false);
        this.backIcon.setClickable(false);
    }

    /**
     * Both branches keep the text's layout space; hiding also disables it so its area ignores
     * taps.
     */
    public void setCirclePostVisible(boolean visible) {
        if (visible) {
            this.circlePostText.setEnabled(true);
            this.circlePostText.setVisibility(View.VISIBLE);
        } else {
            this.circlePostText.setEnabled(false);
            this.circlePostText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the flag first so that later setMsgTagVisible calls follow this visibility.
     */
    public void setMoreVisible(boolean visible) {
        this.moreVisible = visible;
        if (visible) {
            this.moreCheckBox.setEnabled(true);
            this.moreCheckBox.setVisibility(View.VISIBLE);
        } else {
            this.moreCheckBox.setEnabled(false);
            this.moreCheckBox.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The tag follows the checkbox. While the last setMoreVisible was false, the tag is GONE
     * whatever is passed, so setMsgTagVisible(true) still hides it. With the default true, it
     * shows or collapses as asked.
     */
    public void setMsgTagVisible(boolean visible) {
        if (this.moreVisible) {
            this.msgTagIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            this.msgTagIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Exposes the title view for styling the setters do not cover. setTitle and setWhiteStyle can
     * overwrite what is changed through it.
     */
    public TextView getTitleView() {
        return this.titleView;
    }

    public void setCirclePostText(String text) {
        this.circlePostText.setText(text);
    }

    /**
     * Does nothing without a checkbox; otherwise setChecked reaches onMoreCheckedChanged whenever
     * the state flips.
     */
    public void setMoreChecked(boolean isChecked) {
        CheckBox checkBox = this.moreCheckBox;
        if (checkBox != null) {
            checkBox.setChecked(isChecked);
        }
    }

    public void setMsgTagAlpha(float alpha) {
        this.msgTagIcon.setAlpha(alpha);
    }

    public void setOnClickTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Switches the more icon, back icon and title colour together between the white and the
     * default resources. The message tag and circle-post text are left as they are.
     */
    public void setWhiteStyle(boolean isWhiteStyle) {
        Drawable icon = isWhiteStyle
                ? ImageUtils.getDrawableById(this.context, R.drawable.ic_more_white)
                : ImageUtils.getDrawableById(this.context, R.drawable.ic_more);
        this.moreCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        this.backIcon.setImageResource(isWhiteStyle ? R.drawable.ic_back_white : R.drawable.ic_back);
        this.titleView.setTextColor(ImageUtils.getColorById(this.context, isWhiteStyle ? R.color.title_text_white : R.color.title_text_default));
    }

    /**
     * Callbacks run on the UI thread, from taps or from checked-state changes.
     */
    public interface TitleBarListener {
        void onBack();

        void onMoreChecked(boolean isChecked);

        void onCirclePost();
    }
}
