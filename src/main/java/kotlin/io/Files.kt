/*
 * Forwards common file operations (copying, recursive deletion, reading lines or text, walking a
 * tree, writing text and resolving one fixed child name) to the standard library, with a bitmask
 * marking which arguments the callee fills from its own defaults.
 */
package kotlin.io

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

@Throws(FileNotFoundException::class, FileSystemException::class)
public fun `copyTo$default`(file: File, target: File) {
    // Mask 4 hands the buffer size to the callee's default, so the 0 is unused, and overwrite is
    // true, so an existing target file is replaced.
    FilesKt__UtilsKt.`copyTo$default`(file, target, true, 0, 4, null)
}
public fun deleteRecursively_2(file: File) {
    // The callee's Boolean result, which reports whether everything was removed, is dropped here.
    FilesKt__UtilsKt.deleteRecursively(file)
}
@Throws(FileNotFoundException::class)
public fun `readLines$default`(file: File): List<String> {
    return FilesKt__FileReadWriteKt.`readLines$default`(file, null, 1, null)
}
public fun `readText$default`(file: File): String {
    return FilesKt__FileReadWriteKt.`readText$default`(file, null, 1, null)
}
public fun resolve(file: File): File {
    return FilesKt__UtilsKt.resolve(file, "UnityAdsHttpCache")
}
public fun `walk$default`(file: File): FileTreeWalk {
    return FilesKt__FileTreeWalkKt.`walk$default`(file, null, 1, null)
}
@Throws(IOException::class)
public fun `writeText$default`(file: File, text: String) {
    FilesKt__FileReadWriteKt.`writeText$default`(file, text, null, 2, null)
}
