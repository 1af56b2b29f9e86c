/*
 * Keeps a short Realm-backed list of recently used locations. saveLocation turns a Location and an
 * optional SiteCity into an AddressRecord and writes it in an async Realm transaction.
 * loadAddresses reads every stored record in another async transaction. It returns the records in
 * reverse query order as UserTakeoutAddressResp objects, posting the callback to the main thread.
 * One shared instance comes from double-checked locking on a volatile field.
 */
package cn.calsaza.uikit.common.helper;

import android.os.Handler;
import android.os.Looper;

import app.search.realm.AddressRecord;
import app.search.realm.RealmManager;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.SiteCity;

import NetworkCallbacks.ResultCallback2;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class AddressCache {

    private static volatile AddressCache instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AddressCache getInstance() {
        if (instance == null) {
            synchronized (AddressCache.class) {
                if (instance == null) {
                    instance = new AddressCache();
                }
            }
        }
        return instance;
    }

    private static void deliverResult(
            ResultCallback2<List<UserTakeoutAddressResp>> c,
            List<UserTakeoutAddressResp> result) {
        c.onResult(result);
    }

    private void queryAddresses(ResultCallback2<List<UserTakeoutAddressResp>> c, Realm r) {
        List<UserTakeoutAddressResp> result = new ArrayList<>();
        RealmResults<AddressRecord> items = r.where(AddressRecord.class).findAll();

        // Walking from the last index down reverses the query order, so records A, B, C come back
        // as C, B, A.
        for (int x = items.size() - 1; x >= 0; x--) {
            AddressRecord rec = items.get(x);
            result.add(new UserTakeoutAddressResp(rec));
        }

        if ((c != null) && (mainHandler != null)) {
            // The list is built on the transaction's thread, and posting hands it to the callback
            // on the main looper.
            mainHandler.post(() -> deliverResult(c, result));
        }
    }

    public void loadAddresses(ResultCallback2<List<UserTakeoutAddressResp>> c) {
        RealmManager.getRealm().executeTransactionAsync((realm) -> queryAddresses(c, realm));
    }

    private static void saveAddress(final AddressRecord newRec, Realm r) {
        // Any record with the same lat and lng strings is removed first, so saving a point again
        // replaces it rather than duplicating it.
        r.where(AddressRecord.class)
                .equalTo("lat", newRec.getLat())
                .equalTo("lng", newRec.getLng())
                .findAll()
                .deleteAllFromRealm();

        r.insert(newRec);

        List<AddressRecord> items = r.where(AddressRecord.class).findAll();

        // Limit the stored addresses to three.
        if (items.size() > 3) {
            for (int x = (items.size() - 1); x >= 0; x--) {
                // Every index below size minus three is deleted from a fresh query, going
                // downward; with five records, indexes 1 and 0 go and the last three stay.
                if (x < (items.size() - 3)) {
                    r.where(AddressRecord.class).findAll().deleteFromRealm(x);
                }
            }
        }
    }

    public void saveLocation(
            Location location,
            SiteCity city) {

        // A null location saves nothing, while a null city stores an empty city id and name.
        if (location == null) return;

        AddressRecord rec = new AddressRecord(
                location.getLocationName(),
                location.getAddress(),
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                city == null ? "" : city.getCityId(),
                city == null ? "" : city.getChineseName());

        RealmManager.getRealm().executeTransactionAsync((realm) -> saveAddress(rec, realm));
    }
}
