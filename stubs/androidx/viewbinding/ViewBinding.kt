// Stand-in for androidx.viewbinding.ViewBinding / ViewBindings (viewbinding, an AAR).
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

interface ViewBinding {
    val root: View
}

object ViewBindings {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View?, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val v = rootView.getChildAt(i).findViewById<T>(id)
            if (v != null) return v
        }
        return null
    }
}
