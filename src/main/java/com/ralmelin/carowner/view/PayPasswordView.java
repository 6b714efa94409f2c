/*
 * The watcher redraws on every change and then calls the listener, and onDraw reads the same text
 * back to place one dot per digit; the digits themselves are never drawn. Input is limited to
 * digits with the password variation and capped at six by a LengthFilter. The caret is pinned to
 * the end, so entry only appends and delete trims from the end.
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
 * Six-digit pay password input of the pay dialog, drawn as six boxes with a dot per entered
 * digit. It is an EditText, so the soft keyboard types into it once it has focus.
 */
public class PayPasswordView extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputListener inputListener;

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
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
                String text = s.toString();
                invalidate();
                if (inputListener == null) {
                    return;
                }
                // On each change the listener gets onTextChanged, then onInputChanged, then
                // onInputComplete only when the length reaches six; clearing or deleting reports
                // finished as false.
                boolean finished = text.length() == PASSWORD_LENGTH;
                inputListener.onTextChanged(text);
                inputListener.onInputChanged(text, finished);
                if (finished) {
                    inputListener.onInputComplete();
                }
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keeps the caret after the last digit, so typing always appends.
        int length = length();
        // setSelection re-enters this method with both ends at the length, and that second call
        // reaches super.
        if (selStart != length || selEnd != length) {
            setSelection(length);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // One outer rectangle plus five inner lines splits the area into six boxes; for width 360
        // the boxes are 60 wide and the lines fall at 60, 120, 180, 240 and 300.
        float boxWidth = width / (float) PASSWORD_LENGTH;
        float half = borderPaint.getStrokeWidth() / 2;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The outer border is inset by half the stroke width so it is not cut off at the view's
        // edges.
        canvas.drawRect(left + half, top + half, left + width - half, top + height - half, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = left + boxWidth * i;
            canvas.drawLine(x, top, x, top + height, borderPaint);
        }
        int length = getPassword().length();
        // The dot radius is an eighth of the box's smaller side, so a 60 by 60 box gets a radius
        // of 7.5, with the dot centred in box i.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(left + boxWidth * i + boxWidth / 2, top + height / 2f, radius, dotPaint);
        }
    }

    public String getPassword() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * Removes the last digit; does nothing when empty.
     */
    public void delete() {
        Editable text = getText();
        // Deleting from the Editable in place fires the text watcher, so the redraw and the
        // listener calls follow just as for typed input.
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    public void setPasswordListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * On every change onTextChanged and onInputChanged are called; onInputComplete follows once
     * all six digits are in.
     */
    public interface InputListener {
        void onInputComplete();

        void onTextChanged(String str);

        void onInputChanged(String text, boolean isInputFinish);
    }
}
