package com.rallalio.security.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Four-digit lock keypad built in code: a row of four dots showing how many digits are in, then
 * the keys 1-9, 0 and 删除. The listener gets the entry as soon as the fourth digit is in; further
 * digits are ignored until resetResult clears it.
 */
public class NumLockPanel extends LinearLayout {
    private static final int LENGTH = 4;
    private static final String DELETE = "删除";

    private final TextView[] dots = new TextView[LENGTH];
    private final StringBuilder result = new StringBuilder();
    private final ColorStateList dotColor;
    private boolean error;
    private InputListener inputListener;

    public NumLockPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = addRow();
        for (int i = 0; i < LENGTH; i++) {
            dots[i] = addCell(row, "");
        }
        dotColor = dots[0].getTextColors();
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) row = addRow();
            TextView key = addCell(row, keys[i]);
            if (!keys[i].isEmpty()) key.setOnClickListener(v -> onKey(((TextView) v).getText().toString()));
        }
        refresh();
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(28);
        cell.setText(text);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    /**
     * Any key ends the error state shown by showErrorStatus.
     */
    private void onKey(String key) {
        error = false;
        if (DELETE.equals(key)) {
            if (result.length() > 0) result.deleteCharAt(result.length() - 1);
        } else if (result.length() < LENGTH) {
            result.append(key);
            if (result.length() == LENGTH && inputListener != null) {
                refresh();
                inputListener.inputFinish(result.toString());
            }
        }
        refresh();
    }

    /**
     * Filled dots for the digits in, red while in the error state.
     */
    private void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            dots[i].setText(i < result.length() ? "●" : "○");
            if (error) {
                dots[i].setTextColor(Color.RED);
            } else {
                dots[i].setTextColor(dotColor);
            }
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Turns the dots red until the next key press, so the error stays visible after resetResult.
     */
    public void showErrorStatus() {
        error = true;
        refresh();
    }

    public void resetResult() {
        result.setLength(0);
        refresh();
    }

    public interface InputListener {
        void inputFinish(String result);
    }
}
