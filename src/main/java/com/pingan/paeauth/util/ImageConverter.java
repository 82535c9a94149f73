/*
 * Copies w*h unsigned bytes into a float array as values 0 to 255, with four layouts. The first
 * copies in row order, the second fills columns from the bottom up, the third reverses the whole
 * order, and the fourth fills columns from the top down. out and the input must each hold at least
 * w*h elements.
 */
package com.pingan.paeauth.util;

public class ImageConverter {
    public static void toFloatRowMajor(float[] out, byte[] data, int w, int h) {
        int k = 0;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                out[i * w + j] = (float) (data[k++] & 0xFF);
                if (out[i * w + j] < 0) out[i * w + j] = 0;
            }
        }
    }

    public static void toFloatColumnMajor(float[] out, byte[] input, int w, int h) {
        int k = 0;
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                // Each run of h input bytes fills column i from the bottom row up. With w=2 and
                // h=3, the first three bytes land at indices 4, 2 and 0.
                out[ (h - 1 - j) * w + i ] = (float) (input[k++] & 0xFF);
                if (out[(h - 1 - j) * w + i] < 0) out[(h - 1 - j) * w + i] = 0;
            }
        }
    }

    public static void toFloatFlipped(float[] out, byte[] input, int w, int h) {
        int k = 0;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Byte k lands at index w*h-1-k, which turns the image 180 degrees.
                out[ (h-i-1) * w + (w-j-1)] = (float) (input[k++] & 0xFF);
                if (out[(h-i-1) * w + (w-j-1)] < 0) out[(h-i-1) * w + (w-j-1)] = 0;
            }
        }
    }

    public static void toFloatTransposed(float[] out, byte[] input, int w, int h) {
        int k = 0;
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                // Each run of h input bytes fills column i from the top row down. With w=2 and
                // h=3, the first three bytes land at indices 0, 2 and 4.
                out[ j * w + i ] = (float) (input[k++] & 0xFF);
                if (out[j * w + i] < 0) out[j * w + i] = 0;
            }
        }
    }
}
