/*
 * Goods card with image, price, title and link that Gson fills and that can pass between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must handle the four
 * strings in the same order.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Gson-mapped data goods from the server's JSON.
 */
public class DataGoodsResp implements Parcelable {

    private String image;
    private String price;
    private String title;
    private String url;

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; reordering either side would
     * shift values, for example putting the price into image.
     */
    protected DataGoodsResp(Parcel in) {
        image = in.readString();
        price = in.readString();
        title = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(price);
        dest.writeString(title);
        dest.writeString(url);
    }

    /**
     * Returns 0 because only strings, and no file descriptors, are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild objects and arrays from a
     * Parcel.
     */
    public static final Creator<DataGoodsResp> CREATOR = new Creator<DataGoodsResp>() {
        @Override
        public DataGoodsResp createFromParcel(Parcel in) {
            return new DataGoodsResp(in);
        }

        @Override
        public DataGoodsResp[] newArray(int size) {
            return new DataGoodsResp[size];
        }
    };
}
