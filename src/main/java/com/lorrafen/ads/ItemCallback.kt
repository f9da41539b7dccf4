package com.lorrafen.ads

/** A callback that MultiForwardingConsumer hands each item to. */
interface ItemCallback : (Any?) -> Unit
