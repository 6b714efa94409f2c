/*
 * Static helpers that attach TextWatcher listeners to EditText fields. Some reformat input as it
 * is typed, and others switch a submit button between enabled and disabled drawables as the fields
 * fill. The space-grouping helpers use lastLengths to tell typing apart from deleting.
 * bindUpperCaseInput rewrites a single field to upper case and uses the static toggleFlag to skip
 * the change event that its own setText raises. Each watch method disables the button at once and
 * then checks all of its fields again on every change, so the button follows the whole set and not
 * only the field that was edited.
 */
package com.ralmelin.carowner.module.vihicle.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.utils.StringUtils;

/**
 * 输入字段辅助工具类,实现格式化输入、监听控件状态等功能
 */
public class InputFieldHelper {
    // 防止 setText 再次触发 afterTextChanged 时重复处理
    private static int toggleFlag = 1;
    private static int secondaryToggle = 1;
    // Last seen text length per field, so a deletion is not padded again
    private static final Map<EditText, Integer> lastLengths = new WeakHashMap<>();

    // 每四位后补一个空格
    public static void formatBankCard(String testStr, EditText editText) {
        // isShrinking is the left operand, so it runs and records the length on every call.
        // Padding is skipped when the text got shorter: if the previous call saw "1234 5678 " (10)
        // and the user deletes back to "1234 5678" (9), the space is not put back.
        if (!isShrinking(testStr, editText) && !testStr.endsWith(" ")) {
            int length = testStr.length();
            // The trigger lengths count the spaces already inserted: "1234" is 4, "1234 5678" is
            // 9, and then 14 and 19 follow. Text longer than 19 characters gets no further spaces.
            if (length == 4 || length == 9 || length == 14 || length == 19) {
                testStr += " ";
                editText.setText(testStr);
                // Placing the selection at the end makes the next character typed land after the
                // inserted space.
                editText.setSelection(testStr.length());
            }
        }
    }

    /**
     * Same rule as formatBankCard but for two groups only. Typing "12345678" ends as "1234 5678 ",
     * and no further grouping happens.
     */
    public static void formatShortGroups(String testStr, EditText editText) {
        if (!isShrinking(testStr, editText) && !testStr.endsWith(" ")) {
            int length = testStr.length();
            if (length == 4 || length == 9) {
                testStr += " ";
                editText.setText(testStr);
                editText.setSelection(testStr.length());
            }
        }
    }


    /**
     * Stores this length for the field and returns true only when an earlier length exists and the
     * new one is smaller, so the first call on a field returns false. The WeakHashMap keys do not
     * keep an EditText alive once nothing else refers to it.
     */
    private static boolean isShrinking(String testStr, EditText editText) {
        Integer previous = lastLengths.put(editText, testStr.length());
        return previous != null && testStr.length() < previous;
    }

