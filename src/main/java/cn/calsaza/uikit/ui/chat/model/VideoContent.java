/*
 * Video entry. The constructor fixes the path, title, duration, summary and cached flag, while
 * thumbnail, progress and playing start as null, 0 and false and are filled later through setters.
 * Playback state therefore lives on the model object. getSummary returns the stored summary rather
 * than the title or the path.
 */
package cn.calsaza.uikit.ui.chat.model;

import android.graphics.Bitmap;

public class VideoContent implements ChatContent {

    private String  path;
    private String  summary;
    private String  title;  //视频名称
    private int     duration;
    private boolean cached;
    /**
     * Null until setThumbnail is called, so readers must handle a missing thumbnail.
     */
    private Bitmap  thumbnail;
    private int     progress;
    private boolean playing;

    /**
     * Argument order is path, title, duration, summary, cached; path, title and summary are all
     * strings, so swapping them still compiles.
     */
    public VideoContent(String path, String title, int duration, String summary, boolean cached) {
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.summary = summary;
        this.cached = cached;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.VIDEO;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
