/*
 * One EditText holds the whole part, and onDraw paints it as boxes with one character in each; the
 * filters, the input type and a caret pinned to the end keep the text a left-aligned run of
 * upper-case characters. A text watcher redraws on every change and picks complete or incomplete
 * by comparing the length with the box count. A delete on an empty field is caught both by
 * onKeyDown, for key events, and by a wrapped input connection, for keyboards that delete text
 * directly, and is turned into onDelete.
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
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Part of a licence plate typed into a row of one-character boxes. The number of boxes is
 * android:maxLength from the layout, 1 when it is not set. Letters are shown upper case. Filling
 * every box reports onComplete, any other change onIncomplete; a delete while empty reports
 * onDelete so the screen can move back to the previous part.
 */
public class CarNoEditTextView extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int boxCount;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint charPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCompleteListener inputCompleteListener;
    private DeleteCallback deleteCallback;

    public CarNoEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attributes, or without android:maxLength among them, one box is used; the same
        // count feeds the LengthFilter and onDraw.
        boxCount = attrs == null ? 1 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 1);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        activePaint.setStyle(Paint.Style.STROKE);
        activePaint.setStrokeWidth(density);
        activePaint.setColor(Color.parseColor("#FF7D41"));
        charPaint.setColor(Color.parseColor("#333333"));
        charPaint.setTextAlign(Paint.Align.CENTER);
        charPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // AllCaps turns typed letters upper case and LengthFilter cuts any text beyond boxCount,
        // so the length never exceeds the box count.
        setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(boxCount)});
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
                // The redraw runs before the listener check, so the boxes update even with no
                // listener set; clearInput also lands here and reports onIncomplete.
                if (inputCompleteListener == null) {
                    return;
                }
                if (s.length() == boxCount) {
                    inputCompleteListener.onComplete();
                } else {
                    inputCompleteListener.onIncomplete();
                }
            }
        });
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // When super gives null there is nothing to wrap, and null is passed on.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Keyboards that delete through the connection instead of a key event.
                if (length() == 0 && deleteCallback != null) {
                    deleteCallback.onDelete();
                    return true;
                }
                // With text present the delete goes to the wrapped connection as usual.
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only an empty field turns the delete key into onDelete and consumes it; otherwise the
        // key removes the last character as usual.
        if (keyCode == KeyEvent.KEYCODE_DEL && length() == 0 && deleteCallback != null) {
            deleteCallback.onDelete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keeps the caret after the last character, so typing fills the next box.
        int length = length();
        // setSelection calls back into this method with start and end equal to the length, so the
        // second pass reaches super; for example, a tap that puts the caret at 1 in "AB" is moved
        // to 2.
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
        // Each box gets an equal slot, narrowed by a gap when there is more than one box; for
        // width 400 and 4 boxes the slot is 100, the gap 12.5, and box 0 spans 6.25 to 93.75.
        float slot = width / (float) boxCount;
        float gap = boxCount > 1 ? slot / 8 : 0;
        // Insetting each rectangle by half the stroke width keeps the whole border line inside its
        // box.
        float half = borderPaint.getStrokeWidth() / 2;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        String content = getInputContent();
        Paint.FontMetrics metrics = charPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down until the middle of the glyphs sits on the vertical centre.
        float baseline = top + height / 2f - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < boxCount; i++) {
            float boxLeft = left + slot * i + gap / 2;
            float boxRight = boxLeft + slot - gap;
            // The highlighted box is the next one to fill, and only while the view is focused;
            // once every box is filled no index equals the length, so no box is highlighted.
            Paint paint = i == content.length() && isFocused() ? activePaint : borderPaint;
            canvas.drawRect(boxLeft + half, top + half, boxRight - half, top + height - half, paint);
            if (i < content.length()) {
                canvas.drawText(content.substring(i, i + 1), (boxLeft + boxRight) / 2, baseline, charPaint);
            }
        }
    }

    public String getInputContent() {
        // Gives an empty string rather than null when there is no text.
        return getText() == null ? "" : getText().toString();
    }

    public void clearInput() {
        setText("");
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public interface InputCompleteListener {
        void onComplete();

        void onIncomplete();
    }

    public interface DeleteCallback {
        void onDelete();
    }
}
