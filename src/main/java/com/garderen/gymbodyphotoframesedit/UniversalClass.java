/*
 * Process-wide static state shared across screens: raw bytes, the effect names offered to the
 * user, the selected index, working bitmaps, a camera-source flag, and frame and effect choices.
 */
package com.garderen.gymbodyphotoframesedit;

import android.graphics.Bitmap;

public class UniversalClass {
	public static byte[] data;
	public static String[] values = { "None", "Light Colors", "HDR",
			"CoolColorEffects", "Black&White", "Ghost", "ColorPaint",
			"ColorFul", "Sepia", "Pencilsketch", "OldPhoto", "MagicColor",
			"Default", "Creative", "ColorPencil", };
	public static int selected = 0;

	public static Bitmap bitmapuniversal;

	public static Bitmap bitedit = null;

	public static boolean cameraImage = false;

	public static int frame = 0;

	public static int Selectedeffect = 0;

}
