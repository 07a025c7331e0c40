// Stand-in for the app's content server and file storage, which no machine here can reach: a small
// HTTP server (the JDK's com.sun.net.httpserver) that serves the app's own API (data/network/Api.kt,
// CDPApi.kt, packageapp NotificationApiClient) from the JSON files in stubs/server/data, and the
// placeholder media of stubs/server/media (made by stubs/server/make_media.py) with Content-Length.
//
// Layout under the base url "http://<loopback>:<port>/", which is the server setting (ServerUrlManager.mServerBaseUrl):
//   config, themes, themes/similar, collections, backgrounds, background-behind, zippers, locks, sounds,
//   wallpapers, wallpapers/similar, profiles    the content API
//   api/notifications/user/   the notification API (NotificationConfig.BASE_URL): list, unread, status, status/all
//   storage/                  the files (the storage setting, StorageManager.mStorageBaseUrl)
//
// In a test: `val base = ContentServer.start(0); ContentServer.pointAppAt(base)`. From the command line:
// `mvn -q compile exec:java -Dexec.mainClass=server.ContentServer -Dexec.args=8080` (prints the base url and the
// -D settings that point a run of the app at it).
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.Executors
import packageapp.notification.NotificationConfig
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.config.StorageManager

object ContentServer {
    /** Items per page of every content list. */
    const val PAGE_SIZE = 10

    /** Notifications per page of the notification list. */
    const val NOTIFICATION_PAGE_SIZE = 20

    /** System property naming the folder with data/ and media/; default stubs/server under the working folder. */
    const val PROPERTY_DATA = "zipper.server.data"

    const val NOTIFICATION_PATH = "api/notifications/user/"
    const val STORAGE_PATH = "storage/"

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private var server: HttpServer? = null
    private var baseUrl: String = ""
    private lateinit var root: File

    /** Every request served, "METHOD /path?query", for tests to read. */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** The profiles uploaded, by itemId (the CDP request as sent). */
    val profiles: MutableMap<String, JsonObject> = Collections.synchronizedMap(linkedMapOf())

    /** Notification status per profile id: notificationId to 0 unseen, 1 seen, 2 deleted. */
    private val notificationStatus = mutableMapOf<String, MutableMap<Long, Int>>()

