/*
 * Runs ModulesStartup.init with the application context when Android creates this provider, which
 * for declared providers happens before Application.onCreate.
 */
package com.lorrafen.modules

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import startup.ModulesStartup

class ModulesInitializer : ContentProvider() {
    override fun onCreate(): Boolean {
        context?.let { ModulesStartup.init(it.applicationContext) }
        return true
    }

    /**
     * Every data method returns null or 0, so no data is served.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun getType(uri: Uri): String? = null
}
