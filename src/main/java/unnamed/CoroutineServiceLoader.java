/*
 * Returns iterators over fixed service implementations, one Android main-dispatcher factory and
 * one Android exception pre-handler, so no service descriptors are scanned at run time.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

// Fixed service lists used in place of ServiceLoader lookups.
public final class CoroutineServiceLoader {
    
    /**
     * Each call builds a new one-element list, so every iterator yields one fresh factory
     * instance.
     */
    public static Iterator mainDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // Failures while constructing the implementation become ServiceConfigurationError, the
            // type ServiceLoader iteration throws, with the original kept as cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
    
    public static Iterator exceptionPreHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
