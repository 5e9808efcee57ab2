// Stand-in for the Baidu location SDK's LocationClient: a location device that hands its listeners a
// fix on the main looper after start() and after each requestLocation() while started. The position is
// read from the system properties baidu.location.lat / baidu.location.lng (and the address from
// baidu.location.addr), else the centre of Lanzhou. One fix per call, whatever the scan span.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

	public static final double DEFAULT_LATITUDE = 36.061;
	public static final double DEFAULT_LONGITUDE = 103.834;
	public static final String DEFAULT_ADDRESS = "中国甘肃省兰州市城关区东方红广场";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unregisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		postFix();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Asks for one more fix; only a started client answers. Returns 0 when a fix is on its way, 6 otherwise. */
	public int requestLocation() {
		if (!started) {
			return 6;
		}
		postFix();
		return 0;
	}

	private void postFix() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A client stopped meanwhile delivers nothing.
				if (!started) {
					return;
				}
				BDLocation location = currentFix();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	private BDLocation currentFix() {
		BDLocation location = new BDLocation();
		location.setLatitude(property("baidu.location.lat", DEFAULT_LATITUDE));
		location.setLongitude(property("baidu.location.lng", DEFAULT_LONGITUDE));
		location.setLocType(option.isOpenGps() ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
		location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
		location.setRadius(30f);
		location.setSatelliteNumber(option.isOpenGps() ? 8 : 0);
		if (option.isNeedAddress()) {
			String addr = System.getProperty("baidu.location.addr");
			location.setAddrStr(addr != null ? addr : DEFAULT_ADDRESS);
		}
		return location;
	}

	private static double property(String name, double defaultValue) {
		String value = System.getProperty(name);
		if (value == null || value.trim().length() == 0) {
			return defaultValue;
		}
		return Double.parseDouble(value.trim());
	}
}
