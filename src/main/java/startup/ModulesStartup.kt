package startup

import android.content.Context

/**
 * Started by the manifest's ModulesInitializer before Application.onCreate: the modules get the
 * application context first.
 */
object ModulesStartup {

    @JvmStatic
    fun init(context: Context) {
    }
}
