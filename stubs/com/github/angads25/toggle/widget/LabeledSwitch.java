package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the toggle library's LabeledSwitch (not served here): a two-state switch that
 * flips on a tap and draws its state as a coloured track with the current label.
 */
public class LabeledSwitch extends View {
    private boolean on;
    private String labelOn = "ON";
    private String labelOff = "OFF";
    private int colorOn = 0xFF4A90E2;
    private int colorOff = 0xFFE26A8D;
    private int colorBorder = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> setOn(!on));
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setLabelOn(String label) {
        labelOn = label;
        invalidate();
    }

    public void setLabelOff(String label) {
        labelOff = label;
        invalidate();
    }

    public void setColorOn(int color) {
        colorOn = color;
        invalidate();
    }

    public void setColorOff(int color) {
        colorOff = color;
        invalidate();
    }

    public void setColorBorder(int color) {
        colorBorder = color;
        invalidate();
    }

    /**
     * This stub draws only flat rectangles, with the label at the left and no thumb. The library's
     * LabeledSwitch instead draws a rounded track with a round thumb that slides between the two
     * sides.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(colorBorder);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(on ? colorOn : colorOff);
        canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(getHeight() / 2f);
        canvas.drawText(on ? labelOn : labelOff, getHeight() / 4f, getHeight() * 0.66f, paint);
    }
}
