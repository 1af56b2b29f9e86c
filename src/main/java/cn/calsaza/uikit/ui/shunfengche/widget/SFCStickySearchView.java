/*
 * A compact trip search bar with start and end fields and a swap button, where the keyboard's
 * search key starts a search in place of a button. It works like SFCSearchView. A swap slides the
 * fields over ten handler steps, swaps their hints and flips swapped, so the search reverses its
 * arguments, and it also animates the linked SFCSearchView. syncFromSearchView copies that view's
 * texts in, and setSiteConfig supplies the hints.
 */
package cn.calsaza.uikit.ui.shunfengche.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.shunfengche.ResourceIds;

import app.util.KeyboardUtils;

public class SFCStickySearchView extends FrameLayout {

    private final Context context;

    /**
     * True while the fields are in swapped places; it reverses the arguments given to onSearch and
     * decides which hint each field shows.
     */
    private boolean swapped = false;

    private EditText startEdit;
    private EditText endEdit;

    private String startHint;
    private String endHint;

    private ImageView swapButton;

    private OnStickySearchClickListener clickListener;
    /**
     * Posts the animation steps on the looper of the thread that built the view.
     */
    private final StickyViewHandler handler;

    private SFCSearchView searchView;

    /**
     * Steps taken in the current slide, 0 when idle and at most 10; swap taps are ignored while it
     * is not 0.
     */
    private int animStep = 0;
    private float stepDistance = 0;

    public interface OnStickySearchClickListener {

        void onSearch(String startAddress, String endAddress);

    }

    public SFCStickySearchView(@NonNull Context context) {
        this(context, null);
    }

