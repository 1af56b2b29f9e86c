// Stand-in for vendor SDK Umeng one-key verify (not served, cannot run here): reads a result JSON.
package com.umeng.umverify.model;

import org.json.JSONObject;

/** A token result: code, message and token; null from fromJson when the text is no JSON object. */
public class UMTokenRet {

    private String code;
    private String msg;
    private String token;

    public static UMTokenRet fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            UMTokenRet ret = new UMTokenRet();
            ret.code = object.optString("code");
            ret.msg = object.optString("msg");
            ret.token = object.optString("token");
            return ret;
        } catch (Exception e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
