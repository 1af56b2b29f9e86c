/*
 * Holds a string value together with the millisecond time it was stamped at, and reports whether
 * that value has outlived a given duration.
 */
package app.model;

public class CacheEntry {
    private String value;
    private long timestamp;

    public CacheEntry() {
    }


    public CacheEntry(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public long getTimestamp() { return timestamp; }

    public String getValue() { return value; }

    /**
     * Expiry is inclusive. With timestamp 1000 and duration 500, the entry counts as expired from
     * clock time 1500 onward.
     */
    public boolean isExpired(long duration) {
        return System.currentTimeMillis() >= timestamp + duration;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