    /**
     * Starts the server on [port] (0 = a free port) on the loopback address and returns its base url,
     * ending in "/". A running server is kept and its base url returned.
     */
    @Synchronized
    fun start(port: Int = 0): String {
        if (server != null) return baseUrl
        root = dataRoot()
        requests.clear()
        profiles.clear()
        synchronized(notificationStatus) { notificationStatus.clear() }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "content-server").apply { isDaemon = true } }
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        baseUrl = "http://${http.address.hostString}:${http.address.port}/"
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        baseUrl = ""
    }

    fun serverUrl(base: String = baseUrl) = base

    fun storageUrl(base: String = baseUrl) = base + STORAGE_PATH

    fun notificationUrl(base: String = baseUrl) = serverUrl(base) + NOTIFICATION_PATH

    /**
     * Points the app at the server of [base]: the system properties the app reads its server and storage
     * from at start, and the current values of its settings, for a JVM where they are already loaded.
     */
    fun pointAppAt(base: String = baseUrl) {
        System.setProperty(ServerUrlManager.PROPERTY_SERVER, serverUrl(base))
        System.setProperty(StorageManager.PROPERTY_STORAGE, storageUrl(base))
        ServerUrlManager.mServerBaseUrl = serverUrl(base)
        StorageManager.mStorageBaseUrl = storageUrl(base)
        NotificationConfig.BASE_URL = notificationUrl(base)
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val base = start(args.firstOrNull()?.toInt() ?: 0)
        println("Content server: $base")
        println("Point the app at it with -D${ServerUrlManager.PROPERTY_SERVER}=${serverUrl(base)} -D${StorageManager.PROPERTY_STORAGE}=${storageUrl(base)}")
    }

    private fun dataRoot(): File {
        System.getProperty(PROPERTY_DATA)?.let { return File(it) }
        var dir: File? = File("").absoluteFile
        while (dir != null) {
            val candidate = File(dir, "stubs/server")
            if (File(candidate, "data").isDirectory) return candidate
            dir = dir.parentFile
        }
        throw IllegalStateException("stubs/server/data not found; set -D$PROPERTY_DATA")
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/")
        requests.add("${exchange.requestMethod} /$path" + (exchange.requestURI.rawQuery?.let { "?$it" } ?: ""))
        try {
            val query = parseQuery(exchange.requestURI.rawQuery)
            when {
                path.startsWith(STORAGE_PATH) -> sendFile(exchange, URLDecoder.decode(path.removePrefix(STORAGE_PATH), "UTF-8"))
                path.startsWith(NOTIFICATION_PATH) -> notifications(exchange, path.removePrefix(NOTIFICATION_PATH), query)
                else -> api(exchange, path, query)
            }
        } catch (e: Exception) {
            // Headers may be out already; then the client sees a cut response.
            runCatching { sendJson(exchange, 500, error(e.toString())) }
        } finally {
            exchange.close()
        }
    }

    private fun api(exchange: HttpExchange, path: String, query: Map<String, String>) {
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val hashtag = query["hashtag"]
        val body: JsonElement = when (path) {
            "config" -> JsonParser.parseString(withUrls(read("config.json").toString()))
            "themes" -> page(themes().filterBy("hashtag", hashtag), offset)
            "themes/similar" -> similar(themes(), query["id"])
            "collections" -> page(read("collections.json").asJsonObject.getAsJsonArray(query["type"] ?: "")?.toList().orEmpty(), 0, Int.MAX_VALUE)
            "backgrounds" -> page(list("backgrounds.json").filterBy("hashtag", hashtag), offset)
            "background-behind" -> page(list("background_behind.json"), offset)
            "zippers" -> page(list("rows.json"), offset)
            "locks" -> page(list("locks.json"), offset)
            "sounds" -> page(list("sounds.json"), offset)
            "wallpapers" -> page(list("wallpapers.json").filterBy("type", query["type"]).filterBy("hashtag", hashtag), offset)
            "wallpapers/similar" -> similar(list("wallpapers.json"), query["id"])
            "profiles" -> profile(exchange)
            else -> return sendJson(exchange, 404, error("no such api: $path"))
        }
        sendJson(exchange, 200, body)
    }

    /** A theme's parts are named by id in themes.json and served whole, as the theme item carries them. */
    private fun themes(): List<JsonObject> {
        val parts = mapOf(
            "background" to list("backgrounds.json"),
            "backgroundBehind" to list("background_behind.json"),
            "lock" to list("locks.json"),
            "sound" to list("sounds.json"),
            "zipper" to list("rows.json")
        )
        return list("themes.json").map { theme ->
            theme.deepCopy().apply {
                parts.forEach { (key, items) ->
                    val id = get(key)?.takeIf { it.isJsonPrimitive }?.asInt ?: return@forEach
                    add(key, items.firstOrNull { it.get("id").asInt == id })
                }
            }
        }
    }

    private fun List<JsonObject>.filterBy(key: String, value: String?): List<JsonObject> =
        if (value == null) this else filter { it.get(key)?.asString == value }

    private fun page(items: List<JsonElement>, offset: Int, size: Int = PAGE_SIZE): JsonObject {
        val from = offset.coerceIn(0, items.size)
        val to = if (offset < 0) from else minOf(items.size.toLong(), from.toLong() + size).toInt()
        return envelope(items.subList(from, to), to < items.size)
    }

    /** The other items of the same hashtag, then the rest, one page. */
    private fun similar(items: List<JsonObject>, id: String?): JsonObject {
        val item = items.firstOrNull { it.get("id").asString == id }
        val others = items.filter { it !== item }
        val sameTag = others.filter { item != null && it.get("hashtag")?.asString == item.get("hashtag")?.asString }
        return envelope((sameTag + (others - sameTag.toSet())).take(PAGE_SIZE), false)
    }

    private fun envelope(items: List<JsonElement>, hasNext: Boolean) = JsonObject().apply {
        addProperty("statusCode", 200)
        addProperty("message", "ok")
        addProperty("hasNext", hasNext)
        add("data", JsonArray().apply { items.forEach { add(it) } })
    }

    /** Keeps the profile and answers with it as the profile service would: its fields plus the ids. */
    private fun profile(exchange: HttpExchange): JsonObject {
        val request = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
        val itemId = request.get("itemId")?.asString ?: ""
        profiles[itemId] = request
        val properties = request.getAsJsonObject("properties") ?: JsonObject()
        val data = JsonObject()
        properties.entrySet().forEach { (key, value) -> if (value.isJsonPrimitive && !value.asJsonPrimitive.isBoolean) data.add(key, value) }
        data.addProperty("id", itemId)
        data.addProperty("profileId", itemId)
        // The merged ("cm") fields of a profile seen once are its own.
        CM_FIELDS.forEach { (cm, own) -> data.add(cm, properties.get(own)) }
        return JsonObject().apply {
            addProperty("message", "ok")
            addProperty("status", 200)
            add("data", data)
        }
    }

    private val CM_FIELDS = listOf(
        "cmDisplayName" to "displayName", "cmEmails" to "email", "cmMobileIds" to "mobileId",
        "cmPackageNames" to "packageName", "cmAgeRange" to "ageRange", "cmCountry" to "country",
        "cmLanguage" to "language", "cmCity" to "city", "cmGender" to "gender"
    )

    private fun notifications(exchange: HttpExchange, path: String, query: Map<String, String>) {
        val body = if (exchange.requestMethod == "POST") {
            JsonParser.parseString(exchange.requestBody.reader().readText().ifEmpty { "{}" }).asJsonObject
        } else JsonObject()
        val response = synchronized(notificationStatus) {
            when (path) {
                "list" -> {
                    val profileId = body.getAsJsonArray("profileIds")?.firstOrNull()?.asString ?: ""
                    val before = body.get("timeStamp")?.asLong ?: 0L
                    val items = notificationsOf(profileId)
                        .filter { before == 0L || it.first.get("timeStamp").asLong < before }
                        .take(NOTIFICATION_PAGE_SIZE)
                        .map { (item, status) -> item.apply { addProperty("status", STATUS_NAMES[status]) } }
                    JsonObject().apply { add("data", JsonArray().apply { items.forEach { add(it) } }) }
                }
                "unread" -> {
                    val unread = notificationsOf(query["profileId"] ?: "").count { it.second == 0 }
                    JsonObject().apply { add("data", JsonObject().apply { addProperty("totalUnread", unread) }) }
                }
                "status" -> {
                    val statuses = statusOf(body.get("profileId")?.asString ?: "")
                    val id = body.get("notificationId")?.asLong
                    val status = body.get("status")?.asInt ?: -1
                    val known = id != null && id in statuses && status in STATUS_NAMES.indices
                    if (known) statuses[id!!] = status
                    result(if (known) 0 else 1)
                }
                "status/all" -> {
                    val statuses = statusOf(body.get("profileId")?.asString ?: "")
                    val status = body.get("status")?.asInt ?: -1
                    val known = status in STATUS_NAMES.indices
                    if (known) statuses.keys.forEach { id -> if (statuses[id] != 2) statuses[id] = status }
                    result(if (known) 0 else 1)
                }
                else -> return sendJson(exchange, 404, error("no such api: $path"))
            }
        }
        sendJson(exchange, 200, response)
    }

    private val STATUS_NAMES = listOf("unseen", "seen", "delete")

    private fun result(err: Int) = JsonObject().apply { addProperty("err", err) }

    /** The profile's notifications that are not deleted, newest first, with their status. */
    private fun notificationsOf(profileId: String): List<Pair<JsonObject, Int>> {
        val statuses = statusOf(profileId)
        return list("notifications.json")
            .map { JsonParser.parseString(withUrls(it.toString())).asJsonObject }
            .map { it to (statuses[notificationId(it)] ?: 0) }
            .filter { it.second != 2 }
            .sortedByDescending { it.first.get("timeStamp").asLong }
    }

    private fun statusOf(profileId: String): MutableMap<Long, Int> = notificationStatus.getOrPut(profileId) {
        list("notifications.json").associateTo(mutableMapOf()) {
            notificationId(it) to STATUS_NAMES.indexOf(it.get("status")?.asString).coerceAtLeast(0)
        }
    }

    private fun notificationId(item: JsonObject): Long = item.getAsJsonObject("context").get("notificationId").asLong

    /** "{server}" and "{storage}" in the data stand for this server's urls. */
    private fun withUrls(json: String) = json.replace("{server}", serverUrl()).replace("{storage}", storageUrl())

    private fun read(name: String): JsonElement = File(root, "data/$name").reader().use { JsonParser.parseReader(it) }

    private fun list(name: String): List<JsonObject> = read(name).asJsonArray.map { it.asJsonObject }

    private fun error(message: String) = JsonObject().apply {
        addProperty("statusCode", 0)
        addProperty("message", message)
    }

    private fun sendJson(exchange: HttpExchange, code: Int, body: JsonElement) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun sendFile(exchange: HttpExchange, path: String) {
        val media = File(root, "media").canonicalFile
        val file = File(media, path).canonicalFile
        if (!file.isFile || !file.path.startsWith(media.path + File.separator)) {
            return sendJson(exchange, 404, error("no such file: $path"))
        }
        exchange.responseHeaders.set("Content-Type", contentType(file))
        exchange.sendResponseHeaders(200, file.length())
        file.inputStream().use { it.copyTo(exchange.responseBody) }
    }

    private fun contentType(file: File): String = when (file.extension.lowercase()) {
        "png", "" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "wav" -> "audio/wav"
        "mp4" -> "video/mp4"
        "zip" -> "application/zip"
        "json" -> "application/json"
        else -> "application/octet-stream"
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        val key = URLDecoder.decode(it.substringBefore("="), "UTF-8")
        key to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
    }
}
