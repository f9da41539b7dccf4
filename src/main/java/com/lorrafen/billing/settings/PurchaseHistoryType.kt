/*
 * Captures the generic type HashSet<PurchaseInfo> so Gson can read a purchase set.
 */
package com.lorrafen.billing.settings

import com.google.gson.reflect.TypeToken

import java.util.HashSet

import od.PurchaseInfo

internal class PurchaseHistoryType : TypeToken<HashSet<PurchaseInfo>>() {
}
