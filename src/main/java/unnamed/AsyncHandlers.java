/*
 * Builds Handlers that post asynchronous messages to a Looper. At class load it tries to make one
 * for the main Looper, and any failure stays inside the static block.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

import kotlinx.coroutines.android.HandlerContext;

public abstract class AsyncHandlers {
    public static final int initialFlags;
    private static volatile Choreographer choreographer;

    static {
        initialFlags = 0;
        Object result;
        try {
            result = new HandlerContext(createAsyncHandler(Looper.getMainLooper()), null);
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        // A ResultFailure holding the error yields null here, so class initialisation still succeeds
        // when no handler could be made.
        HandlerContext mainContext = (HandlerContext) (result instanceof ResultFailure ? null : result);
    }

    // Creates an asynchronous Handler: Handler.createAsync on API 28+, else the hidden
    // (Looper, Callback, boolean) constructor, falling back to a plain Handler.
    public static final Handler createAsyncHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                Class[] parameterTypes = {Looper.class};
                Object handler = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
                return (Handler) handler;
            }
            Constructor<Handler> handlerConstructor;
            try {
                Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                handlerConstructor = Handler.class.getDeclaredConstructor(parameterTypes);
            } catch (NoSuchMethodException e) {
                return new Handler(looper);
            }
            // The arguments are the looper, a null callback and TRUE for the asynchronous flag.
            return handlerConstructor.newInstance(looper, null, Boolean.TRUE);
        } catch (Throwable t) {
            // sneakyThrow rethrows the checked reflection exceptions unchanged, even though this
            // method has no throws clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is erased, so the original throwable propagates as it is. The RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
