/*
 * Parcelable carrier for a single integer payment state, so it can pass between Android components
 * inside a Parcel.
 */
package com.garnevel.appuninstall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PayStateBean implements Parcelable {
    public int pay_state;

    /**
     * Reads the one int that writeToParcel writes, so any added field must be read here in the
     * same order it is written there.
     */
    public PayStateBean(Parcel in) {
        pay_state = in.readInt();
    }

    public static final Creator<PayStateBean> CREATOR = new Creator<PayStateBean>() {
        @Override
        public PayStateBean createFromParcel(Parcel in) {
            return new PayStateBean(in);
        }

        @Override
        public PayStateBean[] newArray(int size) {
            return new PayStateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(pay_state);
    }
}
