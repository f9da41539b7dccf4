package core

/** The ads' component that the mediator is handed. */
interface AdComponent
