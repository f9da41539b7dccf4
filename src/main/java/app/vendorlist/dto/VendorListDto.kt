package app.vendorlist.dto

import com.google.gson.JsonObject

/** The vendor-list JSON as Gson reads it (its root object); VendorListMapper maps it. */
typealias VendorListDto = JsonObject
