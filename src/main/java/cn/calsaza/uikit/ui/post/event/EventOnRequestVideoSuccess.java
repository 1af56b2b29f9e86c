package cn.calsaza.uikit.ui.post.event;

import cn.calsaza.uikit.model.Album;

import java.util.List;

/**
 * Posted on EventBus when the device's videos have been listed for the video picker.
 */
public class EventOnRequestVideoSuccess {
    private final List<Album> videoList;

    public EventOnRequestVideoSuccess(List<Album> videoList) {
        this.videoList = videoList;
    }

    public List<Album> getVideoList() {
        return videoList;
    }
}
