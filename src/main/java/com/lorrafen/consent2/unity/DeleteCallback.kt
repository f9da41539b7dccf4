package com.lorrafen.consent2.unity

import com.lorrafen.unity.UnityMessage
import io.reactivex.functions.Action

/** Asks Unity to delete its data; Unity answers with DeleteUserDataFinished. */
internal class DeleteCallback : Action {
    override fun run() {
        UnityMessage("EDeleteUserData").send()
    }
}
