/*
 * The whole code lives in one EditText; the watcher redraws and reports, and onDraw paints one box
 * per position with the digit typed there. Digits-only input, a LengthFilter at codeLength and a
 * caret pinned to the end limit entry to appending at the end and deleting from the end. The box
 * at the next position is outlined in the accent colour while the view is focused.
 */
package com.ralmelin.carowner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * SMS code input drawn as one box per digit, the typed digits shown in them. The number of boxes
 * is android:maxLength from the layout, 6 when it is not set. Typing the last digit reports the
 * code once; clear empties the boxes for a new try.
 */
public class VerificationCodeView extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int codeLength;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint codePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When there are no attributes or no android:maxLength, the count falls back to 6; the
        // value sets both the filter and the number of boxes drawn.
        codeLength = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        activePaint.setStyle(Paint.Style.STROKE);
        activePaint.setStrokeWidth(density);
        activePaint.setColor(Color.parseColor("#FF7D41"));
        codePaint.setColor(Color.parseColor("#333333"));
        codePaint.setTextAlign(Paint.Align.CENTER);
        codePaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        setFocusableInTouchMode(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // The filter stops the text from growing past codeLength, so the report comes when
                // a change brings the length to exactly codeLength; clear gives length 0 and
                // reports nothing.
                if (s.length() == codeLength && onCodeFinishListener != null) {
                    onCodeFinishListener.onCodeFinish(s.toString());
                }
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keeps the caret after the last digit, so typing always fills the next box.
        int length = length();
        if (selStart != length || selEnd != length) {
            // setSelection re-enters this method with both ends at the length, and that second
            // call reaches super.
            setSelection(length);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = width / (float) codeLength;
        // The gap is always an eighth of the slot; for width 360 and 6 boxes the slot is 60, the
        // gap 7.5, and box 0 spans 3.75 to 56.25.
        float gap = slot / 8;
        float half = borderPaint.getStrokeWidth() / 2;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        String code = getText() == null ? "" : getText().toString();
        Paint.FontMetrics metrics = codePaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent centres the digits
        // vertically in the boxes.
        float baseline = top + height / 2f - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < codeLength; i++) {
            float boxLeft = left + slot * i + gap / 2;
            float boxRight = boxLeft + slot - gap;
            // Only the box about to be filled is highlighted, and none once every box holds a
            // digit, since no index then equals the length.
            Paint paint = i == code.length() && isFocused() ? activePaint : borderPaint;
            canvas.drawRect(boxLeft + half, top + half, boxRight - half, top + height - half, paint);
            if (i < code.length()) {
                canvas.drawText(code.substring(i, i + 1), (boxLeft + boxRight) / 2, baseline, codePaint);
            }
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    /**
     * Empties every box; typing the full code again reports it again.
     */
    public void clear() {
        // setText runs the watcher, which redraws the empty boxes.
        setText("");
    }

    public interface OnCodeFinishListener {
        void onCodeFinish(String code);
    }
}
