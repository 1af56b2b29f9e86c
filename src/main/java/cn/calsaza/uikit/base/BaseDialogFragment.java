/*
 * DialogFragment base with keyboard and touch helpers for its dialog. bindRootView records a root
 * view and a global-layout callback, which onResume registers and onPause removes. On each layout
 * pass the callback compares the window's visible height with the root height to decide whether
 * the soft keyboard is up. It then resizes the root's layout params, updates keyboardHidden and
 * notifies the SoftKeyboardListener. Separate helpers put a touch listener on the decor view to
 * hide the keyboard or report outside touches, and a key listener that consumes the back key.
 */
package cn.calsaza.uikit.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.fragment.app.DialogFragment;

import app.util.KeyboardUtils;
import cn.calsaza.uikit.ui.login.SignInActivity;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Cached observer of the root view. It is fetched again whenever it is missing or no longer
     * alive, because a dead observer cannot add or remove listeners.
     */
    private ViewTreeObserver viewTreeObserver;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private View rootView;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * One Rect reused by getWindowVisibleDisplayFrame on every layout pass.
     */
    private final Rect visibleFrame = new Rect();
    /**
     * Visible height from the previous pass. It starts at 0, so the first pass with a nonzero
     * visible height runs the check.
     */
    private int lastVisibleHeight;

    private SoftKeyboardListener keyboardListener;
    /**
     * The last keyboard state decided by checkKeyboardVisibility; it stays true until a layout
     * pass finds the keyboard shown.
     */
    public boolean keyboardHidden = true;

    /**
     * On ACTION_DOWN, forces the window's soft input to hidden and closes the keyboard. It uses
     * the given editText if one was passed, otherwise the window token of the dialog's focused
     * view. It returns false so the decor view still handles the touch itself.
     */
    private boolean hideKeyboardOnTouch(Dialog dialog, View editText, View view, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            if (editText != null) {
                KeyboardUtils.hideKeyboardView(editText);
            } else {
                if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return false;
    }

    /**
     * Throws on a null parent view; a missing id still yields null from findViewById.
     */
    protected final <E extends View> E findViewOrThrow(View fragment, @IdRes int id) {
        if (fragment == null) throw new NullPointerException("view 不可为空");
        return fragment.findViewById(id);
    }

    /**
     * Replaces any touch listener already on the decor view. This and setOutsideTouchListener
     * therefore cannot both be active on one dialog, and the last one set wins.
     */
    public void setupKeyboardHide(Dialog dialog, View editText) {
        if (dialog == null || dialog.getWindow() == null) return;
        dialog.getWindow().getDecorView().setOnTouchListener((v, event) -> hideKeyboardOnTouch(dialog, editText, v, event));
    }

    private void onRootLayoutChanged(View rootView) {
        checkKeyboardVisibility(rootView);
    }

    /**
     * Only records the root, its observer and the callback; registration happens in onResume. The
     * root must already have layout params, because checkKeyboardVisibility writes its height into
     * the object captured here.
     */
    protected void bindRootView(View rootView) {
        this.rootView = rootView;
        this.layoutParams = rootView.getLayoutParams();
        viewTreeObserver = rootView.getViewTreeObserver();
        layoutListener = () -> onRootLayoutChanged(rootView);
    }

    public void openSignIn() {
        SignInActivity.openFromFragment(this);
    }

    public void setOutsideTouchListener(Dialog dialog, OnOutsideTouchListener listener) {
        if (dialog == null || dialog.getWindow() == null) return;
        dialog.getWindow().getDecorView().setOnTouchListener((v, event) -> dispatchOutsideTouch(listener, v, event));
    }

    /**
     * The back key is consumed, and onBack runs when it is released.
     */
    public void setBackKeyListener(Dialog dialog, Runnable onBack) {
        // Returning true for the down event as well keeps the dialog's own back handling from
        // running. Other keys return false and keep their default handling.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBack.run();
            }
            return true;
        });
    }

    /**
     * Reports only ACTION_DOWN, so at most once per gesture, and returns false so the decor view
     * still processes the touch.
     */
    private static boolean dispatchOutsideTouch(OnOutsideTouchListener listener, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onTouchOutside();
            }
        }
        return false;
    }

    public void setKeyboardListener(SoftKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * Counts the keyboard as shown when the root is taller than the visible frame by more than a
     * quarter of its height. For example, with root 2000 px and visible 1200 px, the difference
     * 800 exceeds 500, so height becomes 2000 − 800 = 1200 and the listener gets false. With
     * visible 1900, the difference 100 does not exceed 500, so height becomes 1900 and the
     * listener gets true. In both branches the new height equals the visible height.
     */
    private void checkKeyboardVisibility(View rootView) {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int visibleHeight = visibleFrame.bottom - visibleFrame.top;
        int rootHeight = rootView.getHeight();

        // Skips passes with an unchanged height. The requestLayout below triggers another pass,
        // which then finds the height unchanged. Every height change notifies the listener, even
        // when the keyboard state stays the same.
        if (visibleHeight != lastVisibleHeight) {
            int heightDiff = rootHeight - visibleHeight;
            if (heightDiff > rootHeight / 4) {
                layoutParams.height = rootHeight - heightDiff;
                keyboardHidden = false;
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardStatusChanged(false);
                }
            } else {
                layoutParams.height = visibleHeight;
                keyboardHidden = true;
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardStatusChanged(true);
                }
            }
            rootView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fetches the observer from rootView again, so bindRootView must already have run; removal
        // is tried only on a live observer.
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            viewTreeObserver = rootView.getViewTreeObserver();
        }
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume and removed in onPause, so the callback is registered once per
        // resumed period.
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            viewTreeObserver = rootView.getViewTreeObserver();
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    public interface OnOutsideTouchListener {
        void onTouchOutside();
    }

    public interface SoftKeyboardListener {
        void onKeyboardStatusChanged(boolean hidden);
    }

}
