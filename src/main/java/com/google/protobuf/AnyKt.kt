/*
 * Kotlin DSL helpers that build a protobuf Any from scratch or from a copy of an existing one.
 */
package com.google.protobuf

@kotlin.jvm.JvmName("-initializeany")
inline fun any(block: AnyKt.Dsl.() -> kotlin.Unit): com.google.protobuf.Any =
  AnyKt.Dsl._create(com.google.protobuf.Any.newBuilder()).apply { block() }._build()
@kotlin.OptIn(kotlin.contracts.ExperimentalContracts::class)
inline fun com.google.protobuf.Any.copy(block: AnyKt.Dsl.() -> kotlin.Unit): com.google.protobuf.Any {
  // Because the contract says the block runs exactly once, callers may assign vals inside it; copy
  // keeps any field the block leaves untouched.
  kotlin.contracts.contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  return AnyKt.Dsl._create(this.toBuilder()).apply { block() }._build()
}
