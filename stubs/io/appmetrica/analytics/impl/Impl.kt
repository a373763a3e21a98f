// Stand-in for AppMetrica's renamed internals: they keep what they get or count runs.
package io.appmetrica.analytics.impl

import io.appmetrica.analytics.plugins.PluginErrorDetails

open class Counted {
    var runs = 0
}

class B0_2 {
    var reported: PluginErrorDetails? = null

    companion object {
        fun a(reporter: B0_2, details: PluginErrorDetails) { reporter.reported = details }
    }
}

class P_2

class Ob {
    var handed: P_2? = null

    companion object {
        fun a(target: Ob, value: P_2) { target.handed = value }
    }
}

class e_2 : Counted() {
    fun a() { runs++ }
}

class f2 : Counted() {
    companion object {
        fun a(target: f2) { target.runs++ }
    }
}

class k1_2 : Counted() {
    fun e() { runs++ }

    companion object {
        var handed: Array<*>? = null

        fun a(values: Array<*>) { handed = values }
    }
}

class o0_2 : Counted() {
    fun o() { runs++ }
}
