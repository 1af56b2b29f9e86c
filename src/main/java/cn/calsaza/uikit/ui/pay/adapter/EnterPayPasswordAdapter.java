/*
 * Shows six password cells in a RecyclerView, each a masked TextView. digits holds each cell's
 * text, and filledCount is the index of the last filled cell, or -1 when none is filled.
 * appendDigit, deleteLast and clearAll change both and notify the cells they touch, and
 * getPassword joins the cells into one string. setItemWidth must run before cells are created,
 * because onCreateViewHolder passes its value to each holder.
 */
package cn.calsaza.uikit.ui.pay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import res.AppResources;

public class EnterPayPasswordAdapter extends RecyclerView.Adapter<EnterPayPasswordAdapter.PasswordViewHolder> {
    /**
     * The fixed length of six sets both the item count and the maximum password length; an empty
     * string marks an unfilled cell.
     */
    private final String[] digits = new String[]{"", "", "", "", "", ""};
    private final Context context;

    private final String singlePasswordKey = "confirm_single_password";

    private int itemWidth;

    /**
     * Ranges from -1, meaning empty, to 5, meaning all six filled.
     */
    private int filledCount = -1;

    public EnterPayPasswordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return digits.length;
    }

    /**
     * Resets the index and every cell, then rebinds all six cells in full.
     */
    public void clearAll() {
        filledCount = -1;

        Arrays.fill(digits, "");

        final int counter = getItemCount();
        if (counter > 0) {
            notifyItemRangeChanged(0, counter);
        }
    }

    /**
     * Does nothing when no cell is filled. Example: with 3 digits (filledCount 2), cell 2 is
     * cleared and rebound, and filledCount becomes 1.
     */
    public void deleteLast() {
        if (filledCount >= 0) {
            digits[filledCount] = "";

            notifyItemChanged(filledCount);

            filledCount--;
        }
    }

    /**
     * Arrays.toString produces text such as "[1, 2, , , , ]", and stripping brackets, commas and
     * spaces leaves "12". A comma or space inside a stored digit would be stripped too.
     */
    public String getPassword() {
        return Arrays.toString(digits).replace("[", "")
                .replace("]", "")
                .replace(",", "")
                .replace(" ", "")
                .trim();
    }

    @Override
    public void onBindViewHolder(@NonNull PasswordViewHolder holder, int position) {
        holder.replaceDigit(digits[position]);
    }

    @Override
    public void onBindViewHolder(@NonNull PasswordViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read.
            final Bundle payload = (Bundle) payloads.get(0);

            for (String key : payload.keySet()) {
                if (singlePasswordKey.equals(key)) {
                    holder.setDigit(payload.getString(key));
                }
            }
        }
    }

    @NonNull
    @Override
    public PasswordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(AppResources.layout.recycler_item_enter_pay_password, parent, false);
        return new PasswordViewHolder(v, itemWidth);
    }

    /**
     * Ignored once six digits are in. The new cell gets a full rebind, and the previous cell gets
     * a payload carrying its own digit. Example: filledCount 1 and "7" give filledCount 2, a full
     * bind of cell 2 with "7", and a payload with digits[1] to cell 1.
     */
    public void appendDigit(String number) {
        if (filledCount >= 5) {
            return;
        }

        filledCount += 1;
        digits[filledCount] = number;
        notifyItemChanged(filledCount);

        if (filledCount >= 1) {
            final Bundle payloads = new Bundle();
            payloads.putString(singlePasswordKey, digits[filledCount - 1]);

            notifyItemChanged(filledCount - 1, payloads);
        }
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    static class PasswordViewHolder extends RecyclerView.ViewHolder {
        private final TextView digitView;

        /**
         * The cell width comes from itemWidth, which is 0 if setItemWidth was never called.
         */
        PasswordViewHolder(@NonNull View itemView, int width) {
            super(itemView);

            digitView = itemView.findViewById(AppResources.id.tv_password_digit);
            digitView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            digitView.setTransformationMethod(PasswordTransformationMethod.getInstance());

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = width;
            itemView.setLayoutParams(layoutParams);
        }

        /**
         * Used for payload binds; it replaces the text through setText, whereas replaceDigit edits
         * the existing editable text in place.
         */
        void setDigit(String number) {
            if (TextUtils.isEmpty(number)) {
                // An empty value on an already empty cell returns without touching the view.
                if (TextUtils.isEmpty(digitView.getText())) {
                    return;
                }

                digitView.getEditableText().clear();
            } else {
                digitView.setText(number);
            }
        }

        void replaceDigit(String number) {
            if (TextUtils.isEmpty(number)) {
                if (TextUtils.isEmpty(digitView.getText())) {
                    return;
                }

                digitView.getEditableText().clear();
            } else {
                digitView.getEditableText().clear();

                digitView.getEditableText().insert(0, number);
            }
        }
    }
}
