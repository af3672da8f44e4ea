/*
 * Keypad built as a RecyclerView whose adapter binds one TextView per entry of KEYS. Every click
 * goes through onKey, which edits the shared mPin string, then redraws any attached IndicatorDots,
 * and only after that calls the listener. mPinLength is kept in both this view and the dots:
 * setPinLength forwards it when dots are attached, and attachIndicatorDots copies it over along
 * with the current digit count.
 */
package com.obraren.muthoot.pinlock;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keypad of digits 1-9, 0 and a delete key in a 3-column grid. Each change of the typed PIN is
 * reported to the PinLockListener; when pinLength digits are typed the PIN is reported complete
 * and the entry starts over, and deleting the last digit reports it empty.
 */
public class PinLockView extends RecyclerView {

    /**
     * Twelve cells fill four rows of three. The "" at position 9 is a blank cell that onKey
     * ignores, and "DEL" is matched by its text, so renaming either label changes what the key
     * does.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "DEL"};

    private String mPin = "";
    private int mPinLength = 4;
    private int mTextColor = Color.WHITE;
    private IndicatorDots mIndicatorDots;
    private PinLockListener mPinLockListener;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LTRGridLayoutManager(context, 3));
        setAdapter(new KeyAdapter());
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        mIndicatorDots = indicatorDots;
        // The dots are sized before they are filled, so dots attached in the middle of an entry
        // still show the digits already typed.
        mIndicatorDots.setPinLength(mPinLength);
        mIndicatorDots.updateDots(mPin.length());
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        mPinLockListener = pinLockListener;
    }

    public void setPinLength(int pinLength) {
        mPinLength = pinLength;
        if (mIndicatorDots != null) {
            mIndicatorDots.setPinLength(pinLength);
        }
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        // The text color is applied in onBindViewHolder, so every key has to be rebound for a new
        // color to show.
        getAdapter().notifyDataSetChanged();
    }

    private void onKey(String key) {
        if (key.equals("DEL")) {
            if (mPin.isEmpty()) {
                // DEL on an empty PIN returns before any callback, so onEmpty fires only when
                // deleting leaves the PIN empty.
                return;
            }
            mPin = mPin.substring(0, mPin.length() - 1);
        } else if (key.isEmpty() || mPin.length() >= mPinLength) {
            // The length check drops extra digits, for example after setPinLength lowers the limit
            // below the typed length.
            return;
        } else {
            mPin = mPin + key;
        }
        if (mIndicatorDots != null) {
            mIndicatorDots.updateDots(mPin.length());
        }
        if (mPinLockListener == null) {
            return;
        }
        if (mPin.isEmpty()) {
            mPinLockListener.onEmpty();
        } else {
            mPinLockListener.onPinChange(mPin.length(), mPin);
        }
        // With pinLength 4, typing 1, 2, 3, 4 calls onPinChange(4, "1234") first, then clears the
        // dots and calls onComplete("1234").
        if (mPin.length() == mPinLength) {
            // The full PIN is kept here because mPin is cleared before onComplete runs.
            String pin = mPin;
            // Start over, so a wrong PIN can be typed again at once.
            mPin = "";
            if (mIndicatorDots != null) {
                mIndicatorDots.updateDots(0);
            }
            mPinLockListener.onComplete(pin);
        }
    }

    private class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView key = new TextView(parent.getContext());
            int height = (int) (64 * getResources().getDisplayMetrics().density);
            key.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            key.setGravity(Gravity.CENTER);
            key.setTextSize(24);
            return new RecyclerView.ViewHolder(key) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TextView key = (TextView) holder.itemView;
            key.setText(KEYS[position]);
            key.setTextColor(mTextColor);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is read when the key is tapped, so a recycled view acts as the key
                    // its current position is bound to.
                    onKey(key.getText().toString());
                }
            });
        }

        @Override
        public int getItemCount() {
            return KEYS.length;
        }
    }
}
