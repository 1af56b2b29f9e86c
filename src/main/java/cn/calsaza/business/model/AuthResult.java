package cn.calsaza.business.model;

import java.util.Map;

/**
 * Result of an Alipay auth call, read from the SDK's result map.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String memo;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};resultCode={" + resultCode + "}";
    }
}
