package core

/** The core module that AppDependencies is built with. */
interface CoreModule
