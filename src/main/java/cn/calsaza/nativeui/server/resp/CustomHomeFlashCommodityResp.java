package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped flash-sale commodity of the custom home page; same fields as a group-buy one.
 */
public class CustomHomeFlashCommodityResp extends CustomHomePinTuanCommodityResp {

}
