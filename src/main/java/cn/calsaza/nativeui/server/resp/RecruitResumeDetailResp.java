/*
 * Holds one resume entry as Gson maps it from server JSON, and lets it pass between Android
 * components as a Parcelable. Its getters turn the raw strings and int into booleans and numbers.
 * writeToParcel and the Parcel constructor copy the same seven fields in the same order.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecruitResumeDetailResp implements Parcelable {
    /**
     * The completion threshold, compared against the parsed completion value by
     * isEssentiallyCompleted.
     */
    private final int ESSENTIALLY_COMPLETED = 50;

    private String id;

    private String completion;

    @SerializedName(value = "alias")
    private String title;

    @SerializedName(value = "default")
    private int isDefault; // 0 不是 1 是

    @SerializedName(value = "companyId")
    private String companyId;

    @SerializedName(value = "job")
    private JsonElement expectPositionIdLstElement;

    @SerializedName(value = "resumeCount")
    private String resumeCount;

    @SerializedName(value = "state")
    private String checkState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault ? 1 : 0;
    }

    /**
     * True for any non-null companyId other than "0", including an empty string.
     */
    public boolean isCurrentEnterprise() {
        return companyId != null && !"0".equals(companyId);
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public List<String> getExpectPositionIdLst() {
        return JsonUtils.parseList(expectPositionIdLstElement, String.class);
    }

    /**
     * Stores the list as a JSON tree, so getExpectPositionIdLst reads it back through the same
     * parse path as server data.
     */
    public void setExpectPositionIdLstElement(List<String> expectPositionIdLst) {
        this.expectPositionIdLstElement = JsonUtils.toJsonTree2(expectPositionIdLst);
    }

    public String getResumeCount() {
        return resumeCount;
    }

    /**
     * Empty or null reads as 0; text that is not a plain integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getResumeCountValue() {
        return TextUtils.isEmpty(resumeCount) ? 0 : Integer.parseInt(resumeCount);
    }

    public void setResumeCount(String resumeCount) {
        this.resumeCount = resumeCount;
    }

    public boolean hasCheck() {
        return !TextUtils.isEmpty(checkState) && checkState.equals("1");
    }

    /**
     * completion is parsed as a float, so "49.5" gives false and "50" gives true; an empty value
     * gives false, and text that is not a number throws.
     */
    public boolean isEssentiallyCompleted() {
        return !TextUtils.isEmpty(completion) && Float.parseFloat(completion) >= ESSENTIALLY_COMPLETED;
    }

    //region Parcelable
    protected RecruitResumeDetailResp(Parcel in) {
        // The reads must match writeToParcel field for field and in the same order, or values land
        // in the wrong fields. The expected-position JsonElement is not in the parcel, so a
        // recreated instance has it as null.
        id = in.readString();
        completion = in.readString();
        title = in.readString();
        isDefault = in.readInt();
        companyId = in.readString();
        resumeCount = in.readString();
        checkState = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<RecruitResumeDetailResp> CREATOR = new Creator<RecruitResumeDetailResp>() {
        @Override
        public RecruitResumeDetailResp createFromParcel(Parcel in) {
            return new RecruitResumeDetailResp(in);
        }

        @Override
        public RecruitResumeDetailResp[] newArray(int size) {
            return new RecruitResumeDetailResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(completion);
        dest.writeString(title);
        dest.writeInt(isDefault);
        dest.writeString(companyId);
        dest.writeString(resumeCount);
        dest.writeString(checkState);
    }
    //endregion
}
