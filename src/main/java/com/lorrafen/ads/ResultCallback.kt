package com.lorrafen.ads

/** A callback that DispatchingConsumer and ForwardingConsumer hand a stream's result to. */
interface ResultCallback : (Any?) -> Unit
