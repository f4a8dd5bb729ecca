package com.garderen.gymbodyphotoframesedit;

/**
 * An image of an IImageList.
 */
public interface IImage {
}
