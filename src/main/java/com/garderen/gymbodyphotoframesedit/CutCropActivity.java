/*
 * Lets the user trace a freehand outline over a shared source bitmap and cuts the image along it.
 * onCreate copies Newclass.cutCropB1 into an overlay bitmap that a DrawingView shows. Touch moves
 * stroke a dashed path onto that overlay, and lifting the finger opens a dialog. Crop In keeps the
 * image inside the closed path and Crop Out keeps the part outside; either result goes into
 * Newclass.cutCropOutput, is written out by savefile, and ends the activity with RESULT_OK.
 * Cancel, like the repare button, rebuilds the overlay from the source and swaps in a new
 * DrawingView so tracing can start over.
 */
package com.garderen.gymbodyphotoframesedit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class CutCropActivity extends Activity {
	/**
	 * mBitmap2 is a copy of Newclass.cutCropB1; bmOverlay is the ARGB_8888 layer the drawing view
	 * shows and strokes are painted onto, rebuilt from mBitmap2 whenever tracing restarts.
	 */
	Bitmap mBitmap2, bmOverlay;
	/**
	 * canvas paints the source into a fresh overlay; mCanvas wraps the overlay after the view
	 * rescales it, and it receives the traced strokes.
	 */
	Canvas canvas, mCanvas;

	public static int position = 15;

	/**
	 * Read from MainActivity's static size when the activity object is constructed, before
	 * onCreate runs.
	 */
	final float XLIM = MainActivity.wid;
	final float YLIM = MainActivity.hgt;

	private float mX, mY;

	float xmin = XLIM;
	float xmax = 0;
	float ymin = YLIM;
	float ymax = 0;

	Boolean bgwhite = true;
	boolean bgcol = false;
	/**
	 * Every DrawingView constructor appends its new mPath here, so the list grows by one each time
	 * tracing restarts; onDraw iterates over it.
	 */
	private ArrayList<Path> paths = new ArrayList<Path>();
	private ArrayList<Path> undonePaths = new ArrayList<Path>();

	Button btncut, bgcolor, repare, zoom;
	ImageView cutimg;
	Drawable drawable;

	/**
	 * The outline being traced. Each new DrawingView replaces it, and the dialog and bgcolor
	 * handlers fill it as the cut mask.
	 */
	private Path mPath;

	DrawingView dv;

	RelativeLayout testrl;
	Paint paint;
	RelativeLayout rl;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cutcrop_layout);

		rl = (RelativeLayout) findViewById(R.id.rl);
		dv = new DrawingView(this);
		cutimg = (ImageView) findViewById(R.id.cutimg);
		btncut = (Button) findViewById(R.id.btncut);
		bgcolor = (Button) findViewById(R.id.bgcolor);
		repare = (Button) findViewById(R.id.repare);
		zoom = (Button) findViewById(R.id.zoom);
		testrl = (RelativeLayout) findViewById(R.id.testrl);

		// Bitmap.createBitmap(src) gives an immutable bitmap, so the source is painted into a
		// separate mutable ARGB_8888 bitmap that strokes can be drawn on.
		mBitmap2 = Bitmap.createBitmap(Newclass.cutCropB1);
		bmOverlay = Bitmap.createBitmap(mBitmap2.getWidth(),
				mBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bmOverlay);
		paint = new Paint();
		canvas.drawBitmap(mBitmap2, 0, 0, paint);

		rl.addView(dv);

		// dashed stroke used to trace the cut outline
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// SRC_IN keeps a stroke pixel only where the overlay already has alpha, so dashes show
		// over the image but not over transparent areas; dash 10 and gap 20 repeat every 30 pixels
		// along the path.
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeJoin(Join.ROUND);
		paint.setStrokeCap(Cap.ROUND);
		paint.setPathEffect(new DashPathEffect(new float[] { 10f, 20f }, 0));

		// repare button clicked
		repare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Dropping the old view and attaching a new one discards the traced strokes; the
				// new view starts a fresh mPath, and its onSizeChanged rescales this fresh
				// overlay.
				dv.invalidate();
				rl.removeView(dv);

				mBitmap2 = Bitmap.createBitmap(Newclass.cutCropB1);

				bmOverlay = Bitmap.createBitmap(mBitmap2.getWidth(),
						mBitmap2.getHeight(), Bitmap.Config.ARGB_8888);

				Canvas canvas = new Canvas(bmOverlay);
				Paint paint = new Paint();

				canvas.drawBitmap(mBitmap2, 0, 0, paint);

				dv = new DrawingView(getApplicationContext());

				rl.addView(dv);

			}
		});

		// show the traced region of the image in cutimg
		bgcolor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bitmap bitmap1, bitmap2;
				// The source is scaled to cutimg's current size, so cutimg must already be laid
				// out; a zero width or height makes createScaledBitmap throw.
				bitmap1 = Bitmap.createScaledBitmap(Newclass.cutCropB1,
						cutimg.getWidth(), cutimg.getHeight(), false);

				bitmap2 = Bitmap.createBitmap(cutimg.getWidth(),
						cutimg.getHeight(), bitmap1.getConfig());
				Canvas c = new Canvas(bitmap2);
				Paint paint = new Paint();

				paint.setAntiAlias(true);

				// The path is filled with the default paint style onto the empty bitmap; SRC_IN
				// then keeps source pixels only where that fill left alpha.
				c.drawPath(mPath, paint);

				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

				c.drawBitmap(bitmap1, 0, 0, paint);

				cutimg.setImageBitmap(bitmap2);

				rl.removeView(dv);

			}

		});
		zoom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// cut image
		btncut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Captures whatever rl currently shows, traced overlay included. The copy is taken
				// before caching is switched off, because turning it off discards the cache
				// bitmap.
				dv.setBackgroundDrawable(null);

				rl.setDrawingCacheEnabled(true);
				Newclass.cutCropOutput = Bitmap.createBitmap(rl
						.getDrawingCache());
				rl.setDrawingCacheEnabled(false);

			}
		});
	}

	public void showdialog() {

		// The dialog is not cancelable, so back or outside taps do not dismiss it; one of the
		// three buttons must be chosen, and each one rebuilds the overlay and drawing view.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// Setting Dialog Title
		alertDialogBuilder.setTitle("Cropping");

		// Setting Dialog Message
		alertDialogBuilder.setMessage("Select")

		.setCancelable(false)
				.setPositiveButton("Crop Out",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								Bitmap bitm1, bitm2;
								bitm1 = Bitmap.createScaledBitmap(
										Newclass.cutCropB1, cutimg.getWidth(),
										cutimg.getHeight(), false);

								bitm2 = Bitmap.createBitmap(cutimg.getWidth(),
										cutimg.getHeight(), bitm1.getConfig());
								Canvas c = new Canvas(bitm2);
								Paint paint4 = new Paint();
								paint4.setAntiAlias(true);

								// SRC_OUT keeps source pixels where the filled path left nothing,
								// giving everything outside the outline; Crop In below uses SRC_IN
								// for the inside.
								c.drawPath(mPath, paint4);
								paint4.setXfermode(new PorterDuffXfermode(
										PorterDuff.Mode.SRC_OUT));

								c.drawBitmap(bitm1, 0, 0, paint4);

								Newclass.cutCropOutput = Bitmap
										.createBitmap(bitm2);

								// The save runs before the view reset, and its result only picks
								// the toast text.
								boolean saved = savefile();

								dv.invalidate();

								rl.removeView(dv);

								mBitmap2 = Bitmap
										.createBitmap(Newclass.cutCropB1);

								bmOverlay = Bitmap.createBitmap(mBitmap2
										.getWidth(), mBitmap2.getHeight(),
										Bitmap.Config.ARGB_8888);

								Canvas canvas = new Canvas(bmOverlay);
								Paint paint = new Paint();

								canvas.drawBitmap(mBitmap2, 0, 0, paint);

								dv = new DrawingView(getApplicationContext());

								rl.addView(dv);

								dialog.cancel();

								// The result is set before finish so the caller sees RESULT_OK;
								// the toast uses the application context, so it still shows after
								// the activity closes.
								setResult(RESULT_OK);
								finish();

								Toast.makeText(
										getApplicationContext(),
										saved ? "Cut image saved.Now you can paste that image"
												: "Cut image not saved.Now you can paste that image",
										Toast.LENGTH_LONG).show();
							}
						}

				)

				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								// Only resets the overlay and drawing view, leaving cutCropOutput
								// and the result untouched so the user can trace again.
								dv.invalidate();

								rl.removeView(dv);

								mBitmap2 = Bitmap
										.createBitmap(Newclass.cutCropB1);

								bmOverlay = Bitmap.createBitmap(mBitmap2
										.getWidth(), mBitmap2.getHeight(),
										Bitmap.Config.ARGB_8888);

								Canvas canvas = new Canvas(bmOverlay);
								Paint paint = new Paint();

								canvas.drawBitmap(mBitmap2, 0, 0, paint);

								dv = new DrawingView(getApplicationContext());

								rl.addView(dv);

								dialog.cancel();
							}
						}

				)

				.setNeutralButton("Crop In",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								Bitmap bm1, bm2;
								bm1 = Bitmap.createScaledBitmap(
										Newclass.cutCropB1, cutimg.getWidth(),
										cutimg.getHeight(), false);

								bm2 = Bitmap.createBitmap(cutimg.getWidth(),
										cutimg.getHeight(), bm1.getConfig());
								Canvas c1 = new Canvas(bm2);
								Paint paint5 = new Paint();
								paint5.setAntiAlias(true);

								c1.drawPath(mPath, paint5);

								paint5.setXfermode(new PorterDuffXfermode(
										PorterDuff.Mode.SRC_IN));

								c1.drawBitmap(bm1, 0, 0, paint5);

								Newclass.cutCropOutput = Bitmap.createBitmap(bm2);

								boolean saved = savefile();

								dv.invalidate();

								rl.removeView(dv);

								mBitmap2 = Bitmap
										.createBitmap(Newclass.cutCropB1);

								bmOverlay = Bitmap.createBitmap(mBitmap2
										.getWidth(), mBitmap2.getHeight(),
										Bitmap.Config.ARGB_8888);

								Canvas canvas = new Canvas(bmOverlay);
								Paint paint = new Paint();

								canvas.drawBitmap(mBitmap2, 0, 0, paint);

								dv = new DrawingView(getApplicationContext());

								rl.addView(dv);

								dialog.cancel();

								setResult(RESULT_OK);
								finish();

								Toast.makeText(
										getApplicationContext(),
										saved ? "Cut image saved.Now you can paste that image"
												: "Cut image not saved.Now you can paste that image",
										Toast.LENGTH_LONG).show();

							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

	/**
	 * Full-size view inside rl that displays bmOverlay and turns touch gestures into mPath. It
	 * writes the activity's mPath, bmOverlay and mCanvas fields, so only the most recently created
	 * instance drives the crop.
	 */
	public class DrawingView extends View {
		private Paint circlePaint;
		private Path circlePath;
		float x1;
		Context context;
		private Paint mBitmapPaint;

		/**
		 * Moves shorter than 4 pixels on both axes are ignored: from (100,100), a move to
		 * (102,103) adds nothing, while (105,101) extends the path.
		 */
		private static final float TOUCH_TOLERANCE = 4;

		public DrawingView(Context c) {
			super(c);
			context = c;
			mPath = new Path();
			mBitmapPaint = new Paint(Paint.DITHER_FLAG);
			circlePaint = new Paint();
			circlePath = new Path();
			circlePaint.setAntiAlias(true);
			circlePaint.setColor(Color.BLUE);
			circlePaint.setStrokeJoin(Join.ROUND);
			circlePaint.setStrokeCap(Cap.ROUND);
			circlePaint.setStrokeWidth(10);
			paths.add(mPath);

		}

		/**
		 * Rescales the overlay to the view's size so touch coordinates map onto overlay pixels,
		 * and builds mCanvas over it for touch_move to draw on.
		 */
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);

			bmOverlay = Bitmap.createScaledBitmap(bmOverlay, w, h, true);
			mCanvas = new Canvas(bmOverlay);
		}

		public void clear() {// for clearing
			circlePath.reset();
			mPath.reset();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onDraw(Canvas can) {

			super.onDraw(can);

			// The overlay is painted once for each path in paths; the stroke width of 6 set here
			// applies to the strokes touch_move later draws with the shared paint.
			for (Path path : paths) {

				paint.setStrokeWidth(6);
				can.drawBitmap(bmOverlay, 0, 0, mBitmapPaint);

			}

		}

		/**
		 * Reset discards the previous stroke, so only the current gesture forms the mask.
		 */
		private void touch_start(float x, float y) {
			mPath.reset();
			mPath.moveTo(x, y);
			circlePath.moveTo(x, y);
			mX = x;
			mY = y;
			x1 = x;
		}

		private void touch_move(float x, float y) {
			float dx = Math.abs(x - mX);
			float dy = Math.abs(y - mY);
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
				// Curves to the midpoint of the last and current points, with the last point as
				// control: from (100,100) to (110,104) it ends at (105,102), which smooths the
				// trace.
				mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
				mX = x;
				mY = y;
				// The whole path so far is redrawn onto the overlay on each accepted move, marking
				// the bitmap itself with dashes.
				mCanvas.drawPath(mPath, paint);
				circlePath.reset();
				circlePath.addCircle(mX, mY, 30, Path.Direction.CW);
				invalidate();
			}
		}

		private void touch_up() {
			// A straight line to the last accepted point ends the outline; filling it in the
			// dialog closes it back to the start point.
			mPath.lineTo(mX, mY);
			circlePath.reset();

			showdialog();

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touch_start(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				touch_move(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				touch_up();
				invalidate();
				break;
			}
			// Returning true claims the gesture, so MOVE and UP events keep arriving after DOWN.
			return true;
		}
	}

	/**
	 * Writes Newclass.cutCropOutput as a PNG under external storage, in a folder named from the
	 * app_name string plus Cutimgs. It returns the compress result, or false if opening or writing
	 * throws. The quality value 90 has no effect on lossless PNG.
	 */
	private boolean savefile() {

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/"
				+ this.getResources().getString(R.string.app_name) + "/Cutimgs");
		myDir.mkdirs();
		Random generator = new Random();
		int n = 10000;
		// Names start at a random Image-0 to Image-9999; a name already taken moves on to the
		// next free number, so no saved image is overwritten.
		n = generator.nextInt(n);
		String fname = "Image-" + n + ".png";
		File file = new File(myDir, fname);
		while (file.exists())
			file = new File(myDir, "Image-" + (++n) + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);

			boolean saved = Newclass.cutCropOutput
					.compress(Bitmap.CompressFormat.PNG, 90, out);

			out.flush();
			out.close();
			return saved;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

}
