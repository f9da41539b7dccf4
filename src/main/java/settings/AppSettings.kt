package settings

/**
 * The app's settings object; ConfigHolder only makes sure it is initialized.
 */
object AppSettings
