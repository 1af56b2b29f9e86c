// Stand-in for vendor SDK Baidu location (not served, cannot run here): location answer listener.
package com.baidu.location;

/** Receives location answers. */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
