/*
 * Carries a web page's display settings: its title, whether the share and report buttons appear,
 * and the share content. They are parsed from JSON and passed between Android components as a
 * Parcelable. The button flags are kept as "1" or "0" strings, and the boolean getters and setters
 * convert at that boundary. The JS callback field is neither written to nor read from the parcel,
 * so a copy rebuilt from a parcel has a null callback until setCallBackFunction is called.
 */
package cn.calsaza.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.calsaza.uiplatform.webview.CallbackFunction;

import com.google.gson.annotations.SerializedName;

/**
 * 页面配置数据Model
 */
public class PageConfigModel implements Parcelable {
    @SerializedName("apptitle")
    private String pageTitle;//页面标题

    @SerializedName("share")
    private String showShare;//是否显示分享按钮

    @SerializedName("report")
    private String showReport;//是否显示举报按钮

    @SerializedName("shareContent")
    private ShareInfoModel shareInfoModel;//分享内容

    private CallbackFunction callBackFunction; //js回调

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other misaligns every later field. ShareInfoModel's class loader lets the nested
     * Parcelable be instantiated.
     */
    protected PageConfigModel(Parcel in) {
        pageTitle = in.readString();
        showShare = in.readString();
        showReport = in.readString();
        shareInfoModel = in.readParcelable(ShareInfoModel.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<PageConfigModel> CREATOR = new Creator<PageConfigModel>() {
        @Override
        public PageConfigModel createFromParcel(Parcel in) {
            return new PageConfigModel(in);
        }

        @Override
        public PageConfigModel[] newArray(int size) {
            return new PageConfigModel[size];
        }
    };

    public CallbackFunction getCallBackFunction() {
        return callBackFunction;
    }

    public String getPageTitle() {
        return pageTitle;
    }


    public ShareInfoModel getShareInfoModel() {
        return shareInfoModel;
    }

    /**
     * 是否显示举报按钮
     *
     * @return 是否展示举报按钮
     */
    public boolean isShowReport() {
        // True only for the exact text "1"; null, empty, "0" or any other value hide the button.
        return !TextUtils.isEmpty(showReport) && showReport.equals("1");
    }

    public boolean isShowShare() {
        return !TextUtils.isEmpty(showShare) && showShare.equals("1");
    }

    public void setCallBackFunction(CallbackFunction callBackFunction) {
        this.callBackFunction = callBackFunction;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setShareInfoModel(ShareInfoModel shareInfoModel) {
        this.shareInfoModel = shareInfoModel;
    }

    public void setShowReport(boolean isShowReport) {
        // Writes the same "1"/"0" encoding the getter tests, so setShowReport(true) makes
        // isShowReport return true.
        this.showReport = isShowReport ? "1" : "0";
    }

    public void setShowShare(boolean isShowShare) {
        this.showShare = isShowShare ? "1" : "0";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageTitle);
        dest.writeString(showShare);
        dest.writeString(showReport);
        // The nested share model is written last, matching where the Parcel constructor reads it.
        dest.writeParcelable(shareInfoModel, flags);
    }
}
