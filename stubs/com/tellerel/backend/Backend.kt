// Stand-in for the app's backend: games (tabs are name, type, status) in memory, over HTTP.
package com.tellerel.backend

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class Game(val name: String, val tabs: List<Triple<String, Int, String>>)

class Backend {
    val games = ConcurrentHashMap<String, Game>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val port = server.address.port

    init {
        server.createContext("/") {
            val (_, path, id) = it.requestURI.path.split("/")
            val data = when (path) {
                "nav" -> games[id]?.tabs?.map { (name, type, status) -> mapOf("name" to name, "type" to type, "status" to status) }
                else -> null
            }
            val answer = if (data == null) mapOf("code" to 0, "message" to "not found: $id") else mapOf("code" to 1, "data" to data)
            it.sendResponseHeaders(200, 0)
            it.responseBody.use { out -> out.write(JSONObject(answer).toString().toByteArray()) }
        }
        server.start()
    }
}
