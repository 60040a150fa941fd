/*
 * Extracts gzip, zip, 7z and xz data from input streams into files. Each method copies through a 1
 * MiB buffer and returns a Boolean, except decompress7ZipFile. That method stages the stream in a
 * temporary file and returns the names of the entries it wrote. It checks that every entry path
 * resolves inside the cache directory before writing it. Read and write failures inside the copy
 * steps are caught and logged, then turned into false or a shortened result.
 */
package com.weltalin.wwatch.service

import com.weltalin.wwatch.MainActivity
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry
import org.apache.commons.compress.archivers.sevenz.SevenZFile
import org.apache.commons.compress.utils.IOUtils
import org.tukaani.xz.XZInputStream

@Suppress("EXPERIMENTAL_API_USAGE")
object VCompressionController
{
    // 1 MiB, used both as the gzip stream's internal buffer size and as the copy chunk size.
    private const val BUFFER_SIZE = 1048576

    // Closes both streams in finally, but opening either stream happens before the try, so
    // failures there propagate to the caller.
    fun decompressGzipFile(gzipFile: InputStream, newFile: String) : Boolean {
        val gzis = GZIPInputStream(gzipFile, BUFFER_SIZE)
        val fos = FileOutputStream(newFile)

        val buffer = ByteArray(BUFFER_SIZE)
        var len: Int

        var output = false
        try {
            do {
                len = gzis.read(buffer)
                if (-1 != len)
                    fos.write(buffer, 0, len)
                output = true

            } while (len != -1)
        }
        catch (e: IOException) {
            e.printStackTrace()
            output = false
        }
        finally {
            gzis.close()
            fos.close()
        }
        return output
    }

    // Replaces any existing file at newFile with the first entry's data; an archive with no
    // entries leaves an empty file, since read returns -1 at once when no entry is open.
    fun decompressZipFile(zipFile: InputStream, newFile: String) : Boolean {

        val file = File(newFile)
        if(file.exists()){
            file.delete()
        }
        file.createNewFile()

        val fos = FileOutputStream(newFile)

        // Only the first entry of the archive is extracted
        val zis = ZipInputStream(zipFile)
        zis.getNextEntry()

        val buffer = ByteArray(BUFFER_SIZE)

        var len: Int
        try {
            do {
                len = zis.read(buffer)
                if(-1 != len)
                    fos.write(buffer, 0, len)
            } while (len != -1)
            LogController.printLog("VCompressionController decompressZipFile complete")
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }

        zis.close()
        fos.close()
        return true
    }

    // Copies the whole stream to a temporary .7z file first, because SevenZFile reads from a file;
    // that file is removed only when the VM exits.
    fun decompress7ZipFile(activity: MainActivity, sevenZipInputStream: InputStream, saveFileName : String) : ArrayList<String> {
        val cacheDir : File? = CommonMethods.getCacheDirectory(activity)
        val tmpFile = File.createTempFile(saveFileName, ".7z", cacheDir)

        tmpFile.deleteOnExit()

        val out = FileOutputStream(tmpFile)
        IOUtils.copy(sevenZipInputStream, out)
        out.close()

        val resultList = ArrayList<String>()

        try{
            val zipFile = SevenZFile(tmpFile)
            var entry: SevenZArchiveEntry? = zipFile.nextEntry
            while (entry != null) {

                // Each entry is written under the cache directory by its stored name.
                println(entry.name)

                val outFile = File(cacheDir.toString() + File.separator + entry.name)
                // Canonical paths resolve any '..' segments in the entry name, so an entry that
                // would land outside the cache directory aborts the loop, and entries already
                // written stay in the returned list.
                if (!isInsideDirectory(cacheDir.toString(), outFile)) {
                    throw IOException("Entry is outside of the target directory: ${entry.name}")
                }

                if (entry.isDirectory) {
                    outFile.mkdirs()
                    entry = zipFile.nextEntry
                    continue
                }
                outFile.parentFile?.mkdirs()
                val fos = FileOutputStream(outFile)

                var len: Int
                val buffer = ByteArray(BUFFER_SIZE)

                do {
                    // SevenZFile.read returns bytes of the current entry only, so this loop copies
                    // just this entry.
                    len = zipFile.read(buffer)
                    if(-1 != len)
                        fos.write(buffer, 0, len)
                } while (len != -1)

                LogController.printLog("VCompressionController decompress7ZipFile complete")

                fos.close()
                resultList.add(entry.name)

                LogController.printLog("decompress7ZipFile entry.name = ${entry.name}")

                entry = zipFile.nextEntry
            }

        } catch (e: IOException) {
            // A failure stops extraction but still returns the names collected so far.
            e.printStackTrace()
            LogController.printLog("decompress7ZipFile failed")
        }
        return resultList
    }

    // Appending the separator keeps a sibling such as 'cache2' from passing as inside 'cache'; the
    // base directory itself does not pass.
    private fun isInsideDirectory(baseDir: String, target: File): Boolean {
        val basePath = File(baseDir).canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return target.canonicalPath.startsWith(prefix)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun decompress7zFile(sevenZipInputStream: InputStream, newFile: String): Boolean {
        val file = File(newFile)

        if(file.exists()){
            file.delete()
        }

        file.parentFile?.mkdirs()
        file.createNewFile()

        val xzInput =  XZInputStream(sevenZipInputStream)

        val data = ByteArray(BUFFER_SIZE)
        var count: Int

        try{
            val fos = FileOutputStream(newFile)

            while (xzInput.read(data).also { count = it } != -1) {
                fos.write(data, 0, count)
            }
            fos.flush()
            fos.close()
            xzInput.close()

            LogController.printLog("VCompressionController decompress7ZipFile complete")
        } catch (e: IOException) {
            e.printStackTrace()
            LogController.printLog("decompress7ZipFile failed")
            return false
        }
        return true
    }

    // Same steps as decompress7zFile, but it buffers the source and catches every Exception, not
    // only IOException, returning false on any of them.
    fun decompressXzFile(xzInputStream: InputStream, newFile: String): Boolean {
        val file = File(newFile)
        if(file.exists()) {
            file.delete()
        }

        file.parentFile?.mkdirs()
        file.createNewFile()

        var output = false
        try {
            val xzInput = BufferedInputStream(xzInputStream)
            val fos = FileOutputStream(newFile)
            val xzInputFile: InputStream = XZInputStream(xzInput)

            xzInputFile.copyTo(fos, BUFFER_SIZE)

            fos.flush()
            fos.close()
            xzInputFile.close()

            output = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return output
    }
}
