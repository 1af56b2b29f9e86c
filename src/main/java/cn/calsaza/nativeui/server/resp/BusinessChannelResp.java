/*
 * Holds one business channel as Gson fills it, with a no-argument constructor and setters so code
 * can also build or change one by hand.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped business channel from the server's JSON.
 */
public class BusinessChannelResp {

    /**
     * The JSON key typeid lands here; if the key is absent the field stays null.
     */
    @SerializedName("typeid")
    private String typeId;
    @SerializedName("typename")
    private String typeName;

    public BusinessChannelResp() {
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
