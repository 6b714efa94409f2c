/*
 * Holds one bank card record with the holder's name, ID card number, phone and transaction
 * password, and carries it between screens through a Parcel. The Parcel constructor and
 * writeToParcel walk the same eight string fields in the same order, and CREATOR rebuilds
 * instances from that stream. id, bankName and idCard have getters but no setters, so inside this
 * class only the Parcel constructor fills them.
 */
package com.ralmelin.carowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡 (经 Intent 传递)
 */
public class BankCardEntity implements Parcelable {

    private String id;
    private String userId;
    private String bankCardNo;
    private String bankName;
    private String name;
    private String idCard;
    private String phone;
    private String transactionPassword;

    /**
     * Leaves every field null; callers fill the settable fields before parceling the object.
     */
    public BankCardEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, userId, bankCardNo,
     * bankName, name, idCard, phone, transactionPassword. Adding or moving a field in only one of
     * the two methods shifts every later value into the wrong field.
     */
    protected BankCardEntity(Parcel in) {
        id = in.readString();
        userId = in.readString();
        bankCardNo = in.readString();
        bankName = in.readString();
        name = in.readString();
        idCard = in.readString();
        phone = in.readString();
        transactionPassword = in.readString();
    }

    /**
     * Android looks up this static field by name when it rebuilds the class from a Parcel; without
     * it, unparceling fails.
     */
    public static final Creator<BankCardEntity> CREATOR = new Creator<BankCardEntity>() {
        @Override
        public BankCardEntity createFromParcel(Parcel in) {
            return new BankCardEntity(in);
        }

        @Override
        public BankCardEntity[] newArray(int size) {
            return new BankCardEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTransactionPassword() {
        return transactionPassword;
    }

    public void setTransactionPassword(String transactionPassword) {
        this.transactionPassword = transactionPassword;
    }

    /**
     * Zero means the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and read back as null, so unset fields survive the
        // round trip.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(bankCardNo);
        dest.writeString(bankName);
        dest.writeString(name);
        dest.writeString(idCard);
        dest.writeString(phone);
        dest.writeString(transactionPassword);
    }
}
