package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped result of a phone verification; carries the same user and tokens as a sign-in.
 */
public class VerifyResultResp extends LoginUserInfoResp {

}
