package app.search.realm;

import io.realm.RealmObject;

/**
 * Search keyword of one module (e.g. "info"), stored newest first.
 */
public class ModuleKeyword extends RealmObject {

    private String module;
    private String keyword;
    private String url;

    public ModuleKeyword() {
    }

    public ModuleKeyword(String module, String keyword, String url) {
        this.module = module;
        this.keyword = keyword;
        this.url = url;
    }

    public String getKeyword() {
        return keyword;
    }
}
