/*
 * Holds one recently used place as plain strings that Realm can store. The constructor is the only
 * way to fill it, and the getters only read it back.
 */
package app.search.realm;

import io.realm.RealmObject;

/**
 * Recently used location (name, address, coordinates, city), at most three kept.
 */
public class AddressRecord extends RealmObject {

    private String name;
    private String address;
    private String lat;
    private String lng;
    private String cityId;
    private String cityName;

    public AddressRecord() {
    }

    public AddressRecord(CharSequence name, CharSequence address, String lat, String lng, String cityId,
            String cityName) {
        // Name and address may arrive as any CharSequence, such as styled text; toString keeps
        // only the characters, and null stays null.
        this.name = name == null ? null : name.toString();
        this.address = address == null ? null : address.toString();
        this.lat = lat;
        this.lng = lng;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
