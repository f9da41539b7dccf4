package storage

import android.content.Context
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

/** The push state kept across starts: the last FCM registration token ("" while none). */
class FcmStorage(context: Context) {

    private val preferences = RxSharedPreferences.create(
        context.getSharedPreferences("fcm_storage", Context.MODE_PRIVATE)
    )

    val token: Preference<String> = preferences.getString("fcm_token", "")
}
