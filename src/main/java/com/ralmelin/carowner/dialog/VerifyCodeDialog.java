/*
 * Full-screen, non-cancelable image-code check. onCreate inflates the layout, binds the annotated
 * views with Butterknife and obtains the CodeUtils instance. onStart, and every tap on the image,
 * draw a new code bitmap. Confirm compares the typed text with codeUtils.getCode() and reports the
 * result to the listener, dismissing and clearing the input only on a match, while the close view
 * dismisses with no callback. setListener returns the dialog so it can be chained before show.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.utils.CodeUtils;

public class VerifyCodeDialog extends CenterDialog {

    /**
     * Holds the most recently drawn code image and is replaced on every refresh.
     */
    private Bitmap bitmap;
    private CodeUtils codeUtils;

    public interface OnVerifyListener {
        void onResult(boolean success);
    }

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.close)
    RelativeLayout close;
    @BindView(R.id.verify_code)
    ImageView verifyCode;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.enter_load)
    RelativeLayout enterLoad;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;

    private OnVerifyListener listener;


    public VerifyCodeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate on every show, so each appearance draws a fresh code.
        if (codeUtils != null) {
            bitmap = codeUtils.createBitmap();
            verifyCode.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_code);
        // Must follow setContentView, because binding looks the annotated views up in the content
        // that was just set.
        ButterKnife.bind(this);
        // Back presses and outside taps cannot close it; only a match or the close view does.
        setCancelable(false);
        codeUtils = CodeUtils.getInstance();
        verifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (codeUtils != null) {
                    bitmap = codeUtils.createBitmap();
                    verifyCode.setImageBitmap(bitmap);
                }
            }
        });
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three paths report false and keep the dialog open: empty input, no CodeUtils, or
                // text different from the code. The match is an exact String.equals, so an extra
                // space or a case change fails. The listener must be set before confirm is tapped.
                if (!TextUtils.isEmpty(etWeight.getText().toString())) {
                    if (codeUtils != null) {
                        if (etWeight.getText().toString().equals(codeUtils.getCode())) {
                            listener.onResult(true);
                            // Cleared before dismissing, so the next show starts with an empty
                            // field.
                            etWeight.setText("");
                            dismiss();
                        } else {
                            listener.onResult(false);
                        }
                    } else {
                        listener.onResult(false);
                    }
                } else {
                    listener.onResult(false);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(layoutResId);
        Window window = getWindow();
        // Besides centering and full width as in the base class, the height is also set to fill
        // the screen.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public VerifyCodeDialog setListener(OnVerifyListener listener) {
        this.listener = listener;
        return this;
    }
}
