// Replaces com.github.anastr.speedviewlib.PointerSpeedometer (speedviewlib, which no registry serves).
// A small stand-in written from the app's callers (adapter/NotificationHistoryAdapter.java): a View that
// draws a 270-degree gauge arc, the part up to the speed in the speedometer colour, a pointer and the
// speed as text. The range is 0..100 unless the layout sets app:sv_minSpeed / app:sv_maxSpeed (floats);
// speedTo clamps to it and moves at once. No unit text is drawn, so setUnitSpeedInterval (the gap
// between speed and unit text) only stores its value.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PointerSpeedometer extends View {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float minSpeed;
    private final float maxSpeed;
    private float speed;
    private float unitSpeedInterval;
    private int speedometerColor = Color.parseColor("#eeeeee");

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        minSpeed = attrs == null ? 0f : attrs.getAttributeFloatValue(APP_NS, "sv_minSpeed", 0f);
        maxSpeed = attrs == null ? 100f : attrs.getAttributeFloatValue(APP_NS, "sv_maxSpeed", 100f);
        speed = minSpeed;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(dpTOpx(10));
        pointerPaint.setColor(Color.WHITE);
        pointerPaint.setStrokeWidth(dpTOpx(3));
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpTOpx(18));
    }

    public float dpTOpx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public void speedTo(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    public void setUnitSpeedInterval(float unitSpeedInterval) {
        this.unitSpeedInterval = unitSpeedInterval;
    }

    public void setSpeedometerColor(int speedometerColor) {
        this.speedometerColor = speedometerColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - arcPaint.getStrokeWidth();
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = maxSpeed > minSpeed ? SWEEP * (speed - minSpeed) / (maxSpeed - minSpeed) : 0f;

        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP, false, arcPaint);
        arcPaint.setColor(speedometerColor);
        canvas.drawArc(arcRect, START_ANGLE, sweep, false, arcPaint);

        double angle = Math.toRadians(START_ANGLE + sweep);
        float tip = radius - arcPaint.getStrokeWidth();
        pointerPaint.setColor(speedometerColor);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * tip), cy + (float) (Math.sin(angle) * tip), pointerPaint);
        canvas.drawCircle(cx, cy, dpTOpx(6), pointerPaint);
        canvas.drawText(String.valueOf(Math.round(speed)), cx, cy + radius * 0.6f, textPaint);
    }
}
