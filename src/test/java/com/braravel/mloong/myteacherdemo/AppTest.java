package com.braravel.mloong.myteacherdemo;

import com.braravel.mloong.myteacherdemo.util.HttpUtils;

import org.junit.After;

import okhttp3.Dispatcher;

/**
 * What the tests of the app share: a test ends once none of the app's HTTP calls is on its way.
 * A call answered later would post its callback into the next test's app (Robolectric drops what
 * was posted before a test ends, not what comes after), as no device does: a new install starts
 * with none.
 */
public abstract class AppTest {

    @After
    public void letCallsFinish() throws InterruptedException {
        Dispatcher calls = HttpUtils.getInstance().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
