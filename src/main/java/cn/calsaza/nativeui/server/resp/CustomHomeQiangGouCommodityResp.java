package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped rush-buy commodity of the custom home page; same fields as a group-buy one.
 */
public class CustomHomeQiangGouCommodityResp extends CustomHomePinTuanCommodityResp {

}
