package com.telsanix.mightyworld.stage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.telsanix.mightyworld.game.R;
import com.telsanix.mightyworld.manager.TextureCache;
import com.telsanix.mightyworld.ui.GameTestBase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** The splash, with real pixels in bitmaps and canvases. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSceneTest extends GameTestBase {
	/** The pixels last uploaded to each texture name. */
	private final Map<Integer, ByteBuffer> uploads = new HashMap<Integer, ByteBuffer>();

	@Override
	protected GL10 createGL() {
		GL10 headless = super.createGL();
		int[] bound = new int[1];
		return (GL10) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("glBindTexture")) bound[0] = (Integer) args[1];
			if (method.getName().equals("glTexImage2D")) uploads.put(bound[0], (ByteBuffer) args[8]);
			return method.invoke(headless, args);
		});
	}

	@Test
	public void splashUploadsTheWholeLogoUnscaled() {
		launch();
		frames(2);
		ByteBuffer pixels = uploads.get(TextureCache.getInstance().getTexture(R.drawable.logo).textureId[0]);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo, options);
		// The logo is 256 wide, so a texture row is one logo row. Alpha is the fourth byte in RGBA
		// and BGRA alike, and the logo's rounded corners are transparent.
		for (int y = 0; y < logo.getHeight(); y++) {
			for (int x = 0; x < logo.getWidth(); x++) {
				assertEquals(x + "," + y, Color.alpha(logo.getPixel(x, y)), pixels.get((y * logo.getWidth() + x) * 4 + 3) & 0xff);
			}
		}
	}
}
