// Stand-in for AppMetrica's reporter extension: it keeps its context.
package io.appmetrica.analytics.reporterextension.internal

import io.appmetrica.analytics.modulesapi.internal.client.ClientContext

object ReporterExtensionClientModuleEntryPoint {
    var clientContext: ClientContext? = null

    fun b(context: ClientContext) = run { clientContext = context }
}
