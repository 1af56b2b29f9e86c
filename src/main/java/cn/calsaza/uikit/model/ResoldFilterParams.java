/*
 * Holds the filter state of a listing search: a distance, a keyword and four id lists for address,
 * nature, tag and label. It is Parcelable, so it can be passed between Android components. Ids are
 * added and removed one at a time, and each list is created on its first add. The lists are read
 * back as comma-joined strings that are empty when the list is null or empty. Parcel writing and
 * reading go field by field in one fixed order.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResoldFilterParams implements Parcelable {

    private String distance;

    private List<String> addressIdList;
    private List<String> natureList;
    private List<String> tagIdList;
    private String keyword;
    private List<String> labelIdList;

    public ResoldFilterParams() {
    }

    /**
     * Creates the list on first use. There is no duplicate check, so adding an id twice keeps two
     * copies, and one removeAddressId call drops only one of them.
     */
    public void addAddressId(String id) {
        if (addressIdList == null) {
            addressIdList = new ArrayList<>();
        }
        addressIdList.add(id);
    }

    public void addLabelId(String id) {
        if (labelIdList == null) {
            labelIdList = new ArrayList<>();
        }
        labelIdList.add(id);
    }

    public void addNature(String id) {
        if (natureList == null) {
            natureList = new ArrayList<>();
        }
        natureList.add(id);
    }

    public void addTagId(String id) {
        if (tagIdList == null) {
            tagIdList = new ArrayList<>();
        }
        tagIdList.add(id);
    }

    /**
     * Resets distance and keyword to "" and empties the address, nature and tag lists. The label
     * list is not cleared. If a list refuses clear, for example one passed in through a setter
     * that does not support removal and throws UnsupportedOperationException, the field is set to
     * null instead. The add methods handle a null field by creating a new list.
     */
    public void clear() {
        distance = "";
        if (addressIdList != null && !addressIdList.isEmpty()) {
            try {
                addressIdList.clear();
            }catch (Exception e) {
                addressIdList = null;
            }
        }
        if (natureList != null && !natureList.isEmpty()) {
            try {
                natureList.clear();
            }catch (Exception e) {
                natureList = null;
            }
        }
        if (tagIdList != null && !tagIdList.isEmpty()) {
            try {
                tagIdList.clear();
            }catch (Exception e) {
                tagIdList = null;
            }
        }
        keyword = "";
    }

    public List<String> getAddressIdList() {
        return addressIdList;
    }

    /**
     * Joins address ids with commas, e.g. ["3","7"] gives "3,7". Returns "" when there are none.
     */
    public String getAddressIds() {
        // Api 级别 26 及以上
        if (addressIdList != null && !addressIdList.isEmpty()) {
            return String.join(",", addressIdList);
        }else {
            return "";
        }
    }

    public String getDistance() {
        return distance;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<String> getLabelIdList() {
        return labelIdList;
    }

    public String getLabelIds() {
        // Api 级别 26 及以上
        if (labelIdList != null && !labelIdList.isEmpty()) {
            return String.join(",", labelIdList);
        }else {
            return "";
        }
    }

    public List<String> getNatureList() {
        return natureList;
    }

    public String getNatures() {
        // Api 级别 26 及以上
        if (natureList != null && !natureList.isEmpty()) {
            return String.join(",", natureList);
        }else {
            return "";
        }
    }

    public List<String> getTagIdList() {
        return tagIdList;
    }

    public String getTagIds() {
        // Api 级别 26 及以上
        if (tagIdList != null && !tagIdList.isEmpty()) {
            return String.join(",", tagIdList);
        }else {
            return "";
        }
    }

    /**
     * Removes the first element equal to id. Nothing happens if id is absent or the list is null
     * or empty.
     */
    public void removeAddressId(String id) {
        if (addressIdList != null && !addressIdList.isEmpty()) {
            addressIdList.remove(id);
        }
    }

    public void removeLabelId(String id) {
        if (labelIdList != null && !labelIdList.isEmpty()) {
            labelIdList.remove(id);
        }
    }

    public void removeNature(String id) {
        if (natureList != null && !natureList.isEmpty()) {
            natureList.remove(id);
        }
    }

    public void removeTagId(String id) {
        if (tagIdList != null && !tagIdList.isEmpty()) {
            tagIdList.remove(id);
        }
    }

    public void setAddressIdList(List<String> addressIdList) {
        this.addressIdList = addressIdList;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabelIdList(List<String> labelIdList) {
        this.labelIdList = labelIdList;
    }

    public void setNatureList(List<String> natureList) {
        this.natureList = natureList;
    }

    public void setTagIdList(List<String> tagIdList) {
        this.tagIdList = tagIdList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the exact order the Parcel constructor reads them, so a new field
        // must be added at the same place in both.
        dest.writeString(this.distance);
        dest.writeStringList(this.addressIdList);
        dest.writeStringList(this.natureList);
        dest.writeStringList(this.tagIdList);
        dest.writeString(this.keyword);
        dest.writeStringList(this.labelIdList);
    }

    /**
     * A list written as null comes back null from createStringArrayList, so lists never filled
     * stay null after a round trip.
     */
    protected ResoldFilterParams(Parcel in) {
        this.distance = in.readString();
        this.addressIdList = in.createStringArrayList();
        this.natureList = in.createStringArrayList();
        this.tagIdList = in.createStringArrayList();
        this.keyword = in.readString();
        this.labelIdList = in.createStringArrayList();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<ResoldFilterParams> CREATOR = new Creator<ResoldFilterParams>() {
        @Override
        public ResoldFilterParams createFromParcel(Parcel source) {
            return new ResoldFilterParams(source);
        }

        @Override
        public ResoldFilterParams[] newArray(int size) {
            return new ResoldFilterParams[size];
        }
    };
}
