package app.vendorlist

import android.content.SharedPreferences
import com.google.gson.Gson
import vendorlist.VendorList

/**
 * The vendor list kept on the device: [saveVendorList] keeps the mapped list and stores its JSON
 * by language; [gson] and [mapper] read a list's JSON.
 */
class VendorListRepository(private val prefs: SharedPreferences) {

    val gson = Gson()
    val mapper = VendorListMapper()

    @Volatile
    var vendorList: VendorList? = null
        private set

    fun saveVendorList(list: VendorList, language: String, json: String) {
        vendorList = list
        prefs.edit().putString("vendor_list_$language", json).apply()
    }
}
