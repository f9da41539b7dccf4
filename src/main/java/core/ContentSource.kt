package core

import java.io.File
import java.io.InputStream

/** Opens the cached files that the playable page loads. */
fun interface ContentSource {
    fun open(path: String): InputStream

    companion object {
        /** Reads the files from disk. */
        val files = ContentSource { path -> File(path).inputStream() }
    }
}
