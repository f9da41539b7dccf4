/*
 * Holds an analytics event as a name, a Bundle of params and a set of routing tags, and hands it
 * to an EventSender to deliver. Events are made through Builder, whose put overloads and their
 * aliases fill a Bundle and a tag set that starts with the default tag. build then copies both
 * into a new Event.
 */
package com.lorrafen.analytics.event

import android.os.Bundle
import app.analytics.EventSender

/**
 * One analytics event: a name, its params and the tags that route it. Builders take the value
 * first and the key second.
 */
open class Event(
    val name: String,
    val params: Bundle,
    val tags: Set<String> = DEFAULT_TAGS
) {

    val bundle: Bundle
        get() = params

    fun send(sender: EventSender = EventSender) {
        sender.send(this)
    }

    override fun toString(): String {
        // Keys are sorted so the text does not depend on Bundle order: params b=2 and a=1 print as
        // {a=1, b=2}.
        val values = params.keySet().sorted().joinToString { "$it=${params.get(it)}" }
        return "${javaClass.simpleName}(name=$name, params={$values}, tags=$tags)"
    }

    open class Builder(val name: String) {
        val params = Bundle()
        val bundle: Bundle
            get() = params
        /**
         * A LinkedHashSet keeps tags in the order they were added, with the default tag first.
         */
        val tags: MutableSet<String> = LinkedHashSet(DEFAULT_TAGS)

        fun put(value: String?, key: String): Builder = apply { params.putString(key, value) }
        fun put(value: Int, key: String): Builder = apply { params.putInt(key, value) }
        fun put(value: Long, key: String): Builder = apply { params.putLong(key, value) }
        fun put(value: Double, key: String): Builder = apply { params.putDouble(key, value) }
        fun put(value: Boolean, key: String): Builder = apply { params.putBoolean(key, value) }

        fun add(value: String?, key: String): Builder = put(value, key)
        fun addInt(value: Int, key: String): Builder = put(value, key)
        fun addParam(value: String?, key: String): Builder = put(value, key)
        fun param(value: String?, key: String): Builder = put(value, key)
        fun putParam(value: String?, key: String): Builder = put(value, key)
        fun withParam(value: String?, key: String): Builder = put(value, key)
        fun putString(value: String?, key: String): Builder = put(value, key)
        fun putInt(value: Int, key: String): Builder = put(value, key)

        /** Server-sent params: every value is kept as its string form. */
        fun putParams(values: Map<String, Any?>): Builder = apply {
            // A null value is stored as a null string and 5 becomes "5", so readers of these keys
            // get only strings.
            values.forEach { (key, value) -> params.putString(key, value?.toString()) }
        }

        /**
         * Copies the Bundle and the tags, so later puts on the builder leave events that were
         * already built unchanged.
         */
        open fun build(): Event = Event(name, Bundle(params), tags.toSet())
    }

    companion object {
        /** The tag of events that go to every analytics service. */
        const val TAG_DEFAULT = "default"
        val DEFAULT_TAGS: Set<String> = setOf(TAG_DEFAULT)

        @JvmStatic
        fun send(event: Event) {
            EventSender.send(event)
        }
    }
}
