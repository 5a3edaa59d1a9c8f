package headless;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for a device's OpenGL ES 1.x context, for runs without a device (the example and the
 * tests): glGenTextures answers fresh names; every other call is taken and draws nothing.
 */
public final class HeadlessGL10 {
	public static GL10 create() {
		final int[] nextName = { 1 };
		return (GL10) Proxy.newProxyInstance(HeadlessGL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "glGenTextures":
						int count = (Integer) args[0];
						for (int i = 0; i < count; i++) {
							if (args[1] instanceof int[]) ((int[]) args[1])[(Integer) args[2] + i] = nextName[0]++;
							else ((IntBuffer) args[1]).put(nextName[0]++);
						}
						return null;
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					case "toString":
						return "HeadlessGL10";
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) return 0;
					if (type == boolean.class) return false;
					return null;
				});
	}
}
