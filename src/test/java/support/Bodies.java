package support;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Bodies the servers send: answers XOR 0x0A byte by byte, and avatar images. */
public final class Bodies {

	/** Encodes an answer as the servers send it, or decodes one that came so. */
	public static String xor(String text) {
		byte[] bytes = text.getBytes();
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= 0x0A;
		}
		return new String(bytes);
	}

	/** A square PNG image of this size. */
	public static byte[] png(int size) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
