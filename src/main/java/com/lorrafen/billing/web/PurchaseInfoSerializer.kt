package com.lorrafen.billing.web

import com.google.gson.h
import com.google.gson.k_2
import com.google.gson.m_2
import com.google.gson.o_2
import com.google.gson.p_2
import purchases.PurchaseInfo
import java.lang.reflect.Type

internal class PurchaseInfoSerializer : p_2<PurchaseInfo> {
    override fun b(purchase: PurchaseInfo, typeOfSrc: Type, context: o_2): h {
        val element = k_2()

        // Unlike signature and type, json is run through m_2.b before it is added.
        val parsed = m_2.b(purchase.json)
        element.g("json", parsed.d())
        element.i("signature", purchase.signature)
        element.i("type", purchase.type)
        return element
    }
}