    public SFCStickySearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SFCStickySearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.handler = new StickyViewHandler(Looper.myLooper(), this);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes2.view_sfc_sticky_search, this);

        startEdit = view.findViewById(ResourceIds.IdRes.et_sticky_start_point);
        // startHint and endHint are still null here; setSiteConfig sets the real hints.
        startEdit.setHint(startHint);
        // Shows a search key on the keyboard and keeps the editor out of full-screen extract mode,
        // so the field itself stays in view.
        startEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        startEdit.setOnEditorActionListener(this::onStartEditorAction);

        endEdit = view.findViewById(ResourceIds.IdRes.et_sticky_end_point);
        endEdit.setHint(endHint);
        endEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        endEdit.setOnEditorActionListener(this::onEndEditorAction);

        swapButton = view.findViewById(ResourceIds.IdRes.iv_sticky_swap);
        swapButton.setOnClickListener(this::onSwapClick);

        // Example at 1080 px width and density 3: (1080 - 72) / 2 = 504 px, plus 24 px is 528 px,
        // or 176 dp, so each step moves 17.6 dp. A result that is not positive, as when
        // windowWidth is 0, falls back to 17.4 dp.
        int dis = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 24.0F)) / 2;
        int d = dis + DensityUtil.dp2px(context, 8.0F);
        stepDistance = d <= 0 ? 17.4f : DensityUtil.px2dp(context, d) / 10f;
    }

    /**
     * Handles the start field's keyboard action. Returning true consumes it; returning false
     * leaves it to the default handling.
     */
    private boolean onStartEditorAction(TextView view, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // A hardware Enter's key up follows the search its key down made; it is taken, not searched again.
            if (event != null && KeyEvent.ACTION_UP == event.getAction()) {
                return true;
            }

            // With both fields empty there is nothing to search, so the action is left unconsumed.
            if (TextUtils.isEmpty(startEdit.getText().toString())
                    && TextUtils.isEmpty(endEdit.getText().toString())) {
                return false;
            }

            // When swapped, the end field holds the start address, so the arguments are reversed
            // to keep their true order.
            if (clickListener != null) {
                if (swapped) {
                    clickListener.onSearch(endEdit.getText().toString(), startEdit.getText().toString());
                } else {
                    clickListener.onSearch(startEdit.getText().toString(), endEdit.getText().toString());
                }
            }
            // The keyboard is hidden even when no listener is set.
            KeyboardUtils.hideKeyboardView(startEdit);
            return true;
        }
        return false;
    }

    /**
     * Does the same as the start field's handler but hides the keyboard from the end field.
     */
    private boolean onEndEditorAction(TextView view, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            if (event != null && KeyEvent.ACTION_UP == event.getAction()) {
                return true;
            }
            if (TextUtils.isEmpty(startEdit.getText().toString())
                    && TextUtils.isEmpty(endEdit.getText().toString())) {
                return false;
            }

            if (clickListener != null) {
                if (swapped) {
                    clickListener.onSearch(endEdit.getText().toString(), startEdit.getText().toString());
                } else {
                    clickListener.onSearch(startEdit.getText().toString(), endEdit.getText().toString());
                }
            }
            KeyboardUtils.hideKeyboardView(endEdit);
            return true;
        }
        return false;
    }

    /**
     * Starts this bar's slide and the linked search view's, so the two flip swapped together.
     */
    private void onSwapClick(View view) {
        if (animStep == 0) {
            playSwapAnimation();
            animatePoints();
            SFCSearchView searchView = this.searchView;
            if (null != searchView) {
                searchView.animatePoints();
            }
        }
    }

    @Override
    public void clearFocus() {
        // Only the two fields lose focus; the base clearFocus is not called.
        startEdit.clearFocus();
        endEdit.clearFocus();
    }

    /**
     * Raw end-field text with no swap adjustment; empty before the fields are bound.
     */
    public String getEndPoint() {
        if (null == endEdit) {
            return "";
        }
        return endEdit.getText().toString();
    }

    public String getStartPoint() {
        if (null == startEdit) {
            return "";
        }
        return startEdit.getText().toString();
    }

    public void playSwapAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, ResourceIds.AnimRes.anim_swap);
        swapButton.startAnimation(animation);
    }

    /**
     * Reads both fields' start margins once, as a fixed base. Each posted step sets a margin to
     * that base plus or minus stepDistance times the step number in dp, so rounding does not pile
     * up. Alpha drops by 0.2 per step and is 0 at step 5. After the tenth step, the next run
     * resets animStep, restores alpha and swaps the hints, leaving the fields shifted; the other
     * branch starts from there and moves them back.
     */
    public void animatePoints() {
        MarginLayoutParams startParams = (MarginLayoutParams) startEdit.getLayoutParams();
        MarginLayoutParams endParams = (MarginLayoutParams) endEdit.getLayoutParams();
        int startMargin = startParams.getMarginStart();
        int endMargin = endParams.getMarginStart();

        if (swapped) {
            // Unswapping: the start field's margin shrinks and the end field's margin grows.
            swapped = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (animStep >= 10) {
                        animStep = 0;
                        startEdit.setAlpha(1);
                        endEdit.setAlpha(1);
                        startEdit.setHint(startHint);
                        endEdit.setHint(endHint);
                        return;
                    }

                    animStep++;
                    startParams.setMarginStart(startMargin + DensityUtil.dp2px(context, -stepDistance * animStep));
                    startEdit.setLayoutParams(startParams);
                    startEdit.setAlpha((float) (1 - animStep * 0.2));

                    endParams.setMarginStart(endMargin + DensityUtil.dp2px(context, stepDistance * animStep));
                    endEdit.setLayoutParams(endParams);
                    endEdit.setAlpha((float) (1 - animStep * 0.2));
                    // Reposts itself, so one step runs per looper pass until the stop check
                    // returns.
                    handler.post(this);
                }
            });
        } else {
            // Swapping: the start field's margin grows and the end field's shrinks; at 17.6 dp a
            // step they end 176 dp from where they began.
            swapped = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (animStep >= 10) {
                        animStep = 0;
                        startEdit.setAlpha(1);
                        endEdit.setAlpha(1);
                        // Hints follow the new places, so the start field now asks for the end
                        // address.
                        startEdit.setHint(endHint);
                        endEdit.setHint(startHint);
                        return;
                    }

                    animStep++;
                    startParams.setMarginStart(startMargin + DensityUtil.dp2px(context, stepDistance * animStep));
                    startEdit.setLayoutParams(startParams);
                    startEdit.setAlpha((float) (1 - animStep * 0.2));

                    endParams.setMarginStart(endMargin + DensityUtil.dp2px(context, -stepDistance * animStep));
                    endEdit.setLayoutParams(endParams);
                    endEdit.setAlpha((float) (1 - animStep * 0.2));
                    handler.post(this);
                }
            });
        }
    }

    /**
     * Has no message handling; it only runs posted Runnables.
     */
    static class StickyViewHandler extends WeakReferenceHandler<SFCStickySearchView> {

        StickyViewHandler(Looper looper, SFCStickySearchView host) {
            super(looper, host);
        }

        @Override
        protected void handleMessage(SFCStickySearchView host, Message msg) {

        }
    }

    public void setOnClickSearchListener(OnStickySearchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSearchView(SFCSearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Copies SFCSearchView's texts into the fields only where they differ, leaving equal fields
     * untouched. No swap adjustment is made, because a swap started from either view flips both
     * flags when each view is linked to the other.
     */
    public void syncFromSearchView() {
        SFCSearchView searchView = this.searchView;
        if (null == searchView) {
            return;
        }
        if (!searchView.getStartPoint().equals(startEdit.getText().toString())) {
            startEdit.setText(searchView.getStartPoint());
        }

        if (!searchView.getEndPoint().equals(endEdit.getText().toString())) {
            endEdit.setText(searchView.getEndPoint());
        }
    }

    /**
     * Ignores a null response. Otherwise it stores the hints for later swaps and shows them in the
     * places that match swapped.
     */
    public void setSiteConfig(TextSiteConfigResp siteConfigResp) {
        if (null == siteConfigResp) {
            return;
        }
        startHint = siteConfigResp.getTextStartPoint();
        endHint = siteConfigResp.getTextEndPoint();

        if (swapped) {
            startEdit.setHint(endHint);
            endEdit.setHint(startHint);
        } else {
            startEdit.setHint(startHint);
            endEdit.setHint(endHint);
        }
    }
}
