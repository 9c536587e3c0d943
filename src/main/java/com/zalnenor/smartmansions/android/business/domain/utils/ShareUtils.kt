/*
 * Maps stored media paths to the files that exist on disk, and builds e-mail and share intents.
 * Both path lookups go through findFile, which tries the exact name first and then a
 * case-insensitive match in the same folder. The injected Context is used only to build the
 * FileProvider URI.
 */
package com.zalnenor.smartmansions.android.business.domain.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Resolves media paths inside an unzipped tour folder and builds the share and e-mail intents.
 */
@Singleton
class ShareUtils @Inject constructor(private val context: Context) {

    /**
     * Returns the path of the image file as it is on disk. Tour databases may name a file with
     * other letter case than the file in the zip, so when the exact path is missing the file of
     * the same name (ignoring case) in the same folder is used; failing that the path is returned
     * unchanged.
     */
    fun getImageUrlFromDirectory(path: String): String {
        return findFile(File(path).parentFile, File(path).name) ?: path
    }

    /**
     * Like getImageUrlFromDirectory for an audio (or video) file. When the audio is not found in
     * its own folder, the folder of the stop's image is searched for it as well.
     */
    fun getAudioUrlFromDirectory(audioPath: String, imagePath: String): String {
        val name = File(audioPath).name
        // The search ends at the first folder that holds the file. Example: audio "a/x/Intro.MP3"
        // and image "a/img/p.jpg", with the disk file "a/img/intro.mp3": the audio's folder has no
        // match, so "a/img/intro.mp3" is returned.
        findFile(File(audioPath).parentFile, name)?.let { return it }
        if (imagePath.isNotEmpty()) {
            findFile(File(imagePath).parentFile, name)?.let { return it }
        }
        return audioPath
    }

    fun sendEmail(recipient: String, text: String, subject: String): Intent {
        // The mailto URI carries no address, so the recipient goes in EXTRA_EMAIL, which takes an
        // array of addresses.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        return intent
    }

    /**
     * A plain-text share; when attachmentPath names an existing file it is attached through the
     * app's GenericFileProvider (authority: package name + ".provider").
     */
    fun shareText(title: String, message: String, attachmentPath: String?): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, message)
        if (!attachmentPath.isNullOrEmpty() && File(attachmentPath).isFile) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", File(attachmentPath))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "*/*"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return intent
    }

    /**
     * A null folder, as for a bare file name with no parent, gives null. The folder is listed only
     * when the exact name misses, and listFiles is null for an unreadable folder. When several
     * files differ only in case, the first in listing order wins, and that order is not fixed.
     * Example: "img/Hall.JPG" with the disk file "img/hall.jpg" returns "img/hall.jpg".
     */
    private fun findFile(directory: File?, name: String): String? {
        if (directory == null) return null
        val exact = File(directory, name)
        if (exact.isFile) return exact.path
        return directory.listFiles()?.firstOrNull { it.isFile && it.name.equals(name, ignoreCase = true) }?.path
    }
}
