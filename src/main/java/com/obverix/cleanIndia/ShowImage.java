/*
 * Displays one image, which the shared Universal Image Loader fetches from the launching intent's
 * "url" extra.
 */
package com.obverix.cleanIndia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the picture at the extra "url".
 */
public class ShowImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_image);
		ImageView image = (ImageView) findViewById(R.id.show_image_view);
		// The loader must already be initialised, which VoteIndiaApplication does at start-up.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"), image);
	}
}
