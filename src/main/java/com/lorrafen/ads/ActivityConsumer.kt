package com.lorrafen.ads

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.functions.Consumer
import zendesk.configurations.Configuration
import zendesk.support.requestlist.RequestListActivity

/** One of the app's merged Consumers; action 1 opens the user's support tickets on [target]. */
class ActivityConsumer(val target: Any, val action: Int) : Consumer<Any> {
    override fun accept(item: Any) {
        when (action) {
            1 -> RequestListActivity.builder().show(target as AppCompatActivity, item as Configuration)
        }
    }
}
