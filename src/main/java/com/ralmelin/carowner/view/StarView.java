/*
 * The mark is clamped when it is set, and onDraw splits it into whole stars and an optional half
 * star; all the stars share one Path, which buildStar refills at each position. onMeasure asks for
 * five 14 dp stars with 4 dp between them.
 */
package com.ralmelin.carowner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars showing a mark from 0 to 5; a fraction of .5 or more shows a half star, so 3.5
 * shows three and a half stars.
 */
public class StarView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float mark;

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fullPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setMark(float mark) {
        // Out-of-range marks are clamped, so -1 shows no stars and 7 shows five.
        this.mark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int starSize = (int) (14 * density);
        int spacing = (int) (4 * density);
        // At density 2 the stars are 28 px with 8 px gaps, so the wanted width is 5 * 28 + 4 * 8 =
        // 172 px plus padding.
        int width = starSize * STAR_COUNT + spacing * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        // Stars as high as the view, spread evenly over the width.
        size = Math.min(size, width / STAR_COUNT);
        // Space left over after the stars is split across the four gaps; a width of 200 and a
        // height of 30 give size 30 and spacing 12.5.
        float spacing = STAR_COUNT > 1 ? (width - size * STAR_COUNT) / (STAR_COUNT - 1) : 0;
        int whole = (int) mark;
        // For 3.7, whole is 3 and half is true: stars 0 to 2 are full, star 3 is half and star 4
        // is empty; 3.4 gives three full stars, and a mark of 5 fills all five.
        boolean half = mark - whole >= 0.5f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left, getPaddingTop(), size);
            if (i < whole) {
                canvas.drawPath(starPath, fullPaint);
            } else {
                canvas.drawPath(starPath, emptyPaint);
                if (i == whole && half) {
                    int save = canvas.save();
                    // The half star is the empty star with the full colour drawn over it through a
                    // clip on the left half of its square.
                    canvas.clipRect(left, getPaddingTop(), left + size / 2, getPaddingTop() + size);
                    canvas.drawPath(starPath, fullPaint);
                    canvas.restoreToCount(save);
                }
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // The ten points step 36 degrees from straight up, alternating outer and inner radius,
            // with the inner radius 0.4 of the outer.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
