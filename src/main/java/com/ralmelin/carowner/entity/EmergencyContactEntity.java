/*
 * Holds one emergency contact's id, name and mobile and passes it between screens through a
 * Parcel. There are no setters, so the Parcel constructor is the only code in this class that
 * fills the fields.
 */
package com.ralmelin.carowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 紧急联系人 (经 Intent 传递)
 */
public class EmergencyContactEntity implements Parcelable {

    private String id;
    private String name;
    private String mobile;

    /**
     * Leaves all three fields null; with no setters, such an instance stays empty unless it is
     * filled from outside this class.
     */
    public EmergencyContactEntity() {
    }

    /**
     * Reads id, name and mobile in the same order writeToParcel writes them. Both lists must
     * change together, or the values land in the wrong fields.
     */
    protected EmergencyContactEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
    }

    /**
     * Android finds this static field by name when it rebuilds the class from a Parcel.
     */
    public static final Creator<EmergencyContactEntity> CREATOR = new Creator<EmergencyContactEntity>() {
        @Override
        public EmergencyContactEntity createFromParcel(Parcel in) {
            return new EmergencyContactEntity(in);
        }

        @Override
        public EmergencyContactEntity[] newArray(int size) {
            return new EmergencyContactEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
    }
}
