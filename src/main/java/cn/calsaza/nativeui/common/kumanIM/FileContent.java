package cn.calsaza.nativeui.common.kumanIM;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The uploaded file of an image, voice or video message: its urls, the video poster and the
 * duration. A video being sent also keeps its cover frame here (never serialised).
 */
public class FileContent {
    private String url;
    private String turl;
    private String poster;
    private String audioUrl;
    private int audioTime;
    @JSONField(serialize = false, deserialize = false)
    private Bitmap videoCoverBitmap;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTurl() {
        return turl;
    }

    public void setTurl(String turl) {
        this.turl = turl;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    @JSONField(serialize = false, deserialize = false)
    public Bitmap getVideoCoverBitmap() {
        return videoCoverBitmap;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setVideoCoverBitmap(Bitmap videoCoverBitmap) {
        this.videoCoverBitmap = videoCoverBitmap;
    }
}
