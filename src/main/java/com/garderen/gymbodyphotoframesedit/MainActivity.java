/*
 * Shows a cut-out image over a background chosen from a gallery strip. onCreate records the screen
 * size in the static wid and hgt, fills the gallery and loads an ad. Tapping entry 0 opens the
 * system image picker. The returned photo is decoded into Newclass.cutCropB1 before
 * CutCropActivity is started, so the image travels through that static field and not through the
 * intent. When CutCropActivity returns OK, cutimg shows whatever it left in
 * Newclass.cutCropOutput.
 */
package com.garderen.gymbodyphotoframesedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.FileNotFoundException;

/**
 * Launcher: picks a background from the gallery strip, or a photo to cut in CutCropActivity, and
 * shows the cut image over the background.
 */
public class MainActivity extends Activity {
	/**
	 * Request codes that tell onActivityResult which of the two started activities is answering.
	 */
	static final int PICK_IMAGE = 1, CUT_IMAGE = 2;

	/**
	 * Screen size in pixels, read by CutCropActivity when it is constructed.
	 */
	public static int wid, hgt;

	/**
	 * bgimg holds the chosen background; cutimg holds the cut image, drawn over it.
	 */
	ImageView bgimg, cutimg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Written on every onCreate, so wid and hgt hold the size seen by the most recently
		// created MainActivity.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		wid = dm.widthPixels;
		hgt = dm.heightPixels;

		bgimg = (ImageView) findViewById(R.id.bgimg);
		cutimg = (ImageView) findViewById(R.id.cutimg);

		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new bgsGalleryAdapter(this));
		gallery.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// position 0 is the gallery entry, every other one a background
				if (position == 0)
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
				else
					bgimg.setImageDrawable(((ImageView) v).getDrawable());
			}
		});

		// The listener is set before loadAd so that the load's outcome reaches it.
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new ToastAdListener(this));
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result is dropped for both request codes, so a cancelled pick starts nothing
		// and leaves cutCropB1 unchanged.
		if (resultCode != RESULT_OK)
			return;

		if (requestCode == PICK_IMAGE) {
			try {
				// The photo is decoded in full before CutCropActivity starts. If openInputStream
				// throws FileNotFoundException, nothing is started.
				Newclass.cutCropB1 = BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(data.getData()));
				startActivityForResult(new Intent(this, CutCropActivity.class), CUT_IMAGE);
			} catch (FileNotFoundException e) {
				// A missing photo only prints a stack trace; the user stays on this screen.
				e.printStackTrace();
			}
		} else if (requestCode == CUT_IMAGE) {
			// Shows the bitmap object itself, not a copy.
			cutimg.setImageBitmap(Newclass.cutCropOutput);
		}
	}
}
