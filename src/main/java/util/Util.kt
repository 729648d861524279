/*
 * Collects standalone helpers: theme attribute and color resolution, UTF-8 byte tests, small
 * collection and Bundle utilities, and two coroutine primitives. createCoroutineUnintercepted
 * turns a suspend lambda into a startable continuation. intercepted then wraps a ContinuationImpl
 * once with the interceptor from its context and caches the wrapper.
 */
package util

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.google.android.material.resources.MaterialAttributes
import coroutines.BaseContinuationImpl
import coroutines.ContinuationImpl
import coroutines.RestrictedContinuationImpl
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

fun resolveAttr(context: Context, @AttrRes attrId: Int, defaultValue: Int): Int {
    val typedValue = MaterialAttributes.resolve(context, attrId)

    if (typedValue != null) {
        // Returns the raw data word whatever the attribute's type, and falls back only when the
        // theme does not resolve it.
        return typedValue.data
    }

    return defaultValue
}

fun isAsciiByte(b: Byte): Boolean {
    // Bytes 0 to 127 are single-byte UTF-8 characters; every other byte is negative as a signed
    // Kotlin Byte.
    return b >= 0
}

fun isNotContinuationByte(b: Byte): Boolean {
    // UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65 when signed, so anything above -65
    // starts a character or is ASCII.
    return b > -65 // Equivalent to (byte) 0b10111111
}

fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Compiled suspend lambdas extend BaseContinuationImpl and supply create; anything else gets
    // the hand-built state machine below.
    return if (this !is BaseContinuationImpl) {
        val context = completion.context
        // state == 0 when the coroutine is not started yet, state == 1 when it was
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
                var state = 0
                override fun invokeSuspend(result: Any?): Any? =
                    when (state) {
                        // The first resume calls the lambda with this continuation as its
                        // completion; if the lambda suspends, its later result arrives in state 1.
                        0 -> {
                            state = 1
                            s3.v2_2.k(result)
                            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>)
                                .invoke(receiver, this) // shall be the result
                        }
                        1 -> {
                            state = 2
                            s3.v2_2.k(result)
                            result
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        } else {
            object : ContinuationImpl(completion as Continuation<Any?>, context) {
                var state = 0
                override fun invokeSuspend(result: Any?): Any? =
                    when (state) {
                        0 -> {
                            state = 1
                            s3.v2_2.k(result)
                            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>)
                                .invoke(receiver, this) // shall be the result
                        }
                        1 -> {
                            state = 2
                            s3.v2_2.k(result)
                            result
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        }
    } else {
        (this as BaseContinuationImpl).create(receiver, completion)
    }
}

fun <T> Continuation<T>.intercepted(): Continuation<T> {
    // Only ContinuationImpl carries a context and a cache, so any other continuation is returned
    // unintercepted.
    val continuationImpl = this as? ContinuationImpl ?: return this
    // The intercepted continuation is created once from the context's interceptor and cached
    var intercepted = continuationImpl.intercepted
    if (intercepted == null) {
        val context = continuationImpl.stepContext!!
        // Without a ContinuationInterceptor in the context, the continuation itself is cached, so
        // the lookup happens only once either way.
        intercepted = context[ContinuationInterceptor]?.interceptContinuation(continuationImpl) ?: continuationImpl
        continuationImpl.intercepted = intercepted
    }
    return intercepted as Continuation<T>
}

fun checkArgument(b: Boolean) {
    if (!b) {
        throw IllegalArgumentException()
    }
}

fun Toolbar.findTextView(title: CharSequence?): TextView? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView) {
            // Only direct children are checked, and the first TextView whose text equals title
            // wins.
            if (TextUtils.equals(child.text, title)) return child
        }
    }
    return null
}

fun expandedCapacity(oldCapacity: Int): Int {
    return when {
        // Examples: -1 stays -1, 2 becomes 3, and 12 becomes 12 / 0.75 + 1 = 17; from 1073741824
        // up, the result is Integer.MAX_VALUE.
        oldCapacity < 0 -> oldCapacity
        oldCapacity < 3 -> oldCapacity + 1
        oldCapacity < 1073741824 -> (oldCapacity / .75f + 1.0f).toInt()
        else -> Integer.MAX_VALUE
    }
}

fun <K, V> Map<out K, V>.firstEntryMap(): Map<K, V> {
    // Throws NoSuchElementException on an empty map; which entry is picked follows the map's
    // iteration order.
    val entry = entries.iterator().next()
    return Collections.singletonMap(entry.key, entry.value)
}

fun putValue(bundle: Bundle, value: Any) {
    // Only Double and Long keep their type under the key value; an Int or Boolean is stored as its
    // string form.
    when (value) {
        is Double -> bundle.putDouble("value", value)
        is Long -> bundle.putLong("value", value)
        else -> bundle.putString("value", value.toString())
    }
}

fun <T> Bundle.getValue(name: String, clazz: Class<T>, defaultValue: T): T {
    // A missing key or a null value yields defaultValue; a present value of another class throws
    // IllegalStateException.
    val value = get(name) ?: return defaultValue
    if (!clazz.isAssignableFrom(value.javaClass)) {
        throw IllegalStateException(
            String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                name,
                clazz.canonicalName,
                value.javaClass.canonicalName))
    }
    return value as T
}

fun compositeWithAlpha(backgroundColor: Int, foregroundColor: Int, alpha: Float): Int {
    // Scales the foreground's own alpha, so 255 at alpha 0.5 becomes Math.round(127.5) = 128
    // before compositing over the background.
    val foregroundColorWithAlpha = ColorUtils.setAlphaComponent(foregroundColor, Math.round(Color.alpha(foregroundColor) * alpha))
    return ColorUtils.compositeColors(foregroundColorWithAlpha, backgroundColor)
}

fun resolveViewColor(view: View, @AttrRes colorAttrRes: Int): Int {
    return MaterialAttributes.resolveOrThrow(view.context, colorAttrRes, view.javaClass.canonicalName)
}

/** Per-thread scratch array for the XYZ conversion in [isColorLight]. */
private val TEMP_ARRAY = ThreadLocal<DoubleArray>()

fun isColorLight(color: Int): Boolean {
    // Only the exact value 0 is rejected as transparent; every other color is judged by red, green
    // and blue alone, ignoring alpha.
    if (color != Color.TRANSPARENT) {
        // Convert the sRGB color to CIE XYZ in the shared scratch array; light when Y is above half
        val tempArray = TEMP_ARRAY
        // Each thread keeps its own array, created on first use, so concurrent calls never share
        // it.
        var outXyz = tempArray.get()
        if (outXyz == null) {
            outXyz = DoubleArray(3)
            tempArray.set(outXyz)
        }
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        if (outXyz.size != 3) {
            throw IllegalArgumentException("outXyz must have a length of 3.")
        }
        val sr = red / 255.0
        val linearRed = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
        val sg = green / 255.0
        val linearGreen = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
        val sb = blue / 255.0
        val linearBlue = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
        outXyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
        outXyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
        outXyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
        // White gives Y = 100 and counts as light; grey 128 linearizes to about 0.216 per channel,
        // giving Y near 21.6, so it counts as dark.
        if (outXyz[1] / 100.0 > 0.5) {
            return true
        }
    }
    return false
}

