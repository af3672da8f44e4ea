/*
 * Accepts file names that end, case-sensitively, in .jpg, .jpeg or .png, for listing image files.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop

import java.io.File
import java.io.FilenameFilter

internal object JpgFilter : java.io.FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
    }
}
