/*
 * Holds one shared key string, pushStatus.
 */
package app.constants;

public class PushStatusConstants {
    /**
     * 推送状态
     */
    public static final String PUSH_STATUS = "pushStatus";

}
