// Stand-in for the location SDK client (com.baidu.location.LocationClient). Its user, the app's own
// location.LocationService (missing from the first commit), wraps it for MainActivity, PunchClockActivity
// and PunchFragment. It hands on to android.location.LocationManager: the newest last known location of
// any provider, else one update from the enabled providers; the registered listeners get a BDLocation
// built from it (address from android.location.Geocoder when it has one, else "lat,lng").
// Without permission, provider or fix (within 10 s) they get TypeCriteriaException.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static final String TAG = "LocationClient";
    private static final long FIX_TIMEOUT_MS = 10000;

    /** For tests: when not null, every answer is a failure of this type (e.g. TypeNetWorkException). */
    private static volatile Integer forcedLocType;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean waiting;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!waiting) {
                return;
            }
            endWaiting();
            deliver(toBDLocation(location));
            scheduleNext();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (waiting) {
                endWaiting();
                deliver(failure(BDLocation.TypeCriteriaException));
                scheduleNext();
            }
        }
    };

    private final Runnable nextFix = new Runnable() {
        @Override
        public void run() {
            requestFix();
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
        setLocOption(option);
    }

    /** For tests: make every answer a failure of the given BDLocation type; null to locate again. */
    public static void setStandInFailure(Integer locType) {
        forcedLocType = locType;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        requestFix();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(nextFix);
        endWaiting();
    }

    public void restart() {
        stop();
        start();
    }

    /** Asks for one more fix while started; 0 when asked, 1 when not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(nextFix);
        requestFix();
        return 0;
    }

    private void requestFix() {
        if (!started || waiting) {
            return;
        }
        Integer forced = forcedLocType;
        if (forced != null) {
            deliver(failure(forced));
            scheduleNext();
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            deliver(failure(BDLocation.TypeCriteriaException));
            return;
        }
        try {
            Location best = null;
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best != null) {
                deliver(toBDLocation(best));
                scheduleNext();
                return;
            }
            List<String> enabled = new ArrayList<>();
            if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                enabled.add(LocationManager.NETWORK_PROVIDER);
            }
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                enabled.add(LocationManager.GPS_PROVIDER);
            }
            if (enabled.isEmpty()) {
                deliver(failure(BDLocation.TypeCriteriaException));
                scheduleNext();
                return;
            }
            waiting = true;
            for (String provider : enabled) {
                lm.requestLocationUpdates(provider, 0, 0, updateListener, Looper.getMainLooper());
            }
            handler.postDelayed(timeout, FIX_TIMEOUT_MS);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "no location: " + e);
            endWaiting();
            deliver(failure(BDLocation.TypeCriteriaException));
        }
    }

    private void scheduleNext() {
        if (started && option.getScanSpan() >= 1000) {
            handler.postDelayed(nextFix, option.getScanSpan());
        }
    }

    private void endWaiting() {
        handler.removeCallbacks(timeout);
        if (!waiting) {
            return;
        }
        waiting = false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            try {
                lm.removeUpdates(updateListener);
            } catch (SecurityException e) {
                Log.w(TAG, "removeUpdates: " + e);
            }
        }
    }

    private BDLocation toBDLocation(Location location) {
        BDLocation result = new BDLocation();
        result.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        result.setLatitude(location.getLatitude());
        result.setLongitude(location.getLongitude());
        String addr = null;
        String street = null;
        try {
            if (Geocoder.isPresent()) {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    addr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                    street = a.getThoroughfare();
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "no address: " + e);
        }
        if (addr == null || addr.length() == 0) {
            addr = String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
        }
        result.setAddrStr(addr);
        result.setStreet(street != null && street.length() > 0 ? street : addr);
        return result;
    }

    private static BDLocation failure(int locType) {
        BDLocation result = new BDLocation();
        result.setLocType(locType);
        return result;
    }

    private void deliver(final BDLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }
}
