/*
 * Ad event listener that keeps the given context; of its callbacks only onAdClosed acts, and it
 * prints a line to standard output.
 */
package com.garderen.gymbodyphotoframesedit;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

		public class ToastAdListener extends AdListener {
		    private Context mContext;

		    public ToastAdListener(Context context) {
		        mContext = context;
		    }

		    public void onAdLoaded() {
		    }

		    public void onAdFailedToLoad(int errorCode) {
		        // Each listed AdRequest error code is matched and left without action, and any
		        // other code falls through the switch in the same way.
		        switch (errorCode) {
		            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
		                break;
		            case AdRequest.ERROR_CODE_INVALID_REQUEST:
		                break;
		            case AdRequest.ERROR_CODE_NETWORK_ERROR:
		                break;
		            case AdRequest.ERROR_CODE_NO_FILL:
		                break;
		        }
		    }

		    public void onAdOpened() {
		    }

		    public void onAdClosed() {
		        System.out.println("ads colsed from toastAdListener");
		    }

		    public void onAdLeftApplication() {
		    }
	}
