// Renderer stand-in: libGDX's check for OpenGL ES 2.0 reaches native EGL, which can't load on the JVM.
package com.IxviLix.GlassBreak.host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Always true here, even where the device lacks OpenGL ES 2.0.
		return true;
	}
}
