/*
 * Parcelable holder for one TextSiteConfigResp that is read and written through its accessors,
 * with a CREATOR that rebuilds instances from a Parcel through the protected constructor.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MultiLanguageTextResp implements Parcelable {

    /**
     * Android looks up this static CREATOR field to unparcel the type. newArray only allocates an
     * array of the requested size, with every slot null.
     */
    public static final Creator<MultiLanguageTextResp> CREATOR = new Creator<MultiLanguageTextResp>() {
        @Override
        public MultiLanguageTextResp createFromParcel(Parcel in) {
            return new MultiLanguageTextResp(in);
        }

        @Override
        public MultiLanguageTextResp[] newArray(int size) {
            return new MultiLanguageTextResp[size];
        }
    };

    private TextSiteConfigResp siteConfig;

    protected MultiLanguageTextResp(Parcel in) {
    }

    public TextSiteConfigResp getSiteConfig() {
        return siteConfig;
    }

    public void setSiteConfig(TextSiteConfigResp siteConfig) {
        this.siteConfig = siteConfig;
    }

    @Override
    public int describeContents() {
        // 0 marks the parcel contents as holding no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }
}
