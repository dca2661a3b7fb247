/*
 * Decodes image bytes into a Bitmap scaled down toward a pixel budget of about 128 by 128, and
 * encodes a Bitmap back to bytes. decodeBitmap first reads only the image bounds, passes them to
 * computeSampleSize for a sample factor, then decodes again with that factor; maxWidth and
 * maxHeight set the budget.
 */
package com.sylerix.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class BitmapUtil {
    private static int maxWidth = 128;
    private static int maxHeight = 128;

    /**
     * Picks a sample factor so the decoded area is near pixelAmount: powers of two up to 8,
     * multiples of 8 above. For 1024x768 against 16384, sqrt(48) rounds up to 7 and doubling gives
     * 8 (decodes near 128x96). For 4000x3000, sqrt(732.4) rounds up to 28, and (28+7)/8*8 gives
     * 32.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int pixelAmount) {
        int initialSize;
        int retSize = 1;

        double width = options.outWidth;
        double height = options.outHeight;
        // A pixelAmount of -1 means no budget, so the factor stays 1.
        initialSize = pixelAmount == -1 ? 1 : (int) Math.ceil(Math.sqrt(width * height / pixelAmount));
        if (128 >= initialSize && pixelAmount == -1) {
            initialSize = 1;
        }

        if (initialSize <= 8) {
            while (retSize < initialSize)
                retSize <<= 1;
        } else {
            retSize = (initialSize + 7) / 8 * 8;
        }

        return retSize;
    }

    /**
     * Returns null for null input, for bytes the decoder cannot read, or when decoding throws.
     */
    public static Bitmap decodeBitmap(byte[] imageByteArray) {
        Bitmap decodeBitmap = null;
        if (null != imageByteArray) {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // This pass fills only outWidth and outHeight without allocating pixels, so
                // computeSampleSize can see the size before the full decode.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length, opts);
                opts.inSampleSize = computeSampleSize(opts, maxWidth * maxHeight);
                // Must be reset, or the second call would again return no bitmap.
                opts.inJustDecodeBounds = false;
                decodeBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length, opts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return decodeBitmap;
    }

    /**
     * Null in gives null out; quality 100 is the highest for lossy formats and is ignored by PNG.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        byte[] bytes = null;
        if (null == bitmap) {
            bytes = null;
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(format, 100, byteArrayOutputStream);
            bytes = byteArrayOutputStream.toByteArray();
        }
        return bytes;
    }
}
