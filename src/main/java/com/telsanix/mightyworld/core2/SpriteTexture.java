/*
 * Wraps one GL texture built from a bitmap. The load methods record the bitmap and its size, then
 * uploadTextures copies it into a transparent power-of-two bitmap and uploads that, plus an
 * optional desaturated copy. The bitmap reference is kept, so onReady can upload it again into a
 * new GL context. drawQuad maps a pixel rectangle of the image onto a textured quad inside a push
 * and pop of the matrix, and drawText first redraws its text into a fresh bitmap when asked.
 */
package com.telsanix.mightyworld.core2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.telsanix.mightyworld.activity.MainActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One GL texture made from a bitmap, kept so it can be uploaded again after the GL context is
 * lost. The image goes into a power-of-two texture; width and height are the image's own size.
 */
public class SpriteTexture {
	public int width;
	public int height;
	/**
	 * One-element arrays because the GL name calls take arrays; 0 means no texture, and drawQuad
	 * then draws nothing.
	 */
	public int[] textureId = new int[1];
	public int[] grayTextureId = new int[1];

	private Bitmap bitmap;
	/**
	 * The padded size from the last upload; drawQuad divides source pixels by it to get texture
	 * coordinates.
	 */
	private int textureWidth;
	private int textureHeight;
	private FloatBuffer vertices = floatBuffer();
	private FloatBuffer texCoords = floatBuffer();

	public void loadResource(GL10 gl, int id) {
		loadResourceWithGray(gl, id, false);
	}

