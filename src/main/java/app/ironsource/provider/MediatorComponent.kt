/*
 * Provides mediator dependencies by handing the ad component and clock lookups to the app's core
 * component, and by returning the default dispatcher provider.
 */
package app.ironsource.provider

import core.AdComponent
import dependencies.MediatorDependencies
import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import modules.AppComponent
import network.NetworkComponent
import time.Clock

class MediatorComponent(
    private val adComponent: NetworkComponent,
    private val appComponent: AppComponent,
) : MediatorDependencies {

    override fun getAdComponent(): AdComponent {
        return appComponent.coreComponent.getAdComponent()
    }

    /**
     * Despite the method name, this returns the core component's Clock.
     */
    override fun getAppComponent(): Clock {
        return appComponent.coreComponent.getAppComponent()
    }

    override fun getDispatchers(): DispatcherProvider {
        return DefaultDispatcherProvider
    }
}
