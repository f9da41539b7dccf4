package tracking

import modules.ModuleDependencies

/** The event-tracking module, whose dependencies AppDependencies hands on to the others. */
interface TrackingModule {
    val dependencies: ModuleDependencies
}
