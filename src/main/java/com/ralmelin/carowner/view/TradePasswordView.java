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
import android.view.inputmethod.EditorInfo;

/**
 * Six-digit trade password input drawn as six boxes with a dot per entered digit. It is an
 * EditText, so the soft keyboard types into it once it has focus.
 */
public class TradePasswordView extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordListener passwordListener;

    public TradePasswordView(Context context, AttributeSet attrs) {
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
                notifyChanged(s.toString());
            }
        });
    }

    private void notifyChanged(String password) {
        invalidate();
        if (passwordListener == null) {
            return;
        }
        passwordListener.onTextChanged(password);
        passwordListener.onPasswordChange(password);
        passwordListener.onStateChanged(password, password.length() == 0);
        if (password.length() == PASSWORD_LENGTH) {
            passwordListener.onComplete();
            passwordListener.onPasswordComplete();
        }
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (passwordListener != null && actionCode != EditorInfo.IME_ACTION_NONE) {
            String password = getPassword();
            passwordListener.onKeyEnterPress(password, password.length() == PASSWORD_LENGTH);
        }
        super.onEditorAction(actionCode);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keeps the caret after the last digit, so typing always appends and delete removes the
        // last digit.
        int length = length();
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
        float boxWidth = width / (float) PASSWORD_LENGTH;
        float half = borderPaint.getStrokeWidth() / 2;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        canvas.drawRect(left + half, top + half, left + width - half, top + height - half, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = left + boxWidth * i;
            canvas.drawLine(x, top, x, top + height, borderPaint);
        }
        int length = getPassword().length();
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
    public void deleteLast() {
        Editable text = getText();
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    /**
     * Same as deleteLast.
     */
    public void deleteLastDigit() {
        deleteLast();
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    /**
     * Every method has an empty body, so a screen overrides only the ones it needs. On each change
     * the view calls onTextChanged, onPasswordChange and onStateChanged (strClear true when empty);
     * when the sixth digit is entered it calls onComplete, then onPasswordComplete. The enter or done
     * key calls onKeyEnterPress with whether all six digits are in.
     */
    public static abstract class PasswordListener {
        public void onTextChanged(String str) {
        }

        public void onComplete() {
        }

        public void onStateChanged(String str, boolean strClear) {
        }

        public void onPasswordChange(String str) {
        }

        public void onKeyEnterPress(String str, boolean status) {
        }

        public void onPasswordComplete() {
        }
    }
}
