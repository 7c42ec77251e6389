/*
 * Declares a single request, sending a social tipping log for a LocationModel, whose outcome is
 * reported only through a LoggerModuleObserver. create builds the normal implementation by
 * wrapping a fresh ApiClient, made from the same four dependencies CollectionsModule.create takes,
 * in LoggerModuleImpl. The nested CppProxy forwards the request to a native method along with a
 * stored nonzero handle, and frees that handle at most once, through destroy or finalize.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LoggerModule {

    public abstract void sendSocialTippingLog(
            @NonNull LocationModel locationModel,
            @NonNull LoggerModuleObserver observer);
    /**
     * Creates a {@code LoggerModule} instance
     */
    public static LoggerModule create(
            @NonNull EventLoop eventLoop,
            @NonNull Http http,
            @NonNull ThreadLauncher threadLauncher,
            @NonNull PreferenceDefaults preferenceDefaults
    ) {
        // Every call makes its own ApiClient, so separate LoggerModule instances do not share one.
        return new LoggerModuleImpl(new ApiClient(eventLoop, http, threadLauncher, preferenceDefaults));
    }
    private static final class CppProxy extends LoggerModule
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle so the forwarded call never passes zero to native code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // The atomic swap lets only the first of destroy or finalize reach nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void sendSocialTippingLog(
                @NonNull LocationModel location,
                @NonNull LoggerModuleObserver observer
        )
        {
            // The assert is evaluated only with Java assertions enabled; the call then forwards
            // location and observer unchanged after the handle.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_sendSocialTippingLog(this.nativeRef, location, observer);
        }
        private native void native_sendSocialTippingLog(long _nativeRef,
                LocationModel location,
                LoggerModuleObserver observer);
    }
}
