// Stand-in for the font loader's callback.
package font

import android.graphics.Typeface

fun interface ResultHolder {
    fun onTypefaceLoaded(typeface: Typeface)
}
