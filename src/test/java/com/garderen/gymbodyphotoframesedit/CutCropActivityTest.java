/*
 * Drives CutCropActivity with real touch events under Robolectric. Setup runs MainActivity's photo
 * pick with a 100x100 red PNG, then builds CutCropActivity from the intent MainActivity started.
 * Later that intent hands the cut result back. draw traces three sides of the square without
 * lifting. trace adds the lift that opens the crop dialog. crop presses one dialog button and
 * checks the effects every crop shares: output width, the saved PNG, finishing with RESULT_OK, the
 * toast, and MainActivity showing the same bitmap.
 */
package com.garderen.gymbodyphotoframesedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The photo is picked from MainActivity; a square from (20,20) to (80,80) is traced over it, on
 * pixel centres.
 */
@RunWith(RobolectricTestRunner.class)
public class CutCropActivityTest {
	MainActivity main;
	Intent cutIntent;
	CutCropActivity cut;

	@Before
	public void openCutCrop() {
		// Order matters: the pick must finish before CutCropActivity is built, so
		// Newclass.cutCropB1 already holds the red photo.
		main = buildActivity(MainActivity.class).setup().get();
		MainActivityTest.pickPhoto(main, Activity.RESULT_OK);
		cutIntent = shadowOf(main).getNextStartedActivity();
		cut = buildActivity(CutCropActivity.class, cutIntent).setup().get();
	}

	void touch(int action, float x, float y) {
		// Down and event times and the meta state are all 0. Only the action and position vary.
		cut.dv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void draw() {
		// The path runs (20.5,20.5) → (80.5,20.5) → (80.5,80.5) → (20.5,80.5). The left edge is
		// never drawn; trace lifts at the last corner.
		touch(MotionEvent.ACTION_DOWN, 20.5f, 20.5f);
		touch(MotionEvent.ACTION_MOVE, 80.5f, 20.5f);
		touch(MotionEvent.ACTION_MOVE, 80.5f, 80.5f);
		touch(MotionEvent.ACTION_MOVE, 20.5f, 80.5f);
	}

	AlertDialog trace() {
		draw();
		touch(MotionEvent.ACTION_UP, 20.5f, 80.5f);
		// The dialog is the one opened by the ACTION_UP just dispatched.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the click posted, such as finishing and the toast,
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts only pixels exactly equal to opaque Color.WHITE.
	 */
	static int whitePixels(Bitmap bitmap) {
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) == Color.WHITE)
					n++;
		return n;
	}

	/**
	 * Crops through the dialog's button and checks what every crop does; returns the cut image.
	 */
	Bitmap crop(int button) throws Exception {
		click(trace(), button);
		Bitmap out = Newclass.cutCropOutput;
		assertEquals(cut.cutimg.getWidth(), out.getWidth());
		// Expects exactly one PNG in <external storage>/<app_name>/Cutimgs.
		File[] saved = new File(Environment.getExternalStorageDirectory(),
				main.getString(R.string.app_name) + "/Cutimgs").listFiles();
		assertEquals(1, saved.length);
		byte[] png = Files.readAllBytes(saved[0].toPath());
		Bitmap file = BitmapFactory.decodeByteArray(png, 0, png.length);
		// (50,50) lies inside the traced square and (150,150) outside it, so the file must match
		// the output on both sides of the outline.
		assertEquals(out.getPixel(50, 50), file.getPixel(50, 50));
		assertEquals(out.getPixel(150, 150), file.getPixel(150, 150));
		assertTrue(cut.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
		assertEquals("Cut image saved.Now you can paste that image", ShadowToast.getTextOfLatestToast());
		// Delivers the result through the intent MainActivity started, so its onActivityResult
		// sees CUT_IMAGE. assertSame proves it shows Newclass.cutCropOutput itself.
		shadowOf(main).receiveResult(cutIntent, Activity.RESULT_OK, null);
		assertSame(out, ((BitmapDrawable) main.cutimg.getDrawable()).getBitmap());
		return out;
	}

	/**
	 * Checks that the view captured before tracing has lost its parent, that the current cut.dv
	 * sits under cut.rl, and that bmOverlay has no white pixels left.
	 */
	void assertFreshDrawing(View traced) {
		assertNull(traced.getParent());
		assertSame(cut.rl, cut.dv.getParent());
		assertEquals(0, whitePixels(cut.bmOverlay));
	}

	@Test
	public void traceLeavesADashedLineAndOpensTheDialog() {
		touch(MotionEvent.ACTION_DOWN, 20.5f, 20.5f);
		// A 3-pixel diagonal stroke still leaves no white on the overlay.
		touch(MotionEvent.ACTION_MOVE, 23.5f, 23.5f);
		assertEquals(0, whitePixels(cut.bmOverlay));
		AlertDialog dialog = trace();
		// (25,20) and (40,20) both lie on the top edge, y = 20. One is white and one red, so the
		// line alternates colours along its length.
		assertEquals(Color.WHITE, cut.bmOverlay.getPixel(25, 20));
		assertEquals(Color.RED, cut.bmOverlay.getPixel(40, 20));
		assertTrue(dialog.isShowing());
		assertEquals("Crop Out", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertEquals("Crop In", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
	}

	@Test
	public void cropInKeepsThePhotoInsideTheOutline() throws Exception {
		// The neutral button is "Crop In".
		Bitmap out = crop(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Color.RED, out.getPixel(50, 50));
		assertEquals(Color.TRANSPARENT, out.getPixel(150, 150));
	}

	@Test
	public void cropOutKeepsThePhotoOutsideTheOutline() throws Exception {
		// The positive button is "Crop Out".
		Bitmap out = crop(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.TRANSPARENT, out.getPixel(50, 50));
		assertEquals(Color.RED, out.getPixel(150, 150));
	}

	@Test
	public void cancelLaysAFreshDrawingOverTheUntouchedPhoto() {
		View traced = cut.dv;
		AlertDialog dialog = trace();
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFreshDrawing(traced);
		assertFalse(cut.isFinishing());
	}

	@Test
	public void showPutsTheTracedRegionInCutimg() {
		draw();
		// Pressing bgcolor with the finger still down shows the traced region in cutimg and
		// detaches cut.dv.
		cut.bgcolor.performClick();
		Bitmap shown = ((BitmapDrawable) cut.cutimg.getDrawable()).getBitmap();
		assertEquals(Color.RED, shown.getPixel(50, 50));
		assertEquals(Color.TRANSPARENT, shown.getPixel(150, 150));
		assertNull(cut.dv.getParent());
	}

	@Test
	public void resetDropsTheTracing() {
		View traced = cut.dv;
		draw();
		// repare drops the tracing without any dialog.
		cut.repare.performClick();
		assertFreshDrawing(traced);
	}

	@Test
	public void cutCopiesTheLayoutAsShown() {
		draw();
		cut.btncut.performClick();
		Bitmap out = Newclass.cutCropOutput;
		// The output has the layout's size, and white at (25,20) shows the traced line is copied
		// with it.
		assertEquals(cut.rl.getWidth(), out.getWidth());
		assertEquals(cut.rl.getHeight(), out.getHeight());
		assertEquals(Color.RED, out.getPixel(150, 150));
		assertEquals(Color.WHITE, out.getPixel(25, 20));
	}
}
