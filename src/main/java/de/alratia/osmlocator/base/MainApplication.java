/*
 * Runs once per process before any component, and the Geocoder has to be set here because
 * SearchProvider.find uses it without a null check.
 */
package de.alratia.osmlocator.base;

import android.app.Application;
import android.location.Geocoder;

import firebase.FirebaseManager;

import search.SearchProvider;

/**
 * Starts analytics before any activity, and gives the address lookup its Geocoder.
 */
public final class MainApplication extends Application {

	@Override
	public void onCreate() {

		super.onCreate();
		FirebaseManager.initInstance(this);
		SearchProvider.getInstance().geocoder = new Geocoder(this);
	}
}
