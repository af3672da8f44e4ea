package com.obraren.muthoot;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Retrofit as on a device: there (its Android platform) enqueued calls answer on the main thread, on the JVM on
 * OkHttp's threads, where the presenters' callbacks may not touch views. Use on a test class with
 * {@code @Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)}.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class MainThreadRetrofit {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        // Each callback is posted to the main looper. It runs only when the test idles that
        // looper, as StandIn.await does.
        return main::post;
    }
}
