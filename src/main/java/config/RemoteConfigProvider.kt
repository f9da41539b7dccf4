package config

import android.content.Context
import android.os.Build
import app.config.FilteredStringFlow
import app.config.GsonHolder
import app.config.MappedConfigFlow
import com.google.gson.JsonParser
import configstore.ConfigStore
import io.reactivex.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.withContext
import logging.SdkLogger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import remoteconfig.RemoteConfig
import app.scopes.AppScopes.workScope as ConfigScope

/**
 * Reads the stored config JSON through [MappedConfigFlow] into the current config and asks the
 * config server for a new one at start; an answer is stored, which updates the config.
 */
internal class RemoteConfigProvider(
    val context: Context,
    private val url: String,
) : ConfigProvider {

    private val store = ConfigStore(context)
    private val requests = RequestManager<String>("[Config]")
    /** The current config; [NONE] once the first request failed with none stored, [UNKNOWN] before. */
    private val state = MutableStateFlow<Any>(UNKNOWN)
    private val updates = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    override val config: RemoteConfig?
        get() = state.value as? RemoteConfig

    init {
        // Each stored JSON is read on its own, so one that doesn't map leaves the later ones read,
        // and without a config before it the modules go on with their defaults.
        store.json
            .onEach { json ->
                MappedConfigFlow(FilteredStringFlow(flowOf(json)), GsonHolder)
                    .onEach {
                        state.value = it
                        updates.emit(Unit)
                    }
                    .catch {
                        SdkLogger.logger.log(Level.WARNING, "[Config] stored config is unreadable", it)
                        state.compareAndSet(UNKNOWN, NONE)
                    }
                    .collect()
            }
            .launchIn(ConfigScope)
        refresh(false)
    }

    override fun observeUpdates(): Flow<Unit> = updates

    override fun <T> configFlow(parser: ConfigParser<T>): Flow<T> =
        state.filter { it !== UNKNOWN }.map { parser.map(it as? RemoteConfig) }

    override fun <T : Any> observeConfig(parser: ConfigParser<T>): Observable<T> =
        configFlow(parser).asObservable()

    override fun refresh(force: Boolean) {
        ConfigScope.launch {
            runCatching { requests.load(force) { fetch() } }
                .onSuccess { store.save(it) }
                .onFailure {
                    SdkLogger.logger.log(Level.WARNING, "[Config] request failed: ${it.message}")
                    // Without a stored config the modules go on with their defaults.
                    state.compareAndSet(UNKNOWN, NONE)
                }
        }
    }

    /** One request to the config server; the answer must be a JSON object. */
    private suspend fun fetch(): String = withContext(Dispatchers.IO) {
        val requestUrl = url.toHttpUrl().newBuilder()
            .addQueryParameter("app_id", context.packageName)
            .addQueryParameter("app_version", appVersion())
            .addQueryParameter("platform", "android")
            .addQueryParameter("os_version", Build.VERSION.RELEASE)
            .addQueryParameter("locale", Locale.getDefault().toLanguageTag())
            .build()
        client.newCall(Request.Builder().url(requestUrl).build()).execute().use { response ->
            check(response.isSuccessful) { "HTTP ${response.code}" }
            val body = response.body?.string().orEmpty()
            check(JsonParser.parseString(body).isJsonObject) { "not a config object" }
            body
        }
    }

    private companion object {
        val UNKNOWN = Any()
        val NONE = Any()
    }

    private fun appVersion(): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
            .getOrNull().orEmpty()
}
