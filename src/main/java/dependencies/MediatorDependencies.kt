package dependencies

import core.AdComponent
import dispatch.DispatcherProvider
import time.Clock

/** What the mediator is given: the ads' component, the clock and the dispatchers. */
interface MediatorDependencies {
    fun getAdComponent(): AdComponent

    fun getAppComponent(): Clock

    fun getDispatchers(): DispatcherProvider
}
