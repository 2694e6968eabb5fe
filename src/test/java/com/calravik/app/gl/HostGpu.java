package com.calravik.app.gl;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;

/**
 * Host-side stand-in for the GPU the Robolectric host lacks, for GPUImage's GL surfaces (its
 * off-screen PixelBuffer and GPUImageView's GLSurfaceView): its pbuffer is made without EGL, GLES20
 * calls stay Robolectric's no-ops, and the pixels read back are the picture uploaded as the first
 * texture of that pbuffer, unfiltered (no shader runs here). A test turns it on with
 * {@link #on(Application)} (the device's GL ES 2.0, which GPUImage checks).
 * Registered for every test through META-INF/services/org.robolectric.internal.ShadowProvider.
 */
public final class HostGpu implements ShadowProvider {
    static Bitmap picture;
    private static boolean fresh;

    /** The device reports GL ES 2.0 to the app and to every screen it opens from now on (each has its own service). */
    public static void on(Application app) {
        glEs2(app);
        app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                HostGpu.class.getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onActivityPreCreated")) glEs2((Context) args[0]);
                    return null;
                }));
    }

    private static void glEs2(Context context) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        org.robolectric.Shadows.shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(info);
    }

    /**
     * GPUImage's off-screen EGL surface: EGL itself is loaded outside the sandbox and can't be shadowed, so
     * the pbuffer is made here with no EGL calls (its size and owner thread only); the real class keeps its
     * rendering calls (the renderer's surface and draw callbacks, then the read-back).
     */
    @Implements(className = "jp.co.cyberagent.android.gpuimage.PixelBuffer")
    public static class ShadowPixelBuffer {
        @RealObject
        Object real;

        @Implementation
        protected void __constructor__(int width, int height) {
            ReflectionHelpers.setField(real, "width", width);
            ReflectionHelpers.setField(real, "height", height);
            ReflectionHelpers.setField(real, "mThreadOwner", Thread.currentThread().getName());
            fresh = true;
        }

        @Implementation
        protected void destroy() {
        }
    }

    /**
     * GL surface views: no window surface comes on the host, so no GL thread is started (it would wait for
     * one for ever); a render request of GPUImageView runs its renderer's frame on a thread of its own, as
     * the GL thread would.
     */
    @Implements(GLSurfaceView.class)
    public static class ShadowGLSurfaceView extends org.robolectric.shadows.ShadowSurfaceView {
        private GLSurfaceView.Renderer renderer;

        @Implementation
        protected void setRenderer(GLSurfaceView.Renderer renderer) {
            this.renderer = renderer;
        }

        @Implementation
        protected void setRenderMode(int mode) {
        }

        /** GPUImage's frames run; other renderers stay undrawn, as with no surface. */
        @Implementation
        protected void requestRender() {
            if (renderer instanceof jp.co.cyberagent.android.gpuimage.GPUImageRenderer) {
                new Thread(() -> renderer.onDrawFrame(null)).start();
            }
        }

        @Implementation
        protected void queueEvent(Runnable event) {
        }

        @Implementation
        protected void onPause() {
        }

        @Implementation
        protected void onResume() {
        }
    }

    @Implements(GLUtils.class)
    public static class ShadowGLUtils {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            if (fresh) {
                picture = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                fresh = false;
            }
        }
    }

    @Implements(className = "jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary")
    public static class ShadowGPUImageNativeLibrary {
        @Implementation
        protected static void __staticInitializer__() {
        }

        /** Reads the frame back into the bitmap: here, the uploaded picture scaled to it. */
        @Implementation
        protected static void adjustBitmap(Bitmap bitmap) {
            new Canvas(bitmap).drawBitmap(picture, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        }
    }

    @Override
    public void reset(ClassTracker tracker) {
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[]{"jp.co.cyberagent.android.gpuimage"};
    }

    @Override
    public Collection<java.util.Map.Entry<String, String>> getShadows() {
        return Arrays.asList(
                new AbstractMap.SimpleEntry<>("jp.co.cyberagent.android.gpuimage.PixelBuffer", ShadowPixelBuffer.class.getName()),
                new AbstractMap.SimpleEntry<>(GLSurfaceView.class.getName(), ShadowGLSurfaceView.class.getName()),
                new AbstractMap.SimpleEntry<>(GLUtils.class.getName(), ShadowGLUtils.class.getName()),
                new AbstractMap.SimpleEntry<>("jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary",
                        ShadowGPUImageNativeLibrary.class.getName()));
    }
}
