package logging

/** The logger that the tracking module hands to the modules it serves. */
interface Logger
