// Stand-in for Flutter's method call result, renamed.
package X0

/** [c] success, [a] error, [b] not implemented. */
interface j_2 {
    fun c(result: Any?)

    fun a(code: String, message: String?, details: Any?)

    fun b()
}
