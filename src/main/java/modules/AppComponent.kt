package modules

import dependencies.MediatorDependencies

/** The app's component; its core component holds the ads' component and the clock. */
interface AppComponent {
    val coreComponent: MediatorDependencies
}