    /**
     * Each field gets a listener, but the body acts only when exactly one field was passed, so
     * several fields are left untouched.
     */
    public static void bindUpperCaseInput(final EditText... fields) {
        for (final EditText field : fields) {
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (fields.length == 1) {
                        // When the first character fails StringUtils.isEnglish, the field is
                        // emptied. The length check below then sees 0 and skips upper-casing.
                        if (fields[0].getText().length() == 1) {
                            String text = fields[0].getText().toString();
                            if (!StringUtils.isEnglish(text)) {
                                fields[0].setText("");
                            }
                        }
                        if (fields[0].getText().length() > 0) {
                            // The setText below runs afterTextChanged again before it returns. For
                            // "ab1", the flag goes from 1 to 2 and the field becomes "AB1". The
                            // nested call finds 2, resets it to 1 and sets no text, which ends the
                            // recursion. All fields bound this way share the static flag.
                            if (toggleFlag==1){
                                toggleFlag = 2;
                                String text = fields[0].getText().toString().trim();
                                String upper = InputFieldHelper.toUpperCaseLetters(text);
                                fields[0].setText(upper);
                                fields[0].setSelection(upper.length());
                            }else{
                                toggleFlag = 1;
                            }
                        }
                    }

                }
            });
        }

    }

    /**
     * The button starts disabled and changes only once a field is edited. The listeners act only
     * when exactly three fields are passed. imageView1 to imageView3 follow fields 0 to 2: each is
     * shown while its field has text and made INVISIBLE, keeping its layout space, while the field
     * is empty.
     */
    public static void watchThreeFields(final View button, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final EditText... fields) {
        button.setEnabled(false);
        for (final EditText field : fields) {
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (fields.length == 3) {
                        String text = editable.toString();
                        // If the whole content of the field just edited is "0", that content is
                        // cleared, and the checks below then treat the field as empty.
                        if (editable.toString().length() == 1 && text.equals("0")) {
                            editable.clear();
                        }
                        if (fields[0].getText().length() > 0) {
                            imageView1.setVisibility(View.VISIBLE);
                        } else {
                            imageView1.setVisibility(View.INVISIBLE);
                        }
                        if (fields[1].getText().length() > 0) {
                            imageView2.setVisibility(View.VISIBLE);
                        } else {
                            imageView2.setVisibility(View.INVISIBLE);
                        }
                        if (fields[2].getText().length() > 0) {
                            imageView3.setVisibility(View.VISIBLE);
                        } else {
                            imageView3.setVisibility(View.INVISIBLE);
                        }
                        // The button is enabled with btn_next_gray_enable only while all three
                        // fields have text. Any empty field disables it and restores
                        // btn_next_gray.
                        if (fields[0].getText().length() > 0 && fields[1].getText().length() > 0 && fields[2].getText().length() > 0) {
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
     * Two-field form of watchThreeFields without the zero check. imageView1 and imageView2 follow
     * fields 0 and 1, and the button needs both to have text. Any other field count makes the
     * listeners do nothing.
     */
    public static void watchTwoFields(final View button, final ImageView imageView1, final ImageView imageView2, final EditText... fields) {
        button.setEnabled(false);
        for (final EditText field : fields) {
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (fields.length == 2) {
                        if (fields[0].getText().length() > 0) {
                            imageView1.setVisibility(View.VISIBLE);
                        } else {
                            imageView1.setVisibility(View.INVISIBLE);
                        }
                        if (fields[1].getText().length() > 0) {
                            imageView2.setVisibility(View.VISIBLE);
                        } else {
                            imageView2.setVisibility(View.INVISIBLE);
                        }
                        if (fields[0].getText().length() > 0 && fields[1].getText().length() > 0) {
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
     * Both the icon and the button follow whether field has any text. Nothing is trimmed, so a
     * field holding only spaces counts as filled.
     */
    public static void watchSingleField(final View button, final ImageView imageView1,final EditText field) {
        button.setEnabled(false);
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                        if (field.getText().length() > 0) {
                            imageView1.setVisibility(View.VISIBLE);
                        } else {
                            imageView1.setVisibility(View.INVISIBLE);
                        }
                        if (field.getText().length() > 0 ) {
                            button.setEnabled(true);
                            button.setBackgroundResource(R.drawable.btn_next_gray_enable);
                        } else {
                            button.setEnabled(false);
                            button.setBackgroundResource(R.drawable.btn_next_gray);
                        }
                }
            });
    }

    public static void watchFiveFields(final View button, final EditText... fields) {
        button.setEnabled(false);
        for (final EditText field : fields) {
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (fields.length == 5) {

                        // The button is enabled only when, after trimming, field 0 has exactly 6
                        // characters, field 1 has at most 12 once all spaces are removed, and
                        // fields 2 to 4 are non-empty. For example, "1234 5678 90" in field 1
                        // counts as 10. A blank field 1 also passes, since 0 is at most 12.
                        if (fields[0].getText().toString().trim().length() == 6 && (fields[1].getText().toString().trim().replace(" ","").length()<=12) && fields[2].getText().toString().trim().length() > 0 && fields[3].getText().toString().trim().length() > 0 && fields[4].getText().toString().trim().length() > 0) {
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
     * No field count is checked here, so at least four fields must be passed, or reading fields[3]
     * throws ArrayIndexOutOfBoundsException on the first edit. Fields after index 3 get listeners
     * but are never checked.
     */
    public static void watchIdentityFields(final View button, final EditText... fields) {
        button.setEnabled(false);
        for (final EditText field : fields) {
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                        // All four rules must hold together. Field 0 trimmed has 2 to 10
                        // characters. Field 1 has exactly 18 and field 2 exactly 11 once spaces
                        // are removed. Field 3 trimmed has exactly 4. For example, "123 4567 8901"
                        // in field 2 becomes 11 characters and passes.
                        if (fields[0].getText().toString().trim().length()>1&&fields[0].getText().toString().trim().length()<11&&fields[1].getText().toString().trim().replace(" ", "").length() == 18 && fields[2].getText().toString().trim().replace(" ", "").length() == 11 && fields[3].getText().toString().trim().length() == 4   ) {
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
     * Converts only characters for which Character.isLowerCase is true and copies the rest, so
     * "ab-1c" gives "AB-1C". A null input gives an empty string, not null.
     */
    public static String toUpperCaseLetters(String str) {
        StringBuffer sb = new StringBuffer();
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (Character.isLowerCase(c)) {
                    sb.append(Character.toUpperCase(c));
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    // 只保留大写字母，并转为小写
    public static String extractUpperCase(String str) {
        // For example, "AbC1d" gives "ac". A null input, or one with no capitals, gives an empty
        // string.
        StringBuffer sb = new StringBuffer();
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (Character.isUpperCase(c)) {
                    sb.append(Character.toLowerCase(c));
                }
            }
        }
        return sb.toString();
    }

}
