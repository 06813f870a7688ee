// Stand-in for the app's backend: each game's tabs (name, type, status) in memory, over HTTP.
package com.tellerel.backend

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class Backend {
    val games = ConcurrentHashMap<String, List<Triple<String, Int, String>>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val port = server.address.port

    init {
        server.createContext("/") {
            val (_, path, id) = it.requestURI.path.split("/")
            val tabs = games[id]?.takeIf { path == "nav" }?.map { (name, type, status) ->
                mapOf("name" to name, "type" to type, "status" to status)
            }
            val answer = if (tabs == null) mapOf("code" to 0, "message" to "not found: $id") else mapOf("code" to 1, "data" to tabs)
            it.sendResponseHeaders(200, 0)
            it.responseBody.use { out -> out.write(JSONObject(answer).toString().toByteArray()) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
