// Stand-in for the app's backend: each game's tabs (name, type, status) and collections in memory, over HTTP.
package com.tellerel.backend

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.HttpURLConnection.HTTP_OK
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves JSON on a free local port; /nav, /collectId, /collect and /cancel use the in-memory maps,
 * answering code 1 with data, else code 0.
 */
class Backend {
    val games = ConcurrentHashMap<String, List<Triple<String, Int, String>>>()
    val collects = ConcurrentHashMap<String, String>() // collect id to game id
    private var lastId = 0
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val port = server.address.port

    init {
        server.createContext("/") {
            val (_, path, id) = it.requestURI.path.split("/")
            val data = when (path) {
                "nav" -> games[id]?.map { (name, type, status) -> mapOf("name" to name, "type" to type, "status" to status) }
                "collectId" -> games[id]?.let { collects.keys.find { collects[it] == id }.orEmpty() }
                "collect" -> games[id]?.let { "${++lastId}".also { collects[it] = id } }
                "cancel" -> collects.remove(id)
                else -> null
            }
            val answer = if (data == null) mapOf("code" to 0, "message" to "not found: $id") else mapOf("code" to 1, "data" to data)
            it.sendResponseHeaders(HTTP_OK, 0)
            it.responseBody.use { out -> out.write(JSONObject(answer).toString().toByteArray()) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
