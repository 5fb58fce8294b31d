/*
 * Started service that gets one location and broadcasts it as JSON, then stops. It uses the last
 * known fix of the best enabled provider, or else waits for one single update that reaches
 * onLocationChanged. The broadcast carries the action "0" and the extra
 * "intent_action_update_data_key".
 */
package com.jalralio.dibai.service;

import android.app.Service;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

public class LocationService extends Service implements LocationListener {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Only enabled providers are considered.
		String provider = locationManager.getBestProvider(new Criteria(), true);
		Location location = locationManager.getLastKnownLocation(provider);
		if (location != null) {
			onLocationChanged(location);
		} else {
			// A null looper makes the update arrive on the calling thread's looper, here the
			// service's main thread.
			locationManager.requestSingleUpdate(provider, this, null);
		}
		// The system does not restart the service if it is killed before a fix arrives.
		return START_NOT_STICKY;
	}

	@Override
	public void onLocationChanged(Location location) {
		Intent intent = new Intent("0");
		// For latitude 25.2 and longitude 55.3 the extra is {"latitude":25.2,"longitude":55.3}.
		intent.putExtra("intent_action_update_data_key", "{\"latitude\":" + location.getLatitude() + ",\"longitude\":" + location.getLongitude() + "}");
		sendBroadcast(intent);
		// Stopping after the first fix makes each start deliver at most one location.
		stopSelf();
	}
}
