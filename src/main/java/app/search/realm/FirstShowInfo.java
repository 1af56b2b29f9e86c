package app.search.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Per-user flag: whether the first-show hint is still due. One row per user id.
 */
public class FirstShowInfo extends RealmObject {

    @PrimaryKey
    private String userId;
    private boolean firstShow;

    public FirstShowInfo() {
    }

    public FirstShowInfo(String userId, boolean firstShow) {
        this.userId = userId;
        this.firstShow = firstShow;
    }

    public boolean isFirstShow() {
        return firstShow;
    }
}
