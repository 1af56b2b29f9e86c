/*
 * Builds the content of a QR-code poster from either a post detail response or a classified-item
 * detail response, and moves it between screens as a Parcelable. Both convenience constructors map
 * the response into six strings. They turn a null detail into empty strings and keep only the
 * first image. The Parcel constructor and writeToParcel must keep the same field order.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.calsaza.nativeui.server.resp.PostDetailInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldDetailInfoResp;

import java.util.List;

/**
 * What a detail page's QR-code poster shows: module, info id, title, text, image and link.
 */
public class DetailQrCodeInfo implements Parcelable {

    private String moduleCode;
    private String infoId;
    private String title;
    private String description;
    private String imgUrl;
    private String infoUrl;

    public DetailQrCodeInfo(String moduleCode, String infoId, String title, String description, String imgUrl, String infoUrl) {
        this.moduleCode = moduleCode;
        this.infoId = infoId;
        this.title = title;
        this.description = description;
        this.imgUrl = imgUrl;
        this.infoUrl = infoUrl;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    /**
     * A null detail gives an empty id, title, description and image, while infoUrl is passed
     * through unchanged. The post's content becomes the description.
     */
    public DetailQrCodeInfo(String moduleCode, PostDetailInfoResp detail, String infoUrl) {
        this(moduleCode, detail == null ? "" : detail.getId(), detail == null ? "" : detail.getTitle(),
                detail == null ? "" : detail.getContent(), firstImage(detail == null ? null : detail.getImageList()), infoUrl);
    }

    /**
     * Works like the post form, but the title comes from getTitleNew and the text from
     * getDescription.
     */
    public DetailQrCodeInfo(String moduleCode, ResoldDetailInfoResp detail, String infoUrl) {
        this(moduleCode, detail == null ? "" : detail.getId(), detail == null ? "" : detail.getTitleNew(),
                detail == null ? "" : detail.getDescription(), firstImage(detail == null ? null : detail.getImageList()), infoUrl);
    }

    /**
     * Returns the first url, or an empty string for a null or empty list. For example, [a.jpg,
     * b.jpg] gives a.jpg and [] gives "".
     */
    private static String firstImage(List<String> images) {
        return images == null || images.isEmpty() ? "" : images.get(0);
    }

    /**
     * Reads in the same order that writeToParcel writes. A mismatch shifts every later field into
     * the wrong member.
     */
    protected DetailQrCodeInfo(Parcel in) {
        moduleCode = in.readString();
        infoId = in.readString();
        title = in.readString();
        description = in.readString();
        imgUrl = in.readString();
        infoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleCode);
        dest.writeString(infoId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imgUrl);
        dest.writeString(infoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DetailQrCodeInfo> CREATOR = new Creator<DetailQrCodeInfo>() {
        @Override
        public DetailQrCodeInfo createFromParcel(Parcel in) {
            return new DetailQrCodeInfo(in);
        }

        @Override
        public DetailQrCodeInfo[] newArray(int size) {
            return new DetailQrCodeInfo[size];
        }
    };
}
