/*
 * Gson-mapped description of the recruitment module. It holds the channel name, title and
 * description, a module link read from "channelDomain", a general-labor title and description read
 * from "pgCustomName" and "pgCustomDescription", and the job count for fairs.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RecruitModuleInfoResp {

    private String channelName;

    private String description;

    /**
     * Kept as text from "fair_join_jobs". The int getter and setter convert on the way out and in,
     * so a value set through setFairJoinJobCount round-trips unchanged.
     */
    @SerializedName("fair_join_jobs")
    private String fairJoinJobCount;

    @SerializedName("pgCustomDescription")
    private String generalLaborDesc;

    @SerializedName("pgCustomName")
    private String generalLaborTitle;

    @SerializedName("channelDomain")
    private String moduleUrl;

    private String title;

    public String getChannelName() {
        return channelName;
    }

    public String getDescription() {
        return description;
    }

    public int getFairJoinJobCount() {
        // Null or empty counts as 0; non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(fairJoinJobCount) ? 0 : Integer.parseInt(fairJoinJobCount);
    }

    public String getGeneralLaborDesc() {
        return generalLaborDesc;
    }

    public String getGeneralLaborTitle() {
        return generalLaborTitle;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFairJoinJobCount(int fairJoinJobCount) {
        this.fairJoinJobCount = String.valueOf(fairJoinJobCount);
    }

    public void setGeneralLaborDesc(String generalLaborDesc) {
        this.generalLaborDesc = generalLaborDesc;
    }

    public void setGeneralLaborTitle(String generalLaborTitle) {
        this.generalLaborTitle = generalLaborTitle;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
