/*
 * Copies one famous-enterprise response into a cached row of three strings (id, name and logo
 * link), which can be read back only through the getters.
 */
package app.search.realm;

import cn.calsaza.nativeui.server.resp.RecruitFamousEnterpriseResp;
import io.realm.RealmObject;

/**
 * Cached recruit-home famous enterprise.
 */
public class CompanyInfo extends RealmObject {

    private String id;
    private String name;
    private String enterpriseLogo;

    public CompanyInfo() {
    }

    /**
     * enterprise must not be null, because its getters are called at once.
     */
    public CompanyInfo(RecruitFamousEnterpriseResp enterprise) {
        this.id = enterprise.getId();
        this.name = enterprise.getName();
        this.enterpriseLogo = enterprise.getEnterpriseLogo();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }
}
