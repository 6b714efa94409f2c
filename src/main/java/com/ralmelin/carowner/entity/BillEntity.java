/*
 * Holds one bill line with trade number, type and status codes, amount, service charge, time,
 * mode, card, denial reason, oil-card number and order count, and passes it between screens
 * through a Parcel. Every field has a getter and none has a setter, so inside this class values
 * arrive only through the Parcel constructor. The ints, doubles and strings must be read back in
 * the same order and with the same types as they are written.
 */
package com.ralmelin.carowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账单明细 (经 Intent 传递)
 */
public class BillEntity implements Parcelable {

    private String tradeNo;
    private int tradeType;
    private int status;
    private double amount;
    private double serviceCharge;
    private String createTime;
    private String tradeModel;
    private String bankCard;
    private String denialReason;
    private String oilCardRechargeCardNo;
    private int orderCount;

    public BillEntity() {
    }

    /**
     * Mixes strings, ints and doubles, so each read must use the same type and position as the
     * matching write. Reading readInt where a double was written would misalign every field after
     * it.
     */
    protected BillEntity(Parcel in) {
        tradeNo = in.readString();
        tradeType = in.readInt();
        status = in.readInt();
        amount = in.readDouble();
        serviceCharge = in.readDouble();
        createTime = in.readString();
        tradeModel = in.readString();
        bankCard = in.readString();
        denialReason = in.readString();
        oilCardRechargeCardNo = in.readString();
        orderCount = in.readInt();
    }

    /**
     * Android finds this static field by name to unparcel the class, and uses newArray for typed
     * arrays.
     */
    public static final Creator<BillEntity> CREATOR = new Creator<BillEntity>() {
        @Override
        public BillEntity createFromParcel(Parcel in) {
            return new BillEntity(in);
        }

        @Override
        public BillEntity[] newArray(int size) {
            return new BillEntity[size];
        }
    };

    public String getTradeNo() {
        return tradeNo;
    }

    public int getTradeType() {
        return tradeType;
    }

    public int getStatus() {
        return status;
    }

    public double getAmount() {
        return amount;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTradeModel() {
        return tradeModel;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getDenialReason() {
        return denialReason;
    }

    public String getOilCardRechargeCardNo() {
        return oilCardRechargeCardNo;
    }

    public int getOrderCount() {
        return orderCount;
    }

    /**
     * Zero means no file descriptors are stored in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence identical to the Parcel constructor. amount and serviceCharge go
        // through as doubles, so their exact binary value is preserved.
        dest.writeString(tradeNo);
        dest.writeInt(tradeType);
        dest.writeInt(status);
        dest.writeDouble(amount);
        dest.writeDouble(serviceCharge);
        dest.writeString(createTime);
        dest.writeString(tradeModel);
        dest.writeString(bankCard);
        dest.writeString(denialReason);
        dest.writeString(oilCardRechargeCardNo);
        dest.writeInt(orderCount);
    }
}
