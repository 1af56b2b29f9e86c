/*
 * Holds one local media item for the album picker and carries it between components as a
 * Parcelable. The Parcel constructor reads the fields in the exact order that writeToParcel writes
 * them. Adding or reordering a field means changing both methods together, or every later field
 * reads the wrong bytes.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model: album.
 */
public class Album implements Parcelable {

    private String directory;
    private String path;
    private boolean select;
    /**
     * size has a setter but no getter in this class, though it still travels through the parcel.
     */
    private long size;
    private long takeTime;
    private int type;
    private long videoDuration;
    private String videoThumbnailPath;

    public Album() {
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoThumbnailPath() {
        return videoThumbnailPath;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
    }

    protected Album(Parcel in) {
        directory = in.readString();
        path = in.readString();
        // A boolean travels as one byte, written as 1 or 0. Any non-zero byte reads back as true.
        select = in.readByte() != 0;
        size = in.readLong();
        takeTime = in.readLong();
        type = in.readInt();
        videoDuration = in.readLong();
        videoThumbnailPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(directory);
        dest.writeString(path);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeLong(size);
        dest.writeLong(takeTime);
        dest.writeInt(type);
        dest.writeLong(videoDuration);
        dest.writeString(videoThumbnailPath);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by its name to rebuild an Album from a parcel.
     * newArray only allocates an array filled with nulls.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
