/*
 * Binds text watchers to form fields so that a "next" button is enabled, with the enable drawable,
 * only while the typed values meet length rules, and so that clear icons show whenever a field
 * holds text. A second group of helpers inserts grouping spaces into numbers as they are typed.
 * The validation rules count characters after stripping spaces, so they still work on text that
 * the space helpers have grouped. Every call attaches new watchers without removing earlier ones,
 * so calling a helper twice on the same fields stacks duplicate handlers. Focus, clear and
 * keyboard helpers add click handling to auxiliary views.
 */
package com.ralmelin.carowner.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.certificationperson.AddCertifyInfoActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;

/**
 * Has no fields; every helper is static and keeps its state only in the views it is given and the
 * watchers it attaches to them.
 */
public class ListenerUtil {

    /**
     * 手机号
     */
    public static void initphoneListenter(final View button, final ImageView ivClear, final EditText editText) {
        // The button starts disabled, but its background only switches between the two drawables
        // inside the watcher, so until the first edit it keeps whatever background the layout gave
        // it.
        button.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon counts the raw text, spaces included, while the enable rule below
                // counts only the non-space characters; INVISIBLE keeps the icon's layout space,
                // so the field does not shift when the icon appears.
                if (editText.getText().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
                // Spaces are stripped first, so "138 1234 5678" (13 characters) counts as 11 and
                // enables the button; 10 or 12 digits keep it disabled and grayed.
                if (editText.getText().toString().replace(" ", "").length() == 11) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });
    }


    /**
     * 企业名称
     */
    public static void initCompanyNameListenter(final View button, final ImageView ivClear, final EditText editText) {
        // Single-field variant for a name, using trimmed length instead of stripped length.
        button.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getText().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
                // trim() only drops leading and trailing whitespace, so inner spaces still count;
                // the trimmed text must be 4 to 32 characters, so "ABC" stays disabled and "ABCD"
                // enables.
                if (editText.getText().toString().trim().length() > 3 && editText.getText().toString().trim().length() < 33) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });
    }

    /**
     * 银行卡号
     */
    public static void initBarkCardListenter(final View button, final ImageView ivClear, final EditText editText) {
        button.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getText().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
                // Bank card rule: 15 to 19 characters after removing the grouping spaces; "6222
                // 0212 3456 7890" is 16 digits and enables, and 20 digits disable again.
                int length = editText.getText().toString().replace(" ", "").length();
                if (length > 14 && length < 20) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });
    }

    /**
     * 银行卡号与身份证号
     */
    public static void initBarkCardAndIdnoListenter(final View button, final ImageView ivClear, final ImageView ivClear2, final EditText... editText) {
        // Expects at least two fields: index 0 is the card number paired with ivClear, index 1 the
        // 18-character ID paired with ivClear2; with fewer fields the first edit throws
        // ArrayIndexOutOfBoundsException.
        button.setEnabled(false);
        editText[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText[0].getText().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
                // Both watchers apply the same combined rule to both fields, so the button
                // reflects the pair whichever field was edited last, and the order in which the
                // user fills them does not matter.
                int length = editText[0].getText().toString().replace(" ", "").length();
                if (length > 14 && length < 20
                        && editText[1].getText().toString().replace(" ", "").length() == 18) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });

        editText[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText[1].getText().length() > 0) {
                    ivClear2.setVisibility(View.VISIBLE);
                } else {
                    ivClear2.setVisibility(View.INVISIBLE);
                }
                // Must stay identical to the rule in the first watcher, or the button state would
                // depend on which field was edited last.
                int length = editText[0].getText().toString().replace(" ", "").length();
                if (length > 14 && length < 20
                        && editText[1].getText().toString().replace(" ", "").length() == 18) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });

    }

    /**
     * 道路身份证和公司
     */
    public static void roadNoListenter(final View button, final EditText... editText) {
        // Needs at least three fields and watches every one passed: index 0 must be 1 to 20
        // characters without spaces, indexes 1 and 2 only need non-blank trimmed text. No clear
        // icons are handled here.
        button.setEnabled(false);
        for (int i = 0; i < editText.length; i++) {
            editText[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: "1234 5678 9012 3456 7890" is 24 characters but 20 after stripping,
                    // so it passes; a 21st digit disables the button.
                    if (editText[0].getText().toString().trim().replace(" ", "").length() < 21 && editText[0].getText().toString().trim().replace(" ", "").length() > 0
                            && editText[1].getText().toString().trim().length() > 0 && editText[2].getText().toString().trim().length() > 0) {
                        button.setEnabled(true);
                        button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                    } else {
                        button.setEnabled(false);
                        button.setBackgroundResource(R.drawable.btn_next_gray);
                    }
                }
            });
        }
    }

    /**
     * 公司账号，身份证号
     */
    public static void initCompanyVerifyListenter(final View button, final ImageView ivclear1, final ImageView ivclear2, final EditText... editText) {
        // Same pairing as the card and ID helper, but the account at index 0 may be 15 to 22
        // characters after stripping, and index 1 must be exactly 18.
        button.setEnabled(false);
        editText[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (editText[0].getText().length() > 0) {
                    ivclear1.setVisibility(View.VISIBLE);
                } else {
                    ivclear1.setVisibility(View.INVISIBLE);
                }
                // A 22-digit account grouped by addByFourSpace shows as 27 characters but strips
                // to 22 and still passes; 23 digits fail.
                int length = editText[0].getText().toString().replace(" ", "").length();
                if (length > 14 && length < 23 && editText[1].getText().toString().replace(" ", "").length() == 18) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });

        editText[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText[1].getText().length() > 0) {
                    ivclear2.setVisibility(View.VISIBLE);
                } else {
                    ivclear2.setVisibility(View.INVISIBLE);
                }

                // Re-evaluates the whole pair because a valid account alone must not enable the
                // button until the ID reaches 18 characters.
                int length = editText[0].getText().toString().replace(" ", "").length();
                if (length > 14 && length < 23 && editText[1].getText().toString().replace(" ", "").length() == 18) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });
    }


    /**
     * 车牌号，车辆识别代码
     */
    public static void initCarInfoListenter(final View button, final ImageView ivclear1, final ImageView ivclear2, final EditText... editText) {
        // The plate at index 0 must be 2 to 10 characters without spaces and index 1 exactly 18;
        // as elsewhere, each clear icon follows only its own field's raw length.
        button.setEnabled(false);
        editText[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText[0].getText().length() > 0) {
                    ivclear1.setVisibility(View.VISIBLE);
                } else {
                    ivclear1.setVisibility(View.INVISIBLE);
                }
                if (editText[0].getText().toString().replace(" ", "").length() > 1
                        && editText[0].getText().toString().replace(" ", "").length() < 11
                        && editText[1].getText().toString().replace(" ", "").length() == 18) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });

        editText[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText[1].getText().length() > 0) {
                    ivclear2.setVisibility(View.VISIBLE);
                } else {
                    ivclear2.setVisibility(View.INVISIBLE);
                }

                // Same rule as the first watcher, so edits to either field re-check both.
                if (editText[0].getText().toString().replace(" ", "").length() > 1
                        && editText[0].getText().toString().replace(" ", "").length() < 11
                        && editText[1].getText().toString().replace(" ", "").length() == 18) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });
    }

    /**
     * 车牌号，车辆识别代码（4-32）
     */
    public static void initCarInfo2Listenter(final View button, final ImageView ivclear1, final ImageView ivclear2, final EditText... editText) {
        // Same structure as initCarInfoListenter, but index 0 may be 4 to 32 characters without
        // spaces; index 1 still needs exactly 18.
        button.setEnabled(false);
        editText[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText[0].getText().length() > 0) {
                    ivclear1.setVisibility(View.VISIBLE);
                } else {
                    ivclear1.setVisibility(View.INVISIBLE);
                }
                if (editText[0].getText().toString().replace(" ", "").length() > 3
                        && editText[0].getText().toString().replace(" ", "").length() < 33
                        && editText[1].getText().toString().replace(" ", "").length() == 18) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });

        editText[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText[1].getText().length() > 0) {
                    ivclear2.setVisibility(View.VISIBLE);
                } else {
                    ivclear2.setVisibility(View.INVISIBLE);
                }

                if (editText[0].getText().toString().replace(" ", "").length() > 3
                        && editText[0].getText().toString().replace(" ", "").length() < 33
                        && editText[1].getText().toString().replace(" ", "").length() == 18) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });
    }


    /**
     * 姓名,身份证号
     */
    public static void initPersonInfoWithCardListenter(final View button, final ImageView ivclear1, final ImageView ivclear2, final EditText... editText) {
        // The name at index 0 needs at least 2 non-space characters with no upper limit here, plus
        // an 18-character ID at index 1; a one-character name keeps the button disabled.
        button.setEnabled(false);
        editText[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText[0].getText().length() > 0) {
                    ivclear1.setVisibility(View.VISIBLE);
                } else {
                    ivclear1.setVisibility(View.INVISIBLE);
                }
                if (editText[0].getText().toString().replace(" ", "").length() > 1 && editText[1].getText().toString().replace(" ", "").length() == 18) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });

        editText[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText[1].getText().length() > 0) {
                    ivclear2.setVisibility(View.VISIBLE);
                } else {
                    ivclear2.setVisibility(View.INVISIBLE);
                }
                if (editText[0].getText().toString().replace(" ", "").length() > 1
                        && editText[1].getText().toString().replace(" ", "").length() == 18) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });
    }

    /**
     * 金额，一个参数
     */
    public static void moneyListenter(final View button, final EditText... editText) {
        // The watchers only change the button when exactly one field is passed; they then enable
        // it as soon as that field holds any character, a lone space included. With any other
        // count the watchers are attached but the button stays disabled.
        button.setEnabled(false);
        final int editTextlength = editText.length;
        for (int i = 0; i < editTextlength; i++) {
            editText[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The count was captured as final before the loop so each anonymous watcher
                    // can read it.
                    if (editTextlength == 1) {
                        if (editText[0].getText().length() > 0) {
                            button.setEnabled(true);
                            button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                        } else {
                            button.setEnabled(false);
                            button.setBackgroundResource(R.drawable.btn_next_gray);
                        }
                    }

                }
            });
        }
    }

    /**
     * 手机号码添加空格
     */
    public static void addPhoneSpace(String content, EditText editText) {
        // The space helpers share one pattern: given the current text, they append a space when
        // its length reaches a group boundary, rewrite the field, and put the cursor at the end so
        // typing continues after the space. setText notifies the field's TextWatchers, so a caller
        // inside afterTextChanged is re-entered with the spaced text, and the endsWith check then
        // leaves it alone.
        if (!content.endsWith(" ")) {
            int length = content.length();
            // Boundaries 3 and 8 give a 3-4-4 layout: "138" becomes "138 ", then "138 1234"
            // becomes "138 1234 ", ending at 13 characters for 11 digits.
            if (length == 3 || length == 8) {
                String spaced = content + " ";
                editText.setText(spaced);
                editText.setSelection(spaced.length());
            }
        }
    }

    /**
     * 身份证添加空格
     */
    public static void addIdNoSpace(String content, EditText editText) {
        if (!content.endsWith(" ")) {
            int length = content.length();
            // Boundaries 6 and 15 split an 18-character ID 6-8-4, as in "123456 12345678 1234",
            // which is 20 characters and strips back to the 18 that the ID checks expect.
            if (length == 6 || length == 15) {
                String spaced = content + " ";
                editText.setText(spaced);
                editText.setSelection(spaced.length());
            }
        }
    }

    /**
     * 银行卡号，公司帐号添加空格
     */
    public static void addByFourSpace(String content, EditText editText) {
        if (!content.endsWith(" ")) {
            int length = content.length();
            // A space goes after every fourth character, at lengths 4, 9, 14, 19 and 24, giving up
            // to five groups of four, e.g. "1234 5678 9012 3456 7890 12"; after the fifth space,
            // further characters are not grouped.
            if (length == 4 || length == 9 || length == 14 || length == 19 || length == 24) {
                String spaced = content + " ";
                editText.setText(spaced);
                editText.setSelection(spaced.length());
            }
        }
    }

    /**
     * 道路身份证号添加空格
     */
    public static void addRoadPermitSpace(String content, EditText editText) {
        if (!content.endsWith(" ")) {
            int length = content.length();
            // Groups of four stop after the fourth space, so 16 digits are grouped and anything
            // typed later runs on unspaced, within the 20-character cap checked by
            // roadNoListenter.
            if (length == 4 || length == 9 || length == 14 || length == 19) {
                String spaced = content + " ";
                editText.setText(spaced);
                editText.setSelection(spaced.length());
            }
        }
    }

    /**
     * 车辆证号添加空格
     */
    public static void addCarPermitNo(String content, EditText editText) {
        if (!content.endsWith(" ")) {
            int length = content.length();
            // Only two spaces, after the first and second groups of four: "1234 5678 rest".
            if (length == 4 || length == 9) {
                String spaced = content + " ";
                editText.setText(spaced);
                editText.setSelection(spaced.length());
            }
        }
    }


    /**
     * 自然人，两个参数
     */
    public static void personalListenter(final View button, final EditText... editText) {
        // Two-field check: index 0 trimmed to 2 to 10 characters, index 1 exactly 18 characters
        // after removing spaces. The watcher passes state 1 or 2 to
        // AddCertifyInfoActivity.updateNextButton and does nothing unless exactly two fields were
        // given.
        button.setEnabled(false);
        final int editTextlength = editText.length;
        for (int i = 0; i < editTextlength; i++) {
            editText[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (editTextlength==2 ){
                        // Index 0 is only trimmed, not stripped of inner spaces, so "Li Ming"
                        // counts as 7 characters.
                        int lenth = editText[0].getText().toString().trim().length();
                        if (lenth > 1 && lenth < 11 && editText[1].getText().toString().trim().replace(" ", "").length() == 18){
                            AddCertifyInfoActivity.updateNextButton(button,1);
                        }else {
                            // After the activity call for state 2, the button is also disabled and
                            // grayed directly here, so the failing case always ends in that state.
                            AddCertifyInfoActivity.updateNextButton(button,2);
                            button.setEnabled(false);
                            button.setBackgroundResource(R.drawable.btn_next_gray);
                        }
                    }
                }
            });
        }
    }

    /**
     * 司机，两个参数
     */
    public static void driverListenter(final View button, final EditText... editText) {
        // Same rule as personalListenter, but the result goes to
        // CertifyDriverActivity.updateNextButton, and the failing branch leaves the button state
        // entirely to that call.
        button.setEnabled(false);
        final int editTextlength = editText.length;
        for (int i = 0; i < editTextlength; i++) {
            editText[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (editTextlength==2 ){
                        int lenth = editText[0].getText().toString().trim().length();
                        if (lenth > 1 && lenth < 11 && editText[1].getText().toString().trim().replace(" ", "").length() == 18){
                            CertifyDriverActivity.updateNextButton(button,1);
                        }else {
                            CertifyDriverActivity.updateNextButton(button,2);
                        }
                    }
                }
            });
        }
    }



    /**
     * 只有身份证校验
     */
    public static void volidate(String content, EditText editText) {

        // Applies the same 6 and 15 boundary spacing as addIdNoSpace and makes no other change to
        // the field.
        if (!content.endsWith(" ")) {
            int length = content.length();
            if (length == 6 || length == 15) {
                String spaced = content + " ";
                editText.setText(spaced);
                editText.setSelection(spaced.length());
            }
        }

    }

    /**
     * 名字校验，2-10
     */
    public static void initnameListenter(final View view, final ImageView ivClear, final EditText... editText) {

        // The watchers only act when exactly one field is given, and then they only toggle
        // ivClear: it is visible while the raw text is 2 to 10 characters and invisible when
        // empty, at one character, or at 11 or more.
        final int editTextlength = editText.length;
        for (int i = 0; i < editTextlength; i++) {
            editText[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (editTextlength == 1) {

                        if (editText[0].getText().length()>1&&editText[0].getText().length()<11) {
                            ivClear.setVisibility(View.VISIBLE);
                        } else {
                            ivClear.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
         }
    }

    /**
     * 公司号码添加空格
     */
    public static void addCompanyPhone(String content, EditText editText) {

        if (!content.endsWith(" ")) {
            int length = content.length();
            // Boundaries 3 and 12 give a 3-8-rest layout: "010" becomes "010 ", then "010
            // 12345678" becomes "010 12345678 ".
            if (length == 3 || length == 12) {
                String spaced = content + " ";
                editText.setText(spaced);
                editText.setSelection(spaced.length());
            }
        }

    }

    /**
     * 点击获取焦点
     */
    public static void clickForcus(final Context context,View view, final EditText editText) {
        // Lets a larger tap target forward taps to the field. Focus is requested before the
        // keyboard is shown, so the input method attaches to this field, and then the cursor moves
        // to the end of any existing text.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                showKeyBord(editText,context);
                if (!TextUtils.isEmpty(editText.getText())) {
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }

    /**
     * 清除
     */
    public static void clearListener(final EditText editText, final View view) {
        // The initial visibility is set here because the watcher only reacts to later changes;
        // without this, text filled in before the call would leave the icon in the wrong state.
        if (TextUtils.isEmpty(editText.getText())){
            view.setVisibility(View.INVISIBLE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(editText.getText())){
                    view.setVisibility(View.INVISIBLE);
                }else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });

        // Clearing goes through setText, which fires the watcher above to hide this view and also
        // fires any validation watchers on the same field, so their buttons gray out too.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    /**
     * 把软键盘调出来
     */
    public static void showKeyBord(View edittext, Context context) {
        // Asks for the keyboard directly first; if showSoftInput returns false because the request
        // was not handled, toggleSoftInput with SHOW_FORCED is used as a fallback.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED)) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
