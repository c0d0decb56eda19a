package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher

object MainThreads {

    /**
     * Null when building the handler or the dispatcher throws, because runCatching swallows the
     * failure.
     */
    private val mainDispatcher: HandlerDispatcher? = runCatching {
        HandlerContext(createHandlerForAsync(Looper.getMainLooper(), true), null, false)
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates a handler for the given looper. When [async] is set, an asynchronous handler is
     * created if the platform allows it, otherwise a plain handler is returned.
     */
    @JvmStatic
    fun createHandlerForAsync(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            ).invoke(null, looper) as Handler
        } else  {
            // Below API 28, only the (Looper, Callback, Boolean) constructor can make an async
            // handler. If that constructor is absent, a plain synchronous handler is returned
            // instead.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }
}
