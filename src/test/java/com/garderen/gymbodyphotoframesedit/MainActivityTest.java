/*
 * Tests MainActivity under Robolectric: the screen size it records, the gallery and ad listener it
 * installs, background taps, and the photo pick that leads to CutCropActivity. start clears
 * Newclass.cutCropB1 before each test, so a check on it sees only that test's pick. pickPhoto is
 * also used by CutCropActivityTest. It taps gallery entry 0 and registers a red PNG under PHOTO.
 * It then answers the picker with the given result code.
 */
package com.garderen.gymbodyphotoframesedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.Gallery;

import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The URI the picker's answer carries; the shadow content resolver maps it to the PNG.
	 */
	static final Uri PHOTO = Uri.parse("content://media/external/images/media/7");

	MainActivity main;

	@Before
	public void start() {
		// The field is static, so without this a photo from an earlier test would survive.
		Newclass.cutCropB1 = null;
		main = buildActivity(MainActivity.class).setup().get();
	}

	static void tap(MainActivity main, int position) {
		Gallery gallery = (Gallery) main.findViewById(R.id.gallery);
		// getChildAt takes an index among visible children, hence position minus the first visible
		// position. The id passed is the position too.
		gallery.performItemClick(gallery.getChildAt(position - gallery.getFirstVisiblePosition()),
				position, position);
	}

	/**
	 * Taps the gallery entry and answers the picker with a 100x100 red PNG; returns the picker's
	 * intent.
	 */
	static Intent pickPhoto(MainActivity main, int resultCode) {
		tap(main, 0);
		Intent pick = shadowOf(main).getNextStartedActivity();
		// A 100x100 ARGB_8888 bitmap, all red, compressed as lossless PNG.
		Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Registered before the result is delivered, because onActivityResult opens the stream at
		// once.
		shadowOf(main.getContentResolver()).registerInputStream(PHOTO,
				new ByteArrayInputStream(png.toByteArray()));
		// Answering with the picker's own intent makes the request code PICK_IMAGE.
		shadowOf(main).receiveResult(pick, resultCode, new Intent().setData(PHOTO));
		return pick;
	}

	@Test
	public void startRecordsTheScreenAndFillsTheGallery() {
		DisplayMetrics dm = main.getResources().getDisplayMetrics();
		assertEquals(dm.widthPixels, MainActivity.wid);
		assertEquals(dm.heightPixels, MainActivity.hgt);
		Gallery gallery = (Gallery) main.findViewById(R.id.gallery);
		assertTrue(gallery.getAdapter() instanceof bgsGalleryAdapter);
		assertTrue(gallery.getChildCount() > 0);
		// AdView's mAdListener is private with no getter, so it is read by reflection.
		assertTrue(ReflectionHelpers.getField(main.findViewById(R.id.adView),
				"mAdListener") instanceof ToastAdListener);
	}

	@Test
	public void tappingABackgroundShowsIt() {
		tap(main, 1);
		Bitmap shown = ((BitmapDrawable) main.bgimg.getDrawable()).getBitmap();
		// Position 1's background starts with a black pixel; bgsGalleryAdapterTest checks the same
		// thumbnail.
		assertEquals(Color.BLACK, shown.getPixel(0, 0));
	}

	@Test
	public void pickedPhotoGoesToCutCrop() {
		// With RESULT_CANCELED nothing is started and cutCropB1 stays null as start left it.
		Intent pick = pickPhoto(main, Activity.RESULT_CANCELED);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertNull(Newclass.cutCropB1);

		pickPhoto(main, Activity.RESULT_OK);
		assertEquals(CutCropActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(100, Newclass.cutCropB1.getWidth());
		assertEquals(Color.RED, Newclass.cutCropB1.getPixel(50, 50));
	}

	@Test
	public void adListenerIgnoresFailedLoadsAndLogsAClose() {
		ToastAdListener listener = ReflectionHelpers.getField(main.findViewById(R.id.adView),
				"mAdListener");
		// System.out is swapped for a buffer and restored in finally, even if a callback throws.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log));
		try {
			// The failed load must print nothing, so the whole log is the close message, typo
			// included.
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
			listener.onAdClosed();
		} finally {
			System.setOut(out);
		}
		assertEquals("ads colsed from toastAdListener", log.toString().trim());
	}
}
