package com.obverix.cleanIndia;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import renrivia.voteindia.webservices.WebServices;

/**
 * Sets up what the rest of the app reads statically: the application context, the image loader
 * and the HTTP client.
 */
public class VoteIndiaApplication extends Application {

	public static Context context;
	private static RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		WebServices.onInit();
	}

	public static RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		return requestQueue;
	}
}
