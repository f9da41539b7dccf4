package app.consent.purposes

/** Consent choices by key; a key never chosen reads as not consented. Equal when the choices are. */
open class ConsentMap<K>(initial: Map<K, Boolean> = emptyMap()) : AbstractMap<K, Boolean>() {

    private val choices = LinkedHashMap(initial)

    override val entries: Set<Map.Entry<K, Boolean>>
        get() = choices.entries

    override operator fun get(key: K): Boolean = choices[key] ?: false

    operator fun set(key: K, value: Boolean) {
        choices[key] = value
    }

    fun put(key: K, value: Boolean) = set(key, value)

    fun accept(key: K) = set(key, true)

    fun toMap(): Map<K, Boolean> = LinkedHashMap(choices)
}

/** Consent choices by purpose or vendor id. */
class PurposesConsent(initial: Map<Int, Boolean> = emptyMap()) : ConsentMap<Int>(initial)
