// Stand-in for lifecycle-process' process lifecycle owner, renamed.
package androidx.lifecycle

/** [a] started and [b] resumed activities; [c] ON_PAUSE and [d] ON_STOP sent. */
class y_2 : LifecycleOwner {
    var a = 0
    var b = 0
    var c = false
    var d = false
    val f = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = f
}
