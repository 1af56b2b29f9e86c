package cn.calsaza.uikit.baidumap;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import cn.calsaza.nativeui.common.event.EventOnLocateSuccess;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts each Baidu fix (GPS 61, network 161 or offline 66) as EventOnLocateSuccess, which the
 * location screen answers with a nearby search. Other types mean no fix and post nothing.
 */
public class LocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) return;
        int type = location.getLocType();
        if (type != 61 && type != 161 && type != 66) return;
        EventBus.getDefault().post(new EventOnLocateSuccess(location.getCity(), location.getLatitude(),
                location.getLongitude(), location.getAddrStr()));
    }
}
