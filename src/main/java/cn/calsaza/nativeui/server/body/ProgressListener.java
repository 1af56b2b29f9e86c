package cn.calsaza.nativeui.server.body;

/**
 * <p>Description: 上传或者下载时，监听上传/下载进度<p>
 */
public interface ProgressListener {
    /*******
     * @param current   当前大小
     * @param total     总大小
     * @param done      是否完成
     */
    void onProgress(long current, long total, boolean done);
}
