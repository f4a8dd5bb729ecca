/*
 * Feeds a Gallery with twenty background drawables as 75 by 75 thumbnails, in the fixed order of
 * mImageIds. Position 0 holds the gallery drawable, and the position is the only identity the
 * adapter exposes.
 */
package com.garderen.gymbodyphotoframesedit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class bgsGalleryAdapter extends BaseAdapter {
	private Context mContext;
	Resources res;

	private Integer[] mImageIds = {
			R.drawable.gallery,R.drawable.bgblack1,R.drawable.bgwhite2,
			R.drawable.bgicon1, R.drawable.bgicon2, 
			R.drawable.bgicon3, R.drawable.bgicon4, R.drawable.bgicon5, 
			R.drawable.bgicon6, R.drawable.bgicon7, R.drawable.bgicon8,
			R.drawable.bgicon9, R.drawable.bgicon10, R.drawable.bgicon11,
			R.drawable.bgicon12, R.drawable.bgicon13, 	R.drawable.bgicon16,
			R.drawable.bgicon17, 	R.drawable.bgicon19,R.drawable.bgicon20 };

	public bgsGalleryAdapter(Context context) {
		mContext = context;
		res = mContext.getResources();
	}

	public int getCount() {
		return mImageIds.length;
	}

	/**
	 * Returns the boxed position itself, not the drawable id.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new ImageView is made and the resource is decoded on every call, ignoring convertView;
	 * FIT_XY stretches each image to the 75-pixel square whatever its aspect ratio.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView i = new ImageView(mContext);
		Bitmap bt = BitmapFactory.decodeResource(res, mImageIds[position]);

		i.setImageBitmap(bt);
		i.setLayoutParams(new Gallery.LayoutParams(75, 75));
		i.setScaleType(ImageView.ScaleType.FIT_XY);

		return i;
	}

}
