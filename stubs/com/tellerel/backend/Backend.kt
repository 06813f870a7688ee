// Stand-in for the app's backend, which can't be had here: games and collections in memory, over HTTP.
package com.tellerel.backend

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/** Tabs are (name, type, status). */
class Game(val name: String, val intro: String, val tabs: List<Triple<String, Int, String>>)

class Backend {
    val games = ConcurrentHashMap<String, Game>()
    val collects = ConcurrentHashMap<String, String>() // collect id to game id
    private var lastId = 0
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val port = server.address.port

    init {
        server.createContext("/") {
            val (_, path, id) = it.requestURI.path.split("/")
            val game = games[id]
            val data = when (path) {
                "nav" -> game?.tabs?.map { (name, type, status) -> mapOf("name" to name, "type" to type, "status" to status) }
                "detail" -> game?.run { mapOf("name" to name, "intro" to intro, "sid" to collects.keys.find { collects[it] == id }.orEmpty()) }
                "collect" -> game?.run { "${++lastId}".also { collects[it] = id } }
                "cancel" -> collects.remove(id)
                else -> null
            }
            val answer = if (data == null) mapOf("code" to 0, "message" to "not found: $id") else mapOf("code" to 1, "data" to data)
            it.sendResponseHeaders(200, 0)
            it.responseBody.use { out -> out.write(JSONObject(answer).toString().toByteArray()) }
        }
        server.start()
    }
}
