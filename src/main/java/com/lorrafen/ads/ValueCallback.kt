package com.lorrafen.ads

/** A callback that the ads' Rx consumers hand each emitted value to. */
interface ValueCallback : (Any?) -> Unit
