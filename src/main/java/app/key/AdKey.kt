package app.key

/** A key that identifies an ad request; subclasses say which fields make two keys equal. */
internal abstract class AdKey
