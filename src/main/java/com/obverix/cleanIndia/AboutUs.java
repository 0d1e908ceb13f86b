/*
 * Supplies a fragment whose whole view is the about_us layout, inflated anew each time the
 * fragment builds its view.
 */
package com.obverix.cleanIndia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the text about the app.
 */
public class AboutUs extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// False leaves attaching to the fragment manager, which adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.about_us, container, false);
	}
}
