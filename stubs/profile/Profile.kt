// Stand-in for profileinstaller's renamed start-up lambdas; they hand on to the library.
package profile

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.ProfileInstaller
import kotlin.concurrent.thread

object MainHandlerFactory {
    fun create(looper: Looper): Handler = Handler.createAsync(looper)
}

/** Kind 0 runs kind 1 on a background thread; kind 1 writes the app's profile. */
class ProfileInstallRunnable(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) thread(block = ProfileInstallRunnable(context, 1)::run) else ProfileInstaller.writeProfile(context)
    }
}
