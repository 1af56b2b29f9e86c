/*
 * Routes named actions to registered BaseAction stores through one lazily created, double-checked
 * singleton that holds a name-to-store map.
 */
package app.store;

import cn.calsaza.business.actions.base.NamedValue;
import cn.calsaza.business.store.base.BaseAction;

import java.util.HashMap;
import java.util.Map;

public class StoreDispatcher {
    private Map<String, BaseAction> stores = new HashMap<>();

    private static volatile StoreDispatcher self;

    private StoreDispatcher(){}


    public static StoreDispatcher getInstance() {
        if (self == null) {
            synchronized (StoreDispatcher.class) {
                if (self == null)
                    self = new StoreDispatcher();
            }
        }
        return self;
    }

    public void dispatchAction(String action, NamedValue data) {
        // An unregistered name makes get return null, so bind throws NullPointerException.
        stores.get(action).bind(data);
    }

    public Map<String, BaseAction> getStores() {
        return stores;
    }

    public void registerStore(String name, BaseAction store) {
        stores.put(name, store);
    }

    /**
     * Collection.remove drops only one matching entry, so a store registered under two names stays
     * under the other.
     */
    public void unregisterStore(BaseAction store) {
        // stores are keyed by name, so remove by value
        stores.values().remove(store);
    }
}
