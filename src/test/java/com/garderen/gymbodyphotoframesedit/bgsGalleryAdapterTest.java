/*
 * Checks bgsGalleryAdapter built on the application context. It has 20 items, and getItem returns
 * the position itself. A view built with null convertView and parent is a 75x75 ImageView. The
 * thumbnails at positions 1 and 2 start with a black and a white pixel.
 */
package com.garderen.gymbodyphotoframesedit;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class bgsGalleryAdapterTest {

	@Test
	public void givesTwentyThumbnailsInOrder() {
		bgsGalleryAdapter adapter = new bgsGalleryAdapter(RuntimeEnvironment.getApplication());
		assertEquals(20, adapter.getCount());
		assertEquals(2, adapter.getItem(2));
		ImageView first = (ImageView) adapter.getView(0, null, null);
		assertEquals(75, first.getLayoutParams().width);
		assertEquals(75, first.getLayoutParams().height);
		assertEquals(Color.BLACK, pixel(adapter, 1));
		assertEquals(Color.WHITE, pixel(adapter, 2));
	}

	/**
	 * Builds a fresh view for the position and reads its bitmap's top-left pixel.
	 */
	static int pixel(bgsGalleryAdapter adapter, int position) {
		ImageView view = (ImageView) adapter.getView(position, null, null);
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return bitmap.getPixel(0, 0);
	}
}
