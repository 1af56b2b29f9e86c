/*
 * Carries to the reward dialog, as a Parcelable, the item and author to reward, the highest
 * allowed amount and a list of preset amounts, all held as strings. getMaxRewardAmountValue turns
 * the maximum into a float for numeric use.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * What a reward dialog needs: the info, its author and the allowed amounts.
 */
public class RewardInfo implements Parcelable {

    private String infoId;
    private String userId;
    private String username;
    private String maxRewardAmount;
    private List<String> presetRewardAmountList;

    public RewardInfo(String infoId, String userId, String username, String maxRewardAmount, List<String> presetRewardAmountList) {
        this.infoId = infoId;
        this.userId = userId;
        this.username = username;
        this.maxRewardAmount = maxRewardAmount;
        this.presetRewardAmountList = presetRewardAmountList;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getMaxRewardAmount() {
        return maxRewardAmount;
    }

    public List<String> getPresetRewardAmountList() {
        return presetRewardAmountList;
    }

    /**
     * Returns 0 for a null, empty or unparseable maximum instead of throwing. For example, "12.5"
     * gives 12.5f and "abc" gives 0.
     */
    public float getMaxRewardAmountValue() {
        try {
            return TextUtils.isEmpty(maxRewardAmount) ? 0 : Float.parseFloat(maxRewardAmount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them, with the amount list last.
     */
    protected RewardInfo(Parcel in) {
        infoId = in.readString();
        userId = in.readString();
        username = in.readString();
        maxRewardAmount = in.readString();
        // createStringArrayList pairs with writeStringList below. A list written as null comes
        // back as null, not as an empty list.
        presetRewardAmountList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(infoId);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(maxRewardAmount);
        dest.writeStringList(presetRewardAmountList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when rebuilding RewardInfo objects from a Parcel.
     */
    public static final Creator<RewardInfo> CREATOR = new Creator<RewardInfo>() {
        @Override
        public RewardInfo createFromParcel(Parcel in) {
            return new RewardInfo(in);
        }

        @Override
        public RewardInfo[] newArray(int size) {
            return new RewardInfo[size];
        }
    };
}
