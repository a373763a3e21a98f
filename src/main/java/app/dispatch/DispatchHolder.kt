/*
 * Pairs a snapshot source with a dispatch callback, both fun interfaces so lambdas can be passed.
 */
package app.dispatch

import java.util.ArrayList

class DispatchHolder(val source: Source, val callback: Callback) {
    fun interface Source {
        fun snapshot(): ArrayList<*>
    }

    fun interface Callback {
        fun dispatch(items: ArrayList<*>)
    }
}
