/*
 * Shows, hides and toggles the Android soft keyboard through InputMethodManager, and switches
 * EditText fields between a focused, editable state and a non-focusable one. Show and hide come in
 * forms keyed on a view, an activity or a dialog. The activity and dialog forms act on whichever
 * view holds focus and do nothing when none does. enable and disable pair focus changes with the
 * matching keyboard call, and disableEditText chooses between disable and a plain hide by view
 * type. Every method returns quietly on a null argument or a missing input service.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void enable(EditText editText) {
        if (null != editText) {
            // Focusability is set before requestFocus because a view that cannot take focus
            // refuses the request. The keyboard is shown last, for the field that now has focus.
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
            editText.findFocus();
            showKeyboardView(editText);
        }
    }

    public static void disable(EditText editText) {
        if (null != editText) {
            // Focus is cleared while the view can still hold it, then turned off so a touch cannot
            // bring it back. The keyboard is hidden using this view's window token.
            editText.clearFocus();
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            hideKeyboardView(editText);
        }
    }

    public static void show(Activity activity) {
        if (null != activity && null != activity.getCurrentFocus()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                // Flags 0 asks for an explicit show on the view that holds focus.
                imm.showSoftInput(activity.getCurrentFocus(), 0);
            }
        }
    }

    public static void showKeyboardView(View view) {
        if (null == view) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputManager) {
            inputManager.showSoftInput(view, 0);
        }
    }

    public static void hide(Activity activity) {
        if (null != activity && null != activity.getCurrentFocus()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void hideKeyboardView(View view) {
        if (null == view) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputManager) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideDialog(Dialog dialog) {
        // Uses the dialog's own focus and context, since a dialog has its own window apart from
        // the activity beneath it.
        if (null != dialog && null != dialog.getCurrentFocus()) {
            InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void forceToggle(Context context) {
        if (null == context) return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Zero for both arguments toggles with no show or hide flag.
            inputMethodManager.toggleSoftInput(0, 0);
        }
    }

    public static void toggle(Context context) {
        if (null == context) return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == inputMethodManager) return;
        // toggle and toggleDirect make the identical call, with HIDE_NOT_ALWAYS as the first
        // argument and 0 as the second.
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    public static void toggleDirect(Context context) {
        if (null == context) return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == inputMethodManager) return;
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }


    /** An EditText is disabled; any other view only hides the keyboard. */
    public static void disableEditText(View view) {
        // A null view fails instanceof and goes to hideKeyboardView, which returns at once.
        if (view instanceof EditText) {
            disable((EditText) view);
        } else {
            hideKeyboardView(view);
        }
    }
}
