/*
 * Contract for a Parcelable list of IImage entries backed by a ContentResolver: open it with a
 * resolver, then count, look up by index or Uri, find indexes, remove entries and check
 * thumbnails, then close or deactivate.
 */
package com.garderen.gymbodyphotoframesedit;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Parcelable;

import java.io.IOException;
import java.util.HashMap;

public interface IImageList extends Parcelable {


    void open(ContentResolver resolver);

    void close();

    void deactivate();

    HashMap<String, String> getBucketIds();

    int getCount();

    boolean isEmpty();

    IImage getImageAt(int index);

    IImage getImageForUri(Uri uri);

    int getImageIndex(IImage image);

    boolean removeImage(IImage image);

    boolean removeImageAt(int index);

    void checkThumbnail(int index) throws IOException;
}
