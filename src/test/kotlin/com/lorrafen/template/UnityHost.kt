package com.lorrafen.template

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorrafen.unity.JavaMessageHandler
import com.unity3d.player.UnityPlayer
import config.ConfigFactory
import consentserver.ConsentServer
import promo.CrossPromoFactory
import server.verify.PurchaseVerificationServer
import stubs.servers.AnalyticsSink
import stubs.servers.CampaignServer
import stubs.servers.ConfigServer
import tracker.TrackerConfig
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The host example: Android (Robolectric) starts the app from its launcher, then this plays
 * Unity's part. Each input line is `class method [args...]` (a JSON argument may hold spaces),
 * `click ID` (the user taps the view of that id; a toolbar's back arrow), `scroll` (the shown list to its end), `png FILE` (saves the screen), `wait MS`, `home` and
 * `return` (the player leaves the game and comes back), `js NAME METHOD [args...]` (the shown page's
 * script calls the app's JavaScript interface NAME), `vendorlist FILE` (the consent server serves that
 * vendor list from then on) or `# comment`.
 * The game's servers are their stand-ins on this machine, started first; `-Dhost.config=FILE`
 * chooses the remote config served. Run it with
 * `mvn -q test -Dtest=UnityHost -Dhost.input=FILE`; for standard input, in Maven's own JVM:
 * `mvn -q test -Dtest=UnityHost -Dhost.input=- -DforkCount=0 -Drobolectric.usePreinstrumentedJars=false`.
 */
@RunWith(PhoneRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnityHost {

    companion object {
        private lateinit var consent: ConsentServer

        /** The servers' stand-ins, on loopback, before the app starts and reads their settings. */
        @JvmStatic
        @BeforeClass
        fun startServers() {
            val config = File(System.getProperty("host.config", "stubs/config/remote_config.json"))
            System.setProperty(ConfigFactory.URL_PROPERTY, ConfigServer(config, 0).url())
            System.setProperty(TrackerConfig.URL_PROPERTY, AnalyticsSink(0, System.out).url())
            consent = ConsentServer(System.getProperty("host.country", "US"), File("stubs/consentserver/vendor-list.json"), log = System.out)
            System.setProperty("consent.server.url", consent.start().url)
            System.setProperty(CrossPromoFactory.URL_PROPERTY, CampaignServer(File("stubs/stubs/servers/campaigns"), 0).url())
            System.setProperty("billing.verify.url", PurchaseVerificationServer().url)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()

    private val handler = JavaMessageHandler { name, json -> println("<- UnityMessage $name $json") }

    @Test
    fun run() {
        UnityPlayer.receiver = UnityPlayer.MessageReceiver { go, method, message ->
            println("<- UnitySendMessage $go.$method($message)")
        }
        // The phone's battery: Android keeps its last broadcast (sticky) for the app's receivers.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        settle()
        // The launcher, found as a phone's home screen finds it.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launcher)
        settle()
        report()

        val input = System.getProperty("host.input", "src/test/resources/host/start.txt")
        val lines = if (input == "-") generateSequence(::readLine) else File(input).readLines().asSequence()
        for (line in lines.map(String::trim).filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            val words = split(line)
            try {
                when (words[0]) {
                    "vendorlist" -> consent.vendorListFile = File(words[1])
                    "png" -> png(File(words[1]))
                    "click" -> click(words[1])
                    "scroll" -> scroll()
                    "wait" -> pass(words[1].toLong())
                    "home" -> activities.last().pause().stop()
                    "return" -> activities.last().restart().resume()
                    "js" -> js(words[1], words[2], words.drop(3))
                    "update" -> PlayUpdate.step(words[1], activities.last().get())
                    else -> call(words[0], words[1], words.drop(2))
                }
            } catch (e: Throwable) {
                println("!! ${(e.cause ?: e)}")
            }
            settle()
            report()
        }
    }

    private fun call(className: String, methodName: String, args: List<String>) {
        val cls = Class.forName(className)
        val method = cls.methods.firstOrNull { m ->
            m.name == methodName && m.parameterTypes.count { it != JavaMessageHandler::class.java } == args.size
        } ?: error("no $methodName with ${args.size} arguments in $className")
        val target = if (Modifier.isStatic(method.modifiers)) null else cls.getField("INSTANCE").get(null)
        val values = ArrayList<Any?>()
        var next = 0
        for (type in method.parameterTypes) {
            values += if (type == JavaMessageHandler::class.java) handler else convert(type, args[next++])
        }
        val result = method.invoke(target, *values.toArray())
        if (method.returnType != Void.TYPE) println("-> ${show(result)}")
    }

    private fun convert(type: Class<*>, text: String): Any? = when (type) {
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> text.toInt()
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> text.toLong()
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> text.toBoolean()
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> text.toFloat()
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> text.toDouble()
        IntArray::class.java -> text.trim('[', ']').split(',').map { it.trim().toInt() }.toIntArray()
        else -> if (text == "null") null else text
    }

    private fun show(value: Any?): String = when (value) {
        is Array<*> -> value.contentToString()
        is IntArray -> value.contentToString()
        else -> value.toString()
    }

    /** Words, where a JSON object or array, or a "quoted" string, is one word. */
    private fun split(line: String): List<String> {
        val words = ArrayList<String>()
        var i = 0
        while (i < line.length) {
            if (line[i].isWhitespace()) { i++; continue }
            val start = i
            if (line[i] == '{' || line[i] == '[') {
                var depth = 0
                var quoted = false
                while (i < line.length) {
                    val c = line[i++]
                    if (c == '"' && line[i - 2] != '\\') quoted = !quoted
                    if (!quoted && (c == '{' || c == '[')) depth++
                    if (!quoted && (c == '}' || c == ']') && --depth == 0) break
                }
                words += line.substring(start, i)
            } else if (line[i] == '"') {
                val end = line.indexOf('"', i + 1).let { if (it < 0) line.length else it }
                words += line.substring(i + 1, end)
                i = end + 1
            } else {
                while (i < line.length && !line[i].isWhitespace()) i++
                words += line.substring(start, i)
            }
        }
        return words
    }

    /** Runs what the app posted, starts the activities it asked for and ends the finished ones. */
    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(app).nextStartedActivity
            if (intent != null) start(intent)
            activities.filter { it.get().isFinishing }.forEach {
                it.pause().stop().destroy()
                activities.remove(it)
            }
            Thread.sleep(10)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null) {
            println("<- intent ${intent.action} ${intent.dataString} (no activity here handles it)")
            return
        }
        activities.lastOrNull()?.takeUnless { it.get().isFinishing }?.pause()
        val cls = Class.forName(name) as Class<Activity>
        activities += Robolectric.buildActivity(cls, intent).setup()
    }

    private fun report() {
        val top = activities.lastOrNull()?.get() ?: return println("top: none")
        val parts = arrayListOf("top: ${top.javaClass.name}")
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) parts += "dialog: ${dialog.javaClass.name}"
        if (top is FragmentActivity) {
            top.supportFragmentManager.fragments.lastOrNull { it.isVisible }?.let { parts += "fragment: ${it.javaClass.name}" }
        }
        println(parts.joinToString(", "))
    }

    private fun click(idName: String) {
        val top = activities.last().get()
        val id = top.resources.getIdentifier(idName, "id", top.packageName)
        when (val view = screens().firstNotNullOfOrNull { it.findViewById<View>(id) }) {
            null -> println("!! no view $idName on screen")
            // A toolbar takes its tap on its back arrow.
            is Toolbar -> views(view, ImageButton::class.java).first().performClick()
            else -> view.performClick()
        }
    }

    /** As a finger would: the shown list (a dialog's first) is scrolled to its last item. */
    private fun scroll() {
        val list = screens().flatMap { views(it, RecyclerView::class.java) }.firstOrNull { it.isShown }
            ?: error("no list on screen")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
    }

    private fun png(file: File) {
        val view = activities.last().get().window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // A dialog on top (a dialog fragment's window) is drawn over its activity.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.draw(canvas)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("<- saved ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    /** The game waits; where Robolectric's clock stood still meanwhile, it is moved on by as much. */
    private fun pass(ms: Long) {
        val before = SystemClock.uptimeMillis()
        Thread.sleep(ms)
        val moved = SystemClock.uptimeMillis() - before
        if (moved < ms) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms - moved))
    }

    /** As the page's script would: calls the interface held under [name] on a thread of its own, as a WebView does. */
    private fun js(name: String, methodName: String, args: List<String>) {
        val target = screens().flatMap { views(it, WebView::class.java) }.firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface(name) }
            ?: error("no web view on screen holds $name")
        val method = target.javaClass.methods.firstOrNull {
            it.name == methodName && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
        } ?: error("$name has no script method $methodName with ${args.size} arguments")
        var result: Result<Any?> = Result.success(null)
        Thread({ result = runCatching { method.invoke(target, *method.parameterTypes.zip(args, ::convert).toTypedArray()) } },
            "JavaBridge").apply { start(); join() }
        val value = result.getOrThrow()
        if (method.returnType != Void.TYPE) println("-> ${show(value)}")
    }

    /** What is on screen: a dialog's window first, then the top activity's. */
    private fun screens(): List<View> = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
        activities.last().get().window.decorView)

    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
