/*
 * Mutable settings for an album preview: counts, indexes, a start position, a type and a list of
 * SelectAlbum entries. It is built empty, filled by setters and implements Parcelable so it can
 * pass between Android components. Only the five int fields travel through the parcel, written and
 * read in the same fixed order.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Model: preview album info.
 */
public class PreviewAlbumInfo implements Parcelable {

    private int currentAlbumType;
    private int maxAlbumCount;
    /**
     * No check ties the start position or the selected index to the list size or to maxAlbumCount;
     * they are stored as given.
     */
    private int previewStartPos;
    private int selectAlbumCount;
    private int selectAlbumIndex;
    /**
     * Because the list is not parcelled, an instance rebuilt from a parcel holds null here until
     * setSelectAlbumList runs.
     */
    private List<SelectAlbum> selectAlbumList;

    public PreviewAlbumInfo() {
    }

    public int getCurrentAlbumType() {
        return currentAlbumType;
    }

    public void setCurrentAlbumType(int currentAlbumType) {
        this.currentAlbumType = currentAlbumType;
    }

    public int getMaxAlbumCount() {
        return maxAlbumCount;
    }

    public void setMaxAlbumCount(int maxAlbumCount) {
        this.maxAlbumCount = maxAlbumCount;
    }

    public int getPreviewStartPos() {
        return previewStartPos;
    }

    public void setPreviewStartPos(int previewStartPos) {
        this.previewStartPos = previewStartPos;
    }

    public int getSelectAlbumCount() {
        return selectAlbumCount;
    }

    public void setSelectAlbumCount(int selectAlbumCount) {
        this.selectAlbumCount = selectAlbumCount;
    }

    public int getSelectAlbumIndex() {
        return selectAlbumIndex;
    }

    public void setSelectAlbumIndex(int selectAlbumIndex) {
        this.selectAlbumIndex = selectAlbumIndex;
    }

    public List<SelectAlbum> getSelectAlbumList() {
        return selectAlbumList;
    }

    public void setSelectAlbumList(List<SelectAlbum> selectAlbumList) {
        this.selectAlbumList = selectAlbumList;
    }

    protected PreviewAlbumInfo(Parcel in) {
        // Reads must follow the order of writeToParcel exactly: currentAlbumType, maxAlbumCount,
        // previewStartPos, selectAlbumCount, selectAlbumIndex. A Parcel stores no field names, so
        // a swap would put values in the wrong fields.
        currentAlbumType = in.readInt();
        maxAlbumCount = in.readInt();
        previewStartPos = in.readInt();
        selectAlbumCount = in.readInt();
        selectAlbumIndex = in.readInt();
        // selectAlbumList is not parcelled
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentAlbumType);
        dest.writeInt(maxAlbumCount);
        dest.writeInt(previewStartPos);
        dest.writeInt(selectAlbumCount);
        dest.writeInt(selectAlbumIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PreviewAlbumInfo> CREATOR = new Creator<PreviewAlbumInfo>() {
        @Override
        public PreviewAlbumInfo createFromParcel(Parcel in) {
            return new PreviewAlbumInfo(in);
        }

        @Override
        public PreviewAlbumInfo[] newArray(int size) {
            return new PreviewAlbumInfo[size];
        }
    };
}
