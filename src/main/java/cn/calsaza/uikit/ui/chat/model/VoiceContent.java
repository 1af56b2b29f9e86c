/*
 * Voice entry with a remote url, a duration, a local path and a played flag; getSummary returns
 * the local path, which has no other getter.
 */
package cn.calsaza.uikit.ui.chat.model;

public class VoiceContent implements ChatContent {

    private String  url;
    private int     duration;
    private String  path;

    // 是否播放过
    private boolean played;

    /**
     * Parameter order is url, duration, path, played, which differs from the order of the
     * assignments below; url and path are both strings, so passing them swapped still compiles.
     */
    public VoiceContent(String url, int duration, String path, boolean played) {
        this.path = path;
        this.duration = duration;
        this.url = url;
        this.played = played;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.VOICE;
    }

    @Override
    public String getSummary() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }
}