	public void loadResourceWithGray(GL10 gl, int id, boolean gray) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		loadBitmapWithGray(gl, BitmapFactory.decodeResource(MainActivity.getInstance().getResources(), id, options), gray);
	}

	public void loadBitmap(GL10 gl, Bitmap bitmap) {
		loadBitmapWithGray(gl, bitmap, false);
	}

	public void loadBitmapWithGray(GL10 gl, Bitmap bitmap, boolean gray) {
		this.bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		uploadTextures(gl, gray);
	}

	public void uploadTextures(GL10 gl, boolean gray) {
		if (bitmap == null) return;
		textureId[0] = upload(gl, bitmap);
		if (gray) {
			Bitmap grayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			grayBitmap.setDensity(bitmap.getDensity());
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			Paint paint = new Paint();
			paint.setColorFilter(new ColorMatrixColorFilter(matrix));
			new Canvas(grayBitmap).drawBitmap(bitmap, 0, 0, paint);
			grayTextureId[0] = upload(gl, grayBitmap);
			grayBitmap.recycle();
		}
	}

	public void onReady(GL10 gl) {
		// After the context is lost the old names are still nonzero, so a sprite that had a gray
		// texture gets one again.
		uploadTextures(gl, grayTextureId[0] != 0);
	}

	public void release(GL10 gl) {
		if (textureId[0] != 0) gl.glDeleteTextures(1, textureId, 0);
		if (grayTextureId[0] != 0) gl.glDeleteTextures(1, grayTextureId, 0);
		// Zeroed after deletion, so drawQuad skips this sprite and a second release deletes
		// nothing.
		textureId[0] = 0;
		grayTextureId[0] = 0;
	}

	private int upload(GL10 gl, Bitmap source) {
		// A 300 by 100 image goes into a 512 by 128 texture, at the top left, with the rest
		// transparent.
		textureWidth = powerOfTwo(width);
		textureHeight = powerOfTwo(height);
		Bitmap padded = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
		padded.setDensity(source.getDensity()); // same density, so the Canvas copies 1:1
		new Canvas(padded).drawBitmap(source, 0, 0, null);
		// Four bytes a pixel for ARGB_8888; the buffer is rewound after the copy so glTexImage2D
		// reads from the start.
		ByteBuffer pixels = ByteBuffer.allocateDirect(textureWidth * textureHeight * 4).order(ByteOrder.nativeOrder());
		padded.copyPixelsToBuffer(pixels);
		pixels.position(0);
		padded.recycle();

		int[] name = new int[1];
		gl.glGenTextures(1, name, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, name[0]);
		// Linear filtering without mipmaps, since only level 0 is uploaded and a mipmap minifying
		// filter would leave the texture incomplete.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, textureWidth, textureHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		return name[0];
	}

	/**
	 * Draws w by h pixels of the texture from (srcX, srcY) with its top left at (x, y). The scale
	 * turns round the skew point and the rotation (degrees) round the shadow point, both relative
	 * to (x, y). Blend mode 0 blends the premultiplied colour; any other adds it.
	 */
	public void drawQuad(GL10 gl, float x, float y, float srcX, float srcY, float w, float h,
			float shadowX, float shadowY, float rotation, float skewX, float skewY, float scaleX, float scaleY,
			float r, float g, float b, float a, int blendMode) {
		if (textureId[0] == 0) return;

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// GL_ONE as the source factor suits Android bitmaps, whose pixels are stored premultiplied
		// by alpha.
		if (blendMode == 0) gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		else gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		gl.glColor4f(r, g, b, a);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);

		gl.glPushMatrix();
		// With scale 1 and rotation 0, the three translations sum to (x, y). With scale 2,
		// rotation 0, and skew and shadow both at (10, 0), a corner at 0 lands at x - 10 and one
		// at 10 stays at x + 10.
		gl.glTranslatef(x + skewX, y + skewY, 0);
		gl.glScalef(scaleX, scaleY, 1);
		gl.glTranslatef(shadowX - skewX, shadowY - skewY, 0);
		gl.glRotatef(rotation, 0, 0, 1);
		gl.glTranslatef(-shadowX, -shadowY, 0);

		// Corners in triangle-strip order: top left, top right, bottom left, bottom right.
		vertices.put(new float[] { 0, 0, w, 0, 0, h, w, h }).position(0);
		// Source pixels 64 to 128 of a 256-wide texture give u from 0.25 to 0.5.
		float left = srcX / textureWidth, top = srcY / textureHeight;
		float right = (srcX + w) / textureWidth, bottom = (srcY + h) / textureHeight;
		texCoords.put(new float[] { left, top, right, top, left, bottom, right, bottom }).position(0);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}

	/**
	 * Renders the text into this texture when dirty (lines alignOffset from the top, lineGap
	 * apart, in a sizeX by sizeY image), then draws it as drawQuad does.
	 */
	public void drawText(GL10 gl, String text, Paint paint, float alignOffset, boolean dirty, int lineGap, boolean initialized,
			float x, float y, float srcX, float srcY, float w, float h, float sizeX, float sizeY,
			float shadowX, float shadowY, float rotation, float skewX, float skewY, float scaleX, float scaleY,
			float r, float g, float b, float a) {
		if (dirty || textureId[0] == 0) {
			// ceil, and a floor of 1, keep the size whole and nonzero: 10.2 becomes 11 and 0
			// becomes 1.
			Bitmap image = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(sizeX)), Math.max(1, (int) Math.ceil(sizeY)), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(image);
			// ascent is negative, so the first baseline sits just low enough for the tallest
			// glyphs to start at alignOffset.
			float lineY = alignOffset - paint.ascent();
			for (String line : text.split("\n")) {
				canvas.drawText(line, 0, lineY, paint);
				lineY += paint.descent() - paint.ascent() + lineGap;
			}
			release(gl);
			loadBitmap(gl, image);
		}
		drawQuad(gl, x, y, srcX, srcY, w, h, shadowX, shadowY, rotation, skewX, skewY, scaleX, scaleY, r, g, b, a, 0);
	}

	private static int powerOfTwo(int size) {
		int result = 1;
		while (result < size) result <<= 1;
		return result;
	}

	private static FloatBuffer floatBuffer() {
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
}
