// Stand-in for the Flutter loader: its native bridge records the font prefetch.
package loader

class FontBinding(val loader: FlutterLoader)

class FlutterLoader {
    val flutterJni = FlutterJni()
}

class FlutterJni {
    var fontManagerPrefetched = false

    fun prefetchDefaultFontManager() = run { fontManagerPrefetched = true }
}
