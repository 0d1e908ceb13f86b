/*
 * Shows the campaigns fetched by WebServices.getCampaign in a list and opens AddCampaign from a
 * button when the device is online. isWebServiceRunning marks a request in flight, so a recreated
 * view shows the loading dialog instead of starting a second request. campaigns keeps the parsed
 * result, so a recreated view rebuilds the list without a request. A "yes"/"no" preference flag,
 * set when the server answers null, makes onResume reload the list once.
 */
package com.obverix.cleanIndia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import renrivia.voteindia.sapr.util.CampaignAdapter;
import renrivia.voteindia.sapr.util.CommonMethod;
import renrivia.voteindia.webservices.APIParser;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

public class Campaign extends Fragment {
	/**
	 * Stays null until the first non-null response is parsed.
	 */
	private ArrayList<renrivia.voteindia.json.model.Campaign> campaigns;
	private ListView listView;
	private ProgressDialog progressDialog;
	private View view;
	private RelativeLayout addCampaign;
	
	protected CampaignAdapter adapter;
	private static final String IS_TO_REFRESH_NEWS = "isToRefreshNews";
	/**
	 * Set to true before each request and cleared in both callbacks.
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
		
		if (isToRefreshNews()) {
			// The flag is cleared before reloading, so each "yes" causes at most one reload.
			setRefreshNews(false);
			if (!isWebServiceRunning) {
						checkWebServices();			
						progressDialog = ProgressDialog.show(getActivity(), "", "Loading");
					} 
			}
		}
			

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.campaign, container, false);
		listView = (ListView) view.findViewById(R.id.campaign_listview);
		addCampaign = (RelativeLayout) view.findViewById(R.id.submit_new_campaign);
		addCampaign.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(CommonMethod.isOnline(getActivity())){
					Intent in = new Intent(getActivity(), AddCampaign.class);
					startActivity(in);
				} else {
					Toast.makeText(getActivity(), "Check your Internet", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		// A request is already in flight, so only the dialog is shown; the callback will close it.
		if (isWebServiceRunning) {
			progressDialog = ProgressDialog.show(getActivity(), "", "Loading");
		} else {
			// A null list with no request running means no response has been parsed yet, so a new
			// request starts.
			if (campaigns == null) {
				checkWebServices();			
				progressDialog = ProgressDialog.show(getActivity(), "", "Loading");
			} else {
				initList();
			}
		}		
		
		return view;
	}

	/**
	 * Assumes campaigns was set by a successful response and listView already exists.
	 */
	private void initList() {
		// An empty list sets no adapter and shows a toast instead.
		if(campaigns.size() > 0){
			adapter = new CampaignAdapter(getActivity(), campaigns);
			listView.setAdapter(adapter);
			dismissProgressDialog();
		}
		else{
			dismissProgressDialog();
			Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
		}
		
	}
	public void checkWebServices() {
		isWebServiceRunning = true;
		WebServices.getCampaign(new WebServices.WebServiceListener() {

			@Override
			public void onSuccess(String response) {
				isWebServiceRunning = false;
				// Only a null response marks the list for refresh on the next resume. onFailure
				// does not set the flag. An answer that arrives after the fragment has left its
				// activity keeps the list and shows nothing.
				if (response != null) {
					campaigns= APIParser.getCampaigns(response);
					if (isAdded()) {
						initList();
					}
				} else {
					setRefreshNews(true);
					dismissProgressDialog();
					if (isAdded()) {
						Toast.makeText(getActivity(), "Server connection error",
								Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void onFailure(String message) {
				isWebServiceRunning = false;
				dismissProgressDialog();
				if (isAdded()) {
					Toast.makeText(getActivity(), "Server connection error",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onCreateView shows the dialog again while a request is still running.
		dismissProgressDialog();
	}

	private void dismissProgressDialog() {
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	/**
	 * The flag is stored as a string. isToRefreshNews treats anything other than a
	 * case-insensitive "yes", including a missing value, as false.
	 */
	public static void setRefreshNews(boolean refresh) {
		if (refresh) {
			CommonMethod2.addPreferences(IS_TO_REFRESH_NEWS, "yes");
		} else {
			CommonMethod2.addPreferences(IS_TO_REFRESH_NEWS, "no");
		}
	}
	
	private static boolean isToRefreshNews() {
		String preferences = CommonMethod2.getPreferences(IS_TO_REFRESH_NEWS);
		 
		return preferences != null && preferences.equalsIgnoreCase("yes");
	}

}
