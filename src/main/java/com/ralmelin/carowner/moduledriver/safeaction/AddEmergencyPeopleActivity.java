/*
 * Lets the user add a new emergency contact or edit or delete an existing one, and picks the mode
 * by whether the launching intent carries an "emergency_contact" parcel. onCreate binds the views,
 * asks for READ_CONTACTS, wires the phone watcher and the save button, and then fills the form in
 * edit mode. The watcher must already be in place before that fill, so a pre-filled number turns
 * the save button on. The name and number come from typing or from the system phone picker. Save
 * and delete go to MemberApi, and the screen closes when the reply code is "0000". The single
 * subscription field holds whichever request was started last, and onDestroy disposes it.
 */
package com.ralmelin.carowner.moduledriver.safeaction;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.EmergencyContactEntity;
import com.ralmelin.carowner.https.api.MemberApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.SaveEmergencyParams;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 添加紧急联系人
 **/

public class AddEmergencyPeopleActivity extends BaseActivity {

    @BindView(R.id.contacts)
    TextView contacts;
    @BindView(R.id.contact_name)
    EditText mContactName;
    @BindView(R.id.contact_phone)
    EditText contactPhone;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.delete)
    Button delete;

    /**
     * Set only when the intent carries a contact; null means add mode, and initTitle relies on
     * that.
     */
    private EmergencyContactEntity emergencyContact;
    /**
     * Each permission, save or delete request overwrites this, so onDestroy disposes only the one
     * started last.
     */
    private Disposable subscription;
    /**
     * Stays null in add mode, so a new contact is saved with a null id; initTitle copies the
     * existing id in edit mode.
     */
    private String contactId;
    /**
     * The user's own number, read from SPUtils key "key_phone" with an empty-string default, so
     * the picker result can be compared against it.
     */
    private String myPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_emergency_people);
        ButterKnife.bind(this);

        // If the permission is denied, handlePermission finishes the screen.
        requestContactPermission();

        // checkUpdate must run before initTitle, because the watcher it adds reacts to the phone
        // text that initTitle sets in edit mode and makes save clickable.
        checkUpdate();
        initTitle();
    }

    private void checkUpdate() {
        myPhone = (String) SPUtils.get(this, "key_phone","");
        emergencyContact = getIntent().getParcelableExtra("emergency_contact");

        contactPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the phone field is checked; an empty name still leaves save clickable.
                if (TextUtils.isEmpty(contactPhone.getText().toString())) {
                    save.setClickable(false);
                    save.setBackgroundResource(R.drawable.btn_next_gray);
                } else {
                    save.setClickable(true);
                    save.setBackgroundResource(R.drawable.btn_next_gray_enable);
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitContact();
            }
        });
    }

    private void submitContact(){

        // Blocks repeat taps while the request runs; both the result handler and the error handler
        // turn it back on.
        save.setClickable(false);
        // Spaces are stripped from the number because edit mode shows it through
        // TextUtil.addPhoneSpace; for example, a field showing "138 1234 5678" sends
        // "13812345678".
        subscription = RxService.createApi(MemberApi.class)
                .saveEmergencyContact(new SaveEmergencyParams(contactId,contactPhone.getText().toString().replace(" ",""),
                        mContactName.getText().toString()))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception { handleSaveResult((BaseResult) o);
                    }

                    public void handleSaveResult(BaseResult result) throws Exception {
                        save.setClickable(true);
                        // The server message is shown whatever the code; only "0000" closes the
                        // screen, and any other code leaves the form open for another try.
                        ToastUtil.showShortCenter(AddEmergencyPeopleActivity.this, result.msg);
                        if ("0000".equals(result.code)) {
                            finish();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception { handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) throws Exception {
                        save.setClickable(true);
                    }
                });
    }

    /**
     * In edit mode this switches the titles and button text, fills both fields, captures contactId
     * and shows the delete button; in add mode only the main title changes, and delete keeps its
     * layout visibility.
     */
    private void initTitle() {
        if (emergencyContact != null) {
            contactId = emergencyContact.getId();
            titleContext.setText(getString(R.string.edit_emergency_people));
            secondTitle.setText(getString(R.string.edit_emergency_people));
            save.setText(getString(R.string.save));
            mContactName.setText(emergencyContact.getName());
            contactPhone.setText(TextUtil.addPhoneSpace(emergencyContact.getMobile()));
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteContact(emergencyContact.getId());
                }
            });
        } else {
            titleContext.setText(getString(R.string.add_emergency_people));
        }
    }

    /**
     * Nothing is sent until the user confirms, and cancel does nothing. On a reply the message is
     * toasted and "0000" closes the screen; errors are dropped without notice.
     */
    private void deleteContact(final String id){
        ConfirmDialog dialog = new ConfirmDialog(null, getString(R.string.sure_delete_contact), this, null, null);
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                subscription = RxService.createApi(MemberApi.class).deleteEmergencyContact(id).compose(RxHelper.handleResult2()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception { handleDeleteResult((BaseResult) o);
                    }

                    public void handleDeleteResult(BaseResult result) throws Exception {
                        ToastUtil.showShortCenter(AddEmergencyPeopleActivity.this, result.msg);
                        if ("0000".equals(result.code)) {
                            finish();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                });
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Opens the screen in edit mode for the given entity; a null entity gives add mode, because
     * getParcelableExtra then returns null.
     */
    public static void start(Activity activity, EmergencyContactEntity entity) {
        Intent intent = new Intent(activity, AddEmergencyPeopleActivity.class);
        intent.putExtra("emergency_contact", entity);
        activity.startActivity(intent);
    }

    /**
     * A denial finishes the screen in both branches, whether or not the rationale flag is set, so
     * the screen stays open only while READ_CONTACTS is granted.
     */
    private void requestContactPermission() {
        subscription = new RxPermissions(this).requestEach(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception { handlePermission((Permission) o);
                    }

                    public void handlePermission(Permission per) throws Exception {

                        if (!per.granted) {
                            if (!per.shouldShowRequestPermissionRationale) {
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 选择通讯录
     */
    private void pickContact() {
        // Asks the system picker for a single phone-number row; onActivityResult matches the
        // result by request code 48.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 48);
    }

    @OnClick({R.id.contacts, R.id.title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contacts:
                pickContact();
                break;
            case R.id.title_back:
                // Leaving through the title back button needs confirmation, the same as the
                // hardware back key.
                ConfirmDialog dialog = new ConfirmDialog(null, getString(R.string.change_info_not_save), this, null, null);
                dialog.show();
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only the dialog's confirm
        // calls finish.
        ConfirmDialog dialog = new ConfirmDialog(null, getString(R.string.change_info_not_save), this, null, null);
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                finish();
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked; resultCode is ignored.
        if (requestCode == 48 && data != null) {
            Uri contactData = data.getData();
            Cursor cursor = null;
            String name = null;
            String phoneNum = null;
            ContentResolver cr = getContentResolver();
            if (contactData != null) {
                cursor = cr.query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            }
            // With no URI, or a query that returns no cursor, the form stays unchanged.
            if (cursor == null) {
                return;
            }

            // If several rows come back, the last one wins; if none come back, name and number
            // stay null.
            while (cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                phoneNum = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            cursor.close();
            // Dashes become spaces and then every space is removed, so "138-1234 5678" becomes
            // "13812345678" before it is compared with myPhone.
            phoneNum = phoneNum != null ? phoneNum.replaceAll("-", " ").replaceAll(" ","") : phoneNum;
            // Picking your own number shows a notice and keeps the current fields; a null number
            // fails equals and clears both fields.
            if(myPhone.equals(phoneNum)){
                new CancelDialog(null, getString(R.string.cant_myself_phone), this, null).show();
            }else {
                mContactName.setText(name);
                contactPhone.setText(phoneNum);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
        }
    }

}
