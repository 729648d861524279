/*
 * Base fragment whose helpers reach the host activity, which they assume is a ResultActivity. It
 * also keeps a view cache that is emptied when the view is destroyed.
 */
package app.create

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.options.ResultActivity

open class BaseQRFragment : Fragment() {

    val viewCache = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    open fun clearViews() {
        viewCache.clear()
    }

    /**
     * Throws if the fragment is detached or hosted by another activity type.
     */
    fun getBaseActivity() = activity as ResultActivity

    fun getQRManager() = getBaseActivity().baseViewModel

    fun showMessage(message: String) {
        getBaseActivity().showToast(message)
    }

    fun getTextOf(editText: EditText): String {
        return getBaseActivity().readText(editText)
    }

}
