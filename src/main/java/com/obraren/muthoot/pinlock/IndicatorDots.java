package com.obraren.muthoot.pinlock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots showing how many PIN digits are typed. Type 0 shows one dot per PIN digit and fills
 * them as digits are typed; type 1 shows only the typed digits; type 2 does the same and lets each
 * new dot grow in.
 */
public class IndicatorDots extends LinearLayout {

    public static final int TYPE_FIXED = 0;
    public static final int TYPE_FILL = 1;
    public static final int TYPE_FILL_WITH_ANIMATION = 2;

    private final int dotSize;
    private int indicatorType = TYPE_FIXED;
    private int pinLength = 4;
    private int filled;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 14 dp in pixels. At density 3 that is 42 px, with a 6 px white ring (42 / 7) and a 21 px
        // margin on each side.
        dotSize = (int) (14 * getResources().getDisplayMetrics().density);
        setMinimumHeight(dotSize);
        updateDots(0);
    }

    public void setIndicatorType(int type) {
        indicatorType = type;
        updateDots(filled);
    }

    void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        updateDots(filled);
    }

    /** Shows length digits as typed. */
    void updateDots(int length) {
        // This must be read before filled is overwritten. Only a growing count animates, so
        // deleting a digit never does.
        boolean grew = length > filled;
        filled = length;
        // The dots are rebuilt from scratch on every call, so a new type or PIN length shows at
        // once.
        removeAllViews();
        // Type 0 always draws pinLength dots. The other types draw only the typed ones, so nothing
        // typed shows no dots.
        int count = indicatorType == TYPE_FIXED ? pinLength : length;
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(dotSize / 7, Color.WHITE);
            shape.setColor(i < length ? Color.WHITE : Color.TRANSPARENT);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            addView(dot, params);
            // Only the newest dot, at index length - 1, grows in from zero over 150 ms.
            if (indicatorType == TYPE_FILL_WITH_ANIMATION && grew && i == length - 1) {
                dot.setScaleX(0f);
                dot.setScaleY(0f);
                dot.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            }
        }
    }
}
