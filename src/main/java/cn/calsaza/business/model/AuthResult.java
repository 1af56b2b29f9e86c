package cn.calsaza.business.model;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Result of an Alipay auth call, read from the SDK's result map.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /** The map holds resultStatus, memo and result, the &-joined key=value pairs (result_code, auth_code, ...). */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        for (String pair : rawResult.get("result").split("&")) {
            String[] keyValue = pair.split("=", 2);
            String value = keyValue.length < 2 ? "" : keyValue[1];
            if (removeBrackets) {
                value = value.replaceAll("^[\"{]+|[\"}]+$", "");
            }
            if ("result_code".equals(keyValue[0])) {
                resultCode = value;
            } else if ("auth_code".equals(keyValue[0])) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    /** What a success hands on: the JSON object sign-in reads, with the auth code as its access_token. */
    @Override
    public String toString() {
        JsonObject json = new JsonObject();
        json.addProperty("access_token", authCode);
        return json.toString();
    }
}
