/*
 * Static bitmap slots that screens share, such as the crop source and result.
 */
package com.garderen.gymbodyphotoframesedit;

import android.graphics.Bitmap;

public class Newclass {
	
	
	
public static Bitmap cutimg,imgfinl;

public static Bitmap bl;
public static Bitmap cutCropB1,cutCropOutput;
	
	
}
