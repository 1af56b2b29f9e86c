/*
 * Holds one resold business type (count, id, typename) as strings and implements Parcelable so it
 * can be passed between Android components.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Gson-mapped resold business type from the server's JSON.
 */
public class ResoldBusinessTypeResp implements Parcelable {

    private String count;
    private String id;
    private String typename;

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }

    /**
     * Reads count, id, typename in the order writeToParcel writes them; changing the order on one
     * side alone would swap values between fields.
     */
    protected ResoldBusinessTypeResp(Parcel in) {
        count = in.readString();
        id = in.readString();
        typename = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(count);
        dest.writeString(id);
        dest.writeString(typename);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<ResoldBusinessTypeResp> CREATOR = new Creator<ResoldBusinessTypeResp>() {
        @Override
        public ResoldBusinessTypeResp createFromParcel(Parcel in) {
            return new ResoldBusinessTypeResp(in);
        }

        @Override
        public ResoldBusinessTypeResp[] newArray(int size) {
            return new ResoldBusinessTypeResp[size];
        }
    };
}
