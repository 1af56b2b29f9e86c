/*
 * Keeps objects in memory under string keys through one shared instance. takeValue removes what it
 * returns, so each stored value is read at most once.
 */
package cn.calsaza.uikit.common.helper;

import java.util.Hashtable;

/**
 * 只在内存中缓存的临时数据
 */
public class TempDataCache {

    private static final TempDataCache instance = new TempDataCache();

    private final Hashtable<String, Object> cache;

    private TempDataCache() {
        cache = new Hashtable<>();
    }

    public static TempDataCache getInstance() {
        return instance;
    }

    public void clear() {
        cache.clear();
    }

    public void remove(final String key) {
        cache.remove(key);
    }

    /**
     * Returns dftVal when the key is absent; otherwise it removes the entry, so a second call with
     * the same key gets dftVal.
     */
    public Object takeValue(final String key, final Object dftVal) {
        if (!cache.containsKey(key)) {
            return dftVal;
        }

        Object data = cache.get(key);

        remove(key);

        return data != null ? data : dftVal;
    }

    public void put(final String key, final Object val) {
        // Null keys and values are dropped, as Hashtable rejects them with NullPointerException.
        if (key == null || val == null) {
            return;
        }

        cache.put(key, val);
    }

}
