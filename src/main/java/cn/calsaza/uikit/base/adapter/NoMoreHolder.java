/*
 * Holds the "no more" footer for view type -4 through its view binding and lets the adapter set
 * the message shown.
 */
package cn.calsaza.uikit.base.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.databinding.ViewNoMoreBinding;

public class NoMoreHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_NO_MORE = -4;

    private final ViewNoMoreBinding binding;

    public NoMoreHolder(@NonNull ViewNoMoreBinding binding) {
        super(binding.getRoot());
        this.binding=binding;
    }

    /**
     * A null or empty text leaves the current message untouched, so a blank value never clears
     * what a recycled holder already shows.
     */
    public void setNoMoreText(String text) {
        if (binding==null||TextUtils.isEmpty(text)){
            return;
        }
        binding.messageText.setText(text);
    }
}
