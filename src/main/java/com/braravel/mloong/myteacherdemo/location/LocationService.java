package com.braravel.mloong.myteacherdemo.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The application's one location client (MyApplication.locationService), shared by the screens
 * that punch the clock. A screen registers its listener, sets the options, starts, and on leaving
 * unregisters and stops. With the default options a fix with its address arrives every 3 seconds
 * while started.
 */
public class LocationService {

    private final Object objLock = new Object();
    private LocationClient client;
    private LocationClientOption mOption;

    public LocationService(Context locationContext) {
        synchronized (objLock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * Takes effect from the next start(): a running client is stopped first.
     */
    public void setLocationOption(LocationClientOption option) {
        if (option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
        }
    }

    /**
     * High accuracy with GPS, bd09ll coordinates, a fix every 3 s, with address and location
     * description.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setCoorType("bd09ll");
            mOption.setScanSpan(3000);
            mOption.setIsNeedAddress(true);
            mOption.setIsNeedLocationDescribe(true);
            mOption.setOpenGps(true);
            mOption.setLocationNotify(false);
            mOption.setIgnoreKillProcess(true);
            mOption.SetIgnoreCacheException(false);
            mOption.setEnableSimulateGps(false);
        }
        return mOption;
    }

    /**
     * The same options as getDefaultLocationClientOption (MainActivity and PunchFragment call
     * this name).
     */
    public LocationClientOption getDefaultLocationClientOptions() {
        return getDefaultLocationClientOption();
    }

    public void start() {
        synchronized (objLock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    /**
     * Locates again at once: stops and starts the client.
     */
    public void restart() {
        synchronized (objLock) {
            if (client != null) {
                client.restart();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
