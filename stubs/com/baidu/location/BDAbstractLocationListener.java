// Stand-in for the location SDK's result callback (com.baidu.location.BDAbstractLocationListener),
// written from the app's callers (MainActivity, PunchClockActivity, PunchFragment listeners).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
