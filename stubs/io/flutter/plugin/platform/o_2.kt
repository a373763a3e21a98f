// Stand-in for a renamed Flutter platform class: it keeps its flag.
package io.flutter.plugin.platform

class o_2 {
    var flag: Boolean? = null

    fun e(value: Boolean) = run { flag = value }
}
