package files

import java.io.File
import okhttp3.ResponseBody

/** Writes the whole body to [file] (its folder is made first), replacing what was there. */
fun ResponseBody.writeToFile(file: File) {
    file.parentFile?.mkdirs()
    byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
}
