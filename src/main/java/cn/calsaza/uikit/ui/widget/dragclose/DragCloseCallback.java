package cn.calsaza.uikit.ui.widget.dragclose;

/**
 * @Describe 关闭视图所需要的响应Callback
 */
public interface DragCloseCallback {

    /**
     * 判断当前模式是否能进入拖动的模式
     *
     * @return 是否能拖动
     */
    boolean isDraggable();

    /**
     * 拖动开始
     */
    void onDragStart();

    /**
     * 拖动过程中
     *
     * @param progress 拖动进度
     */
    void onDragProgress(float progress);

    /**
     * 拖动值达到阈值,触发退出或关闭行为时回调
     */
    void onClose();

    /**
     * 拖动值未达到阈值，松开事件分发后会触发该方法
     */
    void onRelease();
}
