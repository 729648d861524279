/*
 * Builds Handlers on a Looper, preferring asynchronous ones when asked, and exposes a main-looper
 * asynchronous Handler as a coroutine dispatcher.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Null if building the handler or the dispatcher throws.
     */
    val immediate: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()
}

fun createHandler(
    looper: Looper,
    async: Boolean,
): Handler {
    if (async) {
        // From API 28 the static Handler.createAsync exists, and it is called through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        // Earlier releases try the three-argument constructor with async set to true, and fall
        // back to a plain Handler if that constructor is absent.
        return try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType,
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    } else {
        return Handler(looper)
    }
}
