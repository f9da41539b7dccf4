package identity

/** The game's own user id (euid), kept by the [Identification]. */
class EuidStore(private val identification: Identification) {
    var euid: String
        get() = identification.euid.get()
        set(value) = identification.setEuid(value)
}
