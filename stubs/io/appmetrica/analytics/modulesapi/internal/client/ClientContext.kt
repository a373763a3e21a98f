// Stand-in for AppMetrica's module context.
package io.appmetrica.analytics.modulesapi.internal.client

class ClientContext
