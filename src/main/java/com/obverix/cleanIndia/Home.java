/*
 * Fetches posts from the server and lists them, keeping the parsed list across view re-creation. A
 * fetch starts in onCreate, before any view exists. onCreateView then shows a loading dialog if
 * that fetch is still out, starts another if no list has arrived, or binds the list it has. The
 * callbacks bind or toast only while the fragment is attached, and a stored "yes"/"no" preference
 * asks for a reload on the next resume.
 */
package com.obverix.cleanIndia;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import renrivia.voteindia.json.model.RenriVia;
import renrivia.voteindia.sapr.util.HomePageAdapter;
import renrivia.voteindia.webservices.APIParser;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

/**
 * Lists the posts fetched from the server, as Campaign lists campaigns. The list is reloaded by
 * refreshData and on resume when the refresh flag is set.
 */
public class Home extends Fragment {
	private ArrayList<RenriVia> renriVia;
	private ListView listView;
	private ProgressDialog progressDialog;
	private static final String IS_TO_REFRESH_HOME = "isToRefreshHome";
	/**
	 * True from the moment a request is sent until either callback runs; onResume and onCreateView
	 * read it so they neither send a second request nor miss the dialog for the one in flight.
	 */
	private boolean isWebServiceRunning;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkWebServices();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared even when a fetch is already running; that fetch's result then
		// serves as the reload.
		if (isToRefreshHome()) {
			setRefreshHome(false);
			if (!isWebServiceRunning) {
				refreshData();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home, container, false);
		listView = (ListView) view.findViewById(R.id.home_listview);
		if (isWebServiceRunning) {
			progressDialog = ProgressDialog.show(getActivity(), "", "Loading");
		} else if (renriVia == null) {
			refreshData();
		} else {
			initList();
		}
		return view;
	}

	public void refreshData() {
		checkWebServices();
		progressDialog = ProgressDialog.show(getActivity(), "", "Loading");
	}

	private void initList() {
		dismissProgressDialog();
		listView.setAdapter(new HomePageAdapter(getActivity(), renriVia));
	}

	private void checkWebServices() {
		isWebServiceRunning = true;
		WebServices.getRenriVia(new WebServices.WebServiceListener() {

			@Override
			public void onSuccess(String response) {
				isWebServiceRunning = false;
				renriVia = APIParser.getRenriVia(response);
				// The response can arrive after the fragment is detached; the parsed list is still
				// kept, so the next onCreateView binds it without fetching.
				if (isAdded()) {
					initList();
				}
			}

			@Override
			public void onFailure(String message) {
				isWebServiceRunning = false;
				dismissProgressDialog();
				if (isAdded()) {
					Toast.makeText(getActivity(), "Server connection error", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public static void setRefreshHome(boolean refresh) {
		CommonMethod2.addPreferences(IS_TO_REFRESH_HOME, refresh ? "yes" : "no");
	}

	/**
	 * No stored value, or any value other than "yes" in any letter case, reads as no refresh.
	 */
	private static boolean isToRefreshHome() {
		String preferences = CommonMethod2.getPreferences(IS_TO_REFRESH_HOME);
		return preferences != null && preferences.equalsIgnoreCase("yes");
	}
}
