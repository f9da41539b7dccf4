package network

/** The network component that MediatorComponent is built with. */
interface NetworkComponent
