package com.lorrafen.ads

/** A callback that ForwardingConsumer hands each update to. */
interface UpdateCallback : (Any?) -> Unit
