/*
 * Shows the user's trucks in a RecyclerView, one row per TruckInfoEntity, and picks icons, texts
 * and actions from each truck's status code. onCreateViewHolder and onBindViewHolder forward to
 * inflateViewHolder and bindItem, so every row uses the item_mycar layout and MyViewHolder
 * whatever the viewType. A tap on a row's rlSet area is reported through the optional
 * OnItemClickListener. Add-driver taps open DriverPhoneActivity. Unbind taps go through
 * confirmUnbindDriver, which asks for confirmation, calls the unbind API and, on success, posts a
 * Placeholder on the default EventBus.
 */
package com.ralmelin.carowner.module.vihicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.event.Placeholder;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.vihicle.adddriver.DriverPhoneActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 车辆状态适配器
 */
public class TruckAllAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_FIRST = 1;
    public static final int VIEW_TYPE_SECOND = 2;

    /**
     * Held by reference, so changes the owner makes to this list appear only after the owner
     * notifies the adapter.
     */
    private List<TruckInfoEntity> truckList;
    private Context context;

    public TruckAllAdapter(Context context,List<TruckInfoEntity> truckInfoList){
        this.truckList = truckInfoList;
        this.context = context;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_plateno)
        TextView tvPlateno;
        @BindView(R.id.rl_set)
        RelativeLayout rlSet;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.driver_status)
        ImageView driverStatus;
        @BindView(R.id.iv_carimage)
        ImageView ivCarimage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.rl_driver)
        RelativeLayout rlDriver;
        @BindView(R.id.tv_adddriver)
        TextView tvAdddriver;
        @BindView(R.id.rl_adddriver)
        RelativeLayout rlAdddriver;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_reason)
        TextView tvReason;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Optional. While it is null, taps on rlSet do nothing.
     */
    private OnItemClickListener itemClickListener = null;

    public interface OnItemClickListener{
        /**
         * pos receives the truck's status code, not the adapter position, because bindItem passes
         * truck.getStatus() here.
         */
        void onItemClick(View view, int pos, TruckInfoEntity truck);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored further down, so every row gets the same holder type.
        return inflateViewHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a MyViewHolder.
        bindItem((MyViewHolder) holder, position);
    }

    @NonNull
    public MyViewHolder inflateViewHolder(ViewGroup viewGroup,int viewType){
        // Passing the parent with attachToRoot false applies the layout root's layout params
        // without attaching the view; RecyclerView attaches it itself.
        View view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mycar,viewGroup,false);
        return  new MyViewHolder(view);
    }



    /**
     * 绑定单项信息
     * @param position
     */
    public void bindItem(@NonNull final  MyViewHolder holder, int position){
        // Each status branch sets only some views and listeners. The unbind and add-driver
        // listeners are cleared first; other views a branch leaves alone keep whatever the
        // previous item bound to this recycled holder.
        final TruckInfoEntity truck = truckList.get(position);

        holder.tvPlateno.setText(truck.getVehicleNo());
        holder.driverStatus.setOnClickListener(null);
        holder.rlAdddriver.setOnClickListener(null);
        holder.tvEdit.setOnClickListener(null);

        // Status codes 1 to 7 each have a branch. Any other value leaves the status icon and the
        // driver views exactly as the recycled holder last had them.
        switch (truck.getStatus()){
            // Statuses 1 and 5 both show rlAdddriver with a grey label and hide the reason. They
            // differ only in icon and label text.
            case 1:
                Glide.with(context).load(R.mipmap.attestationing).into(holder.ivStatus);

                holder.tvAdddriver.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.tvReason.setVisibility(View.GONE);
                holder.rlAdddriver.setVisibility(View.VISIBLE);
                holder.tvAdddriver.setText(context.getString(R.string.add_driver));
                holder.rlAdddriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                break;
            // A truck with no bound driver id, null or empty, gets a blue add-driver entry.
            // Otherwise the driver block shows the bound mobile number and either the pending or
            // the confirmed layout.
            case 2:
                Glide.with(context).load(R.mipmap.attestationsuccess).into(holder.ivStatus);

                holder.tvReason.setVisibility(View.GONE);
                if(TextUtils.isEmpty(truck.getBindDriverUserId())){
                    holder.rlAdddriver.setVisibility(View.VISIBLE);
                    holder.tvAdddriver.setText(context.getString(R.string.add_driver));
                    holder.tvAdddriver.setTextColor(context.getResources().getColor(R.color.color_4c94ff));
                    holder.rlAdddriver.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DriverPhoneActivity.start(context,truck.getId());
                        }
                    });
                } else{
                    holder.rlAdddriver.setVisibility(View.GONE);
                    holder.tvPhone.setText(truck.getBindDriverUserMobile());

                    // The driver status is compared as the string "2". Any other value, null
                    // included, shows the pending icon and an unbind link.
                    if(!"2".equals(truck.getDriverUserStatus())){
                        holder.tvName.setVisibility(View.GONE);
                        holder.tvEdit.setVisibility(View.VISIBLE);
                        holder.driverStatus.setImageResource(R.mipmap.waitting_attention);
                        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmUnbindDriver(truck.getId());
                            }
                        });

                    }else{
                        holder.tvName.setVisibility(View.VISIBLE);
                        holder.tvName.setText(truck.getDriverUserName());
                        holder.tvEdit.setVisibility(View.GONE);
                        // With a confirmed driver, the unbind action sits on the status icon
                        // instead of the unbind link.
                        holder.driverStatus.setImageResource(R.mipmap.delete_bind);
                        holder.driverStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmUnbindDriver(truck.getId());
                            }
                        });
                    }

                }

                break;
            // Statuses 3 and 7 put the server's denial reason into the error_reason_n format
            // string. They differ only in icon.
            case 3:
                Glide.with(context).load(R.mipmap.attestationfail).into(holder.ivStatus);

                holder.tvAdddriver.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.tvReason.setVisibility(View.VISIBLE);
                holder.tvReason.setText(context.getString(R.string.error_reason_n,truck.getDenialReason()));
                holder.tvReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                break;
            // Status 4 shows a fixed message and no server-provided reason.
            case 4:
                Glide.with(context).load(R.mipmap.appeal_forbidden).into(holder.ivStatus);

                holder.tvAdddriver.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.tvReason.setVisibility(View.VISIBLE);
                holder.tvReason.setText(context.getString(R.string.appeal_by_other));
                holder.tvReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                break;
            case 5:
                Glide.with(context).load(R.mipmap.appealing).into(holder.ivStatus);

                holder.tvAdddriver.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.tvReason.setVisibility(View.GONE);
                holder.rlAdddriver.setVisibility(View.VISIBLE);
                holder.tvAdddriver.setText(context.getString(R.string.wait_audit));
                holder.rlAdddriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                break;
            // Status 6 runs the same code as status 2 apart from the case label, so a change to
            // one of these branches has to be repeated in the other.
            case 6:
                Glide.with(context).load(R.mipmap.attestationsuccess).into(holder.ivStatus);

                holder.tvReason.setVisibility(View.GONE);
                if(TextUtils.isEmpty(truck.getBindDriverUserId())){
                    holder.rlAdddriver.setVisibility(View.VISIBLE);
                    holder.tvAdddriver.setText(context.getString(R.string.add_driver));
                    holder.tvAdddriver.setTextColor(context.getResources().getColor(R.color.color_4c94ff));
                    holder.rlAdddriver.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DriverPhoneActivity.start(context,truck.getId());
                        }
                    });
                } else{
                    holder.rlAdddriver.setVisibility(View.GONE);
                    holder.tvPhone.setText(truck.getBindDriverUserMobile());

                    if(!"2".equals(truck.getDriverUserStatus())){
                        holder.tvName.setVisibility(View.GONE);
                        holder.tvEdit.setVisibility(View.VISIBLE);
                        holder.driverStatus.setImageResource(R.mipmap.waitting_attention);
                        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmUnbindDriver(truck.getId());
                            }
                        });

                    }else{
                        holder.tvName.setVisibility(View.VISIBLE);
                        holder.tvName.setText(truck.getDriverUserName());
                        holder.tvEdit.setVisibility(View.GONE);
                        holder.driverStatus.setImageResource(R.mipmap.delete_bind);
                        holder.driverStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmUnbindDriver(truck.getId());
                            }
                        });
                    }

                }

                break;
            case 7:
                Glide.with(context).load(R.mipmap.appeal_error).into(holder.ivStatus);

                holder.tvAdddriver.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.tvReason.setVisibility(View.VISIBLE);
                holder.tvReason.setText(context.getString(R.string.error_reason_n,truck.getDenialReason()));
                holder.tvReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
        }

        // Replaced on every bind, so the closure always holds the truck now shown in this holder
        // and not the one it showed before recycling.
        holder.rlSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null)
                    itemClickListener.onItemClick(v,truck.getStatus(),truck);
            }
        });

    }

    /**
     * Keeps only the most recent unbind request; confirming again overwrites it.
     */
    private Disposable disposable ;

    /**
     * 解除与司机绑定
     * @param carId
     */
    private void confirmUnbindDriver(final String carId){
        // Nothing is sent to the server until the user confirms, and cancel does nothing.
        ConfirmDialog dialog = new ConfirmDialog(context.getString(R.string.delete_car),context.getString(R.string.confirm_unbind_driver),context,null,null);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // Both the result consumer and the error consumer hide this progress dialog, so it
                // closes whatever the request outcome.
                CustomProgress.show(context);
                // handleResult2 is applied to the stream before subscribing, and the result
                // consumer then branches on the code carried in BaseResult.
                disposable = RxService.createApi(TruckApi.class).untyingDriver(carId).compose(RxHelper.<String>handleResult2()).subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        handleResult(baseResult);
                    }
                    public void handleResult(BaseResult s) throws Exception{
                        CustomProgress.hideDialog();
                        // "0000" shows the server message and passes a Placeholder to the default
                        // EventBus. "0015" shows the message in a CancelDialog. Any other code
                        // only shows a toast.
                        if("0000".equals(s.code)){
                            ToastUtil.showShortCenter(context,s.msg);
                            EventBus.getDefault().post(new Placeholder());
                        }else if("0015".equals(s.code)) {
                            CancelDialog dialog = new CancelDialog(context, s.msg);
                            dialog.show();
                        }else{
                            ToastUtil.showShortCenter(context,s.msg);
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        handleError(e);
                    }
                    // A failed request only closes the progress dialog; the user sees no message.
                    public void handleError(Throwable e) throws Exception{
                        CustomProgress.hideDialog();
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }
    @Override
    public int getItemCount() {
        // Follows the size of the list passed to the constructor.
        return truckList.size();
    }
}
