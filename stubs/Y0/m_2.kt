// Stand-in for Flutter's method call handler, renamed.
package Y0

import A0.g_2
import X0.j_2

fun interface m_2 {
    fun i(call: g_2, result: j_2)
}
