/*
 * Immutable pair of values passed to the city picker as a Parcelable. The boolean travels as one
 * byte and the module name as a string, in that order both when writing and when reading.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the city picker was opened: for one module only, and which module.
 */
public class CitySelectParams implements Parcelable {

    private boolean separateCitySelect;
    private String module;

    public CitySelectParams(boolean separateCitySelect, String module) {
        this.separateCitySelect = separateCitySelect;
        this.module = module;
    }

    public boolean isSeparateCitySelect() {
        return separateCitySelect;
    }

    public String getModule() {
        return module;
    }

    protected CitySelectParams(Parcel in) {
        // Any non-zero byte reads as true; the write side only ever produces 1 or 0.
        separateCitySelect = in.readByte() != 0;
        // module comes back null if it was null when written.
        module = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (separateCitySelect ? 1 : 0));
        dest.writeString(module);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this field to rebuild the object. newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<CitySelectParams> CREATOR = new Creator<CitySelectParams>() {
        @Override
        public CitySelectParams createFromParcel(Parcel in) {
            return new CitySelectParams(in);
        }

        @Override
        public CitySelectParams[] newArray(int size) {
            return new CitySelectParams[size];
        }
    };
}
