// Stand-in for Flutter's method call, renamed.
package A0

/** The method [b] and its arguments [h]. */
class g_2(val b: String?, private val c: Any?) {
    fun h(): Any? = c
}
