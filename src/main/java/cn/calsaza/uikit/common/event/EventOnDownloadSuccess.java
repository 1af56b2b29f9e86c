package cn.calsaza.uikit.common.event;

/**
 * EventBus event: download success.
 */
public class EventOnDownloadSuccess {

}
