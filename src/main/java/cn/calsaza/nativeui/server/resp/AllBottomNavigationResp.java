package cn.calsaza.nativeui.server.resp;

import java.util.List;

/**
 * Gson-mapped bottom navigation config: its state and the tabs.
 */
public class AllBottomNavigationResp {

    private int state;
    private List<BottomNavigationResp> allBottomNavigationList;

    public int getState() {
        return state;
    }

    public List<BottomNavigationResp> getAllBottomNavigationList() {
        return allBottomNavigationList;
    }
}
