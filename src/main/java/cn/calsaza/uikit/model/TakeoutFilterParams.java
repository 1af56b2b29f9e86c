/*
 * Holds takeout filter state: an int sort value, a list of special tag ids and a list of delivery
 * styles. It is Parcelable, so it can be passed between Android components. Special tags are read
 * back joined with semicolons, while the delivery style is read as a single value, the first
 * element of its list.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TakeoutFilterParams implements Parcelable {

    private int sort;
    private List<String> specialTagList;//特色标签筛选参数

    private List<String> deliveryStyleList;//配送方式筛选参数

    public TakeoutFilterParams() {
    }

    /**
     * A null or empty list is replaced by a new one before adding, so an empty list passed to
     * setSpecialTagList is not the one that receives the id.
     */
    public void addSpecialTagId(String tagId) {
        if (specialTagList == null || specialTagList.isEmpty()) {
            specialTagList = new ArrayList<>();
        }
        specialTagList.add(tagId);
    }

    /**
     * Returns only the first delivery style, or "" when there is none.
     */
    public String getDeliveryStyle() {
        if (deliveryStyleList != null && !deliveryStyleList.isEmpty()) {
            return deliveryStyleList.get(0);
        }
        return "";
    }

    public List<String> getDeliveryStyleList() {
        return deliveryStyleList;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Uses ";" as the separator, e.g. [a,b] gives "a;b", unlike the comma used by the other filter
     * classes.
     */
    public String getSpecialTagIds() {
        if (specialTagList != null && !specialTagList.isEmpty()) {
            // Api 级别 26 及以上

            return String.join(";", specialTagList);
        }
        return "";
    }

    public List<String> getSpecialTagList() {
        return specialTagList;
    }

    public void removeSpecialTagId(String tagId) {
        if (specialTagList != null && !specialTagList.isEmpty()) {
            specialTagList.remove(tagId);
        }
    }

    public void setDeliveryStyleList(List<String> deliveryStyleList) {
        this.deliveryStyleList = deliveryStyleList;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSpecialTagList(List<String> specialTagList) {
        this.specialTagList = specialTagList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads: sort, special tags, then
        // delivery styles.
        dest.writeInt(this.sort);
        dest.writeStringList(this.specialTagList);
        dest.writeStringList(this.deliveryStyleList);
    }

    protected TakeoutFilterParams(Parcel in) {
        this.sort = in.readInt();
        this.specialTagList = in.createStringArrayList();
        this.deliveryStyleList = in.createStringArrayList();
    }

    public static final Creator<TakeoutFilterParams> CREATOR = new Creator<TakeoutFilterParams>() {
        @Override
        public TakeoutFilterParams createFromParcel(Parcel source) {
            return new TakeoutFilterParams(source);
        }

        @Override
        public TakeoutFilterParams[] newArray(int size) {
            return new TakeoutFilterParams[size];
        }
    };
}
