// Renderer stand-in: there is no GPU or GL surface on the JVM, so this answers libGDX's GL20 and GL10 calls
// without drawing: new ids for glGen* and glCreate*, 1 for compile and link status, 4096 for the max texture
// size, zero or empty elsewhere.
package com.IxviLix.GlassBreak.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLStandIn implements InvocationHandler {
	private int ids;

	public static GL20 gl20() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, new GLStandIn());
	}

	public static GL10 gl10() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new GLStandIn());
	}

	@Override
	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (name.startsWith("glGen") || name.startsWith("glCreate")) {
			if (type == int.class)
				return ++ids;
			// glGenTextures(n, buffer) and the like
			IntBuffer buffer = (IntBuffer) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				buffer.put(buffer.position() + i, ++ids);
			return null;
		}
		if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv") || name.equals("glGetIntegerv")) {
			int pname = (Integer) args[args.length - 2];
			IntBuffer params = (IntBuffer) args[args.length - 1];
			// Compile and link status are always 1 here, even for a shader a real driver would
			// reject.
			params.put(params.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1
					: pname == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 0);
			return null;
		}
		if (type == int.class)
			return 0;
		if (type == boolean.class)
			return false;
		if (type == float.class)
			return 0f;
		return type == String.class ? "" : null;
	}
}
