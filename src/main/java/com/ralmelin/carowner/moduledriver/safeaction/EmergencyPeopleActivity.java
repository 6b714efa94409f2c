/*
 * Shows whether the user has an emergency contact. When one exists, the screen offers to send the
 * emergency message and to edit the contact. Every onResume reloads the contact from MemberApi, so
 * coming back from AddEmergencyPeopleActivity after a save or delete refreshes the screen. The
 * reply picks one of two layouts and rebinds the next button: with a contact it sends the message,
 * and without one it opens the add screen. The status load keeps one disposable that each reload
 * replaces, while sends collect in a composite; onDestroy releases both.
 */
package com.ralmelin.carowner.moduledriver.safeaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.EmergencyContactEntity;
import com.ralmelin.carowner.https.api.MemberApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 紧急联系人
 **/

public class EmergencyPeopleActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.third_title)
    TextView thirdTitle;
    @BindView(R.id.phone_no)
    TextView phoneNo;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.bt_track)
    TextView btTrack;
    /**
     * Holds the current status load; loadStatus disposes it before starting another, so an older
     * reply cannot overwrite a newer one.
     */
    private Disposable subscription;
    // Sends are kept apart from the status load, so a reload on resume never cancels a message.
    private final CompositeDisposable sendSubscriptions = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_people);
        ButterKnife.bind(this);

        checkUpdate();

    }

    /**
     * Only the title back button is wired here; each status reply sets up the other controls.
     */
    private void checkUpdate() {

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadStatus();
    }

    private void loadStatus() {
        // For example, resuming twice quickly cancels the first request, so only the second reply
        // updates the views.
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = RxService.createApi(MemberApi.class).getEmergencyContacts()
                .compose(RxHelper.handleResult2()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception { handleStatus((BaseResult<EmergencyContactEntity>) o);
                    }

                    public void handleStatus(BaseResult<EmergencyContactEntity> res) throws Exception {
                        // A contact is shown only when the code is "0000" and data is non-null;
                        // any other reply, including one with empty data, falls through to the
                        // no-contact layout.
                        if ("0000".equals(res.code) && res.data != null) {
                            img.setImageResource(R.mipmap.success);
                            secondTitle.setText(getString(R.string.have_set_success));
                            next.setText(getString(R.string.send_sms));
                            thirdTitle.setVisibility(View.VISIBLE);
                            phoneNo.setVisibility(View.VISIBLE);
                            btTrack.setVisibility(View.VISIBLE);
                            final EmergencyContactEntity contact = res.data;
                            if (contact != null) {
                                phoneNo.setText(contact.getMobile());
                                // Rebound on every load, replacing the previous listener, so the
                                // button's action matches the latest reply.
                                next.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        contact.getId();
                                        // deleteContact below sends the emergency message for this
                                        // id through sendEmergencyMessage.
                                        deleteContact(contact.getId());
                                    }
                                });
                                btTrack.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the editor in edit mode with this contact; the
                                        // reload in onResume picks up its save or delete.
                                        AddEmergencyPeopleActivity.start(EmergencyPeopleActivity.this, contact);
                                    }
                                });
                            }
                        } else {
                            img.setImageResource(R.mipmap.no_emergency_people);
                            secondTitle.setText(getString(R.string.no_emergency_people));
                            thirdTitle.setVisibility(View.INVISIBLE);
                            phoneNo.setVisibility(View.INVISIBLE);
                            btTrack.setVisibility(View.INVISIBLE);
                            next.setText(getString(R.string.go_setting));
                            next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // No extra is passed, so the editor opens in add mode.
                                    startActivity(new Intent(EmergencyPeopleActivity.this, AddEmergencyPeopleActivity.class));
                                }
                            });
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception { handleError((Throwable) o);
                    }

                    // A failed load leaves the views as they were, either from the layout or from
                    // the previous reply.
                    public void handleError(Throwable e) throws Exception {
                    }
                });
    }

    /**
     * Each send is added to the composite, so several can run at once and loadStatus never cancels
     * one; the reply message is toasted whatever the code, and errors are ignored.
     */
    private void deleteContact(String id){

        sendSubscriptions.add(RxService.createApi(MemberApi.class).sendEmergencyMessage(id)
                .compose(RxHelper.handleResult2()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception { handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) throws Exception {
                        ToastUtil.showShortCenter(EmergencyPeopleActivity.this,result.msg);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(subscription!=null){
            subscription.dispose();
        }
        // Disposing the composite cancels any send still running, and any later add is disposed at
        // once.
        sendSubscriptions.dispose();
    }

}
