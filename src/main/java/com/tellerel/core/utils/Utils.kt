/*
 * Shared helpers: a background HTTP request that returns JSON, an error-message setter for LoadSir
 * and dp-to-pixel conversion.
 */
package com.tellerel.core.utils

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import com.kingja.loadsir.core.LoadService
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

/** The backend (its stand-in here). */
var baseUrl = "http://127.0.0.1:8080/"

/** The store-listing mode. */
var shangJia = false

fun isShangJia() = shangJia

fun LoadService<*>.showError(message: String) {
    showCallback().text = message
}

/** Answers on the main thread; code 0 if the backend is unreachable. */
fun request(path: String, back: JSONObject.() -> Unit) = thread {
    // Any failure, whether network or bad JSON, becomes code 0 with the exception text as the
    // message.
    val answer = runCatching { JSONObject(URL(baseUrl + path).readText()) }
        .getOrElse { JSONObject().put("code", 0).put("message", it.toString()) }
    Handler(Looper.getMainLooper()).post { answer.back() }
}

object ViewUtils {
    /**
     * Truncates the result: at density 1.5, 3 dp becomes 4 px; it uses system resources, not app
     * resources.
     */
    fun getDp(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
