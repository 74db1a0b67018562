/*
 * Limits the fix booking problem description field to 50 characters. onTextChanged keeps the
 * latest text, and afterTextChanged checks it: once the text passes 50, it shows a toast and
 * removes one character.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.AppDialogs;

final class FixBookingProblemWatcher implements TextWatcher {
    private int selectionStart;
    private int selectionEnd;
    /**
     * Filled in by onTextChanged, which Android calls before afterTextChanged for each edit, so it
     * is set before afterTextChanged reads its length.
     */
    private CharSequence lastText;
    final FixBookingFragment fragment;

    FixBookingProblemWatcher(FixBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i;
        if (lastText.length() > 50) {
            AppDialogs.showToastRes(R.string.problemdes_lengtherror);
        }
        selectionStart = fragment.problemdes.getSelectionStart();
        selectionEnd = fragment.problemdes.getSelectionEnd();
        if (lastText.length() > 50) {
            // Deletes from one character before the cursor through the selection end. For example,
            // a 51st character typed at position 51 gives range 50 to 51, which trims the text
            // back to 50.
            editable.delete(selectionStart - 1, selectionEnd);
            i = selectionEnd;
            fragment.problemdes.setText(editable);
            fragment.problemdes.setSelection(i);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        lastText = charsequence;
    }
}
