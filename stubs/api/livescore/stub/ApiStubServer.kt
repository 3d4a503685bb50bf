/*
 * Stand-in for the remote live-score API server, which can't be had here. Used by the tests and
 * the start command. It answers the form POSTs of the app's Retrofit services (home.php,
 * match.php, news.php, video.php, live_score.php, notifications.php, app_ad.php) from the data set
 * in data.json, and also serves the player pages that Utils.getLinkLive scrapes plus tiny HLS
 * playlists. It listens on 127.0.0.1 only.
 */
package livescore.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ApiStubServer {

    /**
     * The loaded data set. Replies are computed from it on every request, so a test can change it
     * (e.g. app_info.version_code) between calls; do that inside synchronized(data).
     */
    val data: JsonObject = ApiStubServer::class.java.getResourceAsStream("/livescore/stub/data.json")
            .let { requireNotNull(it) { "/livescore/stub/data.json is not on the class path" } }
            .use { JsonParser.parseReader(InputStreamReader(it, Charsets.UTF_8)).asJsonObject }

    /**
     * While true every request fails with HTTP 503, as a server that is down.
     */
    @Volatile
    var failing = false

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var base = ""

    private class HttpError(val code: Int, message: String) : Exception(message)

    private class Reply(val body: String, val contentType: String = "application/json; charset=utf-8")

    /**
     * Binds 127.0.0.1 on a free port and returns the base URL, e.g. "http://127.0.0.1:41234/".
     */
    @Synchronized
    fun start(): String {
        if (server != null) return base
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        val pool = Executors.newCachedThreadPool()
        httpServer.createContext("/") { handle(it) }
        httpServer.executor = pool
        httpServer.start()
        server = httpServer
        executor = pool
        base = "http://127.0.0.1:${httpServer.address.port}/"
        return base
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun handle(exchange: HttpExchange) {
        var code = 200
        val reply = try {
            if (failing) throw HttpError(503, "service unavailable")
            val form = readForm(exchange)
            val path = exchange.requestURI.path.trimStart('/')
            synchronized(data) { route(exchange.requestMethod, path, form) }
        } catch (e: HttpError) {
            code = e.code
            Reply("${e.message}\n", "text/plain; charset=utf-8")
        } catch (e: Exception) {
            code = 500
            Reply("internal error: $e\n", "text/plain; charset=utf-8")
        }
        val bytes = reply.body.replace("{base}", base).replace("{host}", base.removePrefix("http://").trimEnd('/'))
                .toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /**
     * The query string and the url-encoded body, the body winning on a repeated name.
     */
    private fun readForm(exchange: HttpExchange): Map<String, String> {
        val body = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        return ((exchange.requestURI.rawQuery ?: "") + "&" + body).split("&")
                .filter { it.isNotEmpty() }
                .map { it.split("=", limit = 2) }
                .associate { decode(it[0]) to decode(it.getOrElse(1) { "" }) }
    }

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")

    private fun route(verb: String, path: String, form: Map<String, String>): Reply {
        if (verb == "GET") return routeGet(path)
        if (verb != "POST") throw HttpError(405, "method not allowed: $verb")
        val method = form["method"] ?: ""
        fun unknown(): Nothing = throw HttpError(400, "unknown method '$method' for $path")
        val result: Any = when (path) {
            "home.php" -> obj("top_match_today" to liveMatches().map { match(it) },
                    "top_news" to newest("news").take(5).map { news(it) },
                    "top_videos" to newest("videos").take(4).map { video(it) },
                    "list_match_today" to todayMatches().take(PAGE).map { match(it) })
            "match.php" -> when (method) {
                "GET_LIST_MATCH" -> page(sortedMatches(), form).map { match(it) }
                "GET_LIST_MATCH_TODAY" -> page(todayMatches(), form).map { match(it) }
                "GET_MATCHES_LIVE" -> {
                    val id = find("matches", form, "match_id").get("id").asInt
                    liveMatches().filter { int(it, "id") != id }.map { match(it) }
                }
                "GET_MATCH_LINK" -> {
                    val id = find("matches", form, "match_id").get("id").asInt
                    list("links").filter { int(it, "match_id") == id }.map { link(it) }
                }
                "GET_MATCH_JUDGE" -> find("matches", form, "match_id").let {
                    val judge = str(it, "judge")
                    message(if (judge.isBlank()) 0 else 1, if (judge.isBlank()) "no judge yet" else "ok", judge)
                }
                "INCREASE_VIEW_MATCH" -> increaseView(find("matches", form, "match_id"))
                else -> unknown()
            }
            "news.php" -> when (method) {
                "GET_NEWS_HOME" -> obj("list_news_hot" to list("news").sortedByDescending { int(it, "view") }.take(3).map { news(it) },
                        "list_news" to newest("news").take(PAGE).map { news(it) })
                "GET_LIST_NEWS" -> page(newest("news"), form).map { news(it) }
                "GET_LIST_NEWS_RELATION" -> {
                    val one = find("news", form, "news_id")
                    newest("news").filter { it !== one && int(it, "category_id") == int(one, "category_id") }
                            .take(6).map { news(it) }
                }
                "GET_NEWS_CONTENT" -> message(1, "ok", str(find("news", form, "news_id"), "content"))
                "INCREASE_VIEW_NEWS" -> increaseView(find("news", form, "news_id"))
                else -> unknown()
            }
            "video.php" -> when (method) {
                "GET_LIST_VIDEO" -> page(newest("videos"), form).map { video(it) }
                "GET_LIST_VIDEO_RELATION" -> {
                    val one = find("videos", form, "video_id")
                    newest("videos").filter { it !== one && int(it, "tournament_id") == int(one, "tournament_id") }
                            .take(6).map { video(it) }
                }
                "INCREASE_VIEW_VIDEO" -> increaseView(find("videos", form, "video_id"))
                else -> unknown()
            }
            "live_score.php" -> if (method == "GET_LIST_SCORE") liveMatches().map {
                obj("match_id" to int(it, "id"), "goal_home" to int(it, "goal_home"),
                        "goal_away" to int(it, "goal_away"), "time_game" to str(it, "time_game"))
            } else unknown()
            "notifications.php" -> when (method) {
                "GET_NOTIFICATION_NEWS" -> newest("news").firstOrNull()?.let { news(it) } ?: throw HttpError(404, "no news")
                "GET_NOTIFICATION_MATCH" -> liveMatches().firstOrNull()?.let { match(it) } ?: throw HttpError(404, "no live match")
                else -> unknown()
            }
            "app_ad.php" -> when (method) {
                "CHECK_UPDATE" -> {
                    val sent = form["version_code"]?.trim()?.toIntOrNull() ?: throw HttpError(400, "missing or invalid version_code")
                    val info = data.getAsJsonObject("app_info").deepCopy()
                    if (int(info, "version_code") <= sent) {
                        info.addProperty("version_code", sent)
                        info.addProperty("must_update", false)
                    }
                    info
                }
                "GET_APP_BONUS" -> data.getAsJsonObject("bonus_app")
                else -> unknown()
            }
            else -> throw HttpError(404, "no such API: $path")
        }
        return Reply(gson.toJson(gson.toJsonTree(result)))
    }

    /**
     * page/<linkId>.html is the player page of a non-direct link; any *.m3u8 is a tiny playlist.
     */
    private fun routeGet(path: String): Reply {
        val pageId = Regex("page/(\\d+)\\.html").matchEntire(path)?.groupValues?.get(1)?.toInt()
        if (pageId != null) {
            val page = list("links").firstOrNull { int(it, "id") == pageId && it.has("page") }
                    ?: throw HttpError(404, "no such page: $path")
            return Reply(str(page, "page"), "text/html; charset=utf-8")
        }
        if (path.endsWith(".m3u8")) {
            return Reply("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-ENDLIST\n",
                    "application/vnd.apple.mpegurl")
        }
        throw HttpError(404, "not found: $path")
    }

    private fun list(key: String): List<JsonObject> = data.getAsJsonArray(key).map { it.asJsonObject }

    private fun int(o: JsonObject, key: String): Int = o.get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0

    private fun str(o: JsonObject, key: String): String = o.get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

    private fun bool(o: JsonObject, key: String, default: Boolean = false): Boolean =
            o.get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: default

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        pairs.forEach { (key, value) -> add(key, if (value is JsonElement) value else gson.toJsonTree(value)) }
    }

    private fun byId(key: String, id: Int): JsonObject =
            list(key).firstOrNull { int(it, "id") == id } ?: throw HttpError(404, "unknown id $id in $key")

    /**
     * The item of data[key] whose id is the form field idField; 400 if missing, 404 if unknown.
     */
    private fun find(key: String, form: Map<String, String>, idField: String): JsonObject =
            byId(key, form[idField]?.trim()?.toIntOrNull() ?: throw HttpError(400, "missing or invalid $idField"))

    private fun page(items: List<JsonObject>, form: Map<String, String>): List<JsonObject> {
        val index = (form["index"] ?: "0").trim().toIntOrNull()?.takeIf { it >= 0 }
                ?: throw HttpError(400, "invalid index")
        return items.drop(index).take(PAGE)
    }

    private fun sortedMatches() = list("matches").sortedWith(compareBy(
            { int(it, "day_offset") }, { int(it, "hour") }, { int(it, "minute") }, { int(it, "id") }))

    private fun todayMatches() = sortedMatches().filter { int(it, "day_offset") == 0 }

    private fun liveMatches() = sortedMatches().filter { bool(it, "is_live") }

    private fun newest(key: String) = list(key).sortedWith(compareBy({ int(it, "minutes_ago") }, { -int(it, "id") }))

    private fun epochSeconds(o: JsonObject) = System.currentTimeMillis() / 1000 - int(o, "minutes_ago") * 60L

    private fun increaseView(o: JsonObject): JsonObject {
        o.addProperty("view", int(o, "view") + 1)
        return message(1, "ok", int(o, "view").toString())
    }

    private fun message(success: Int, text: String, body: String) = obj("success" to success, "message" to text, "data" to body)

    private fun match(m: JsonObject): JsonObject {
        val tournament = byId("tournaments", int(m, "tournament_id")).deepCopy()
        val season = tournament.remove("season") as? JsonObject ?: JsonObject()
        season.add("tournament", tournament)
        val date = LocalDate.now().plusDays(int(m, "day_offset").toLong())
        return obj("id" to int(m, "id"), "season" to season,
                "date" to obj("day" to date.dayOfMonth, "month" to date.monthValue, "year" to date.year),
                "club_home" to byId("teams", int(m, "home_id")), "club_away" to byId("teams", int(m, "away_id")),
                "goal_home" to int(m, "goal_home"), "goal_away" to int(m, "goal_away"),
                "hour" to int(m, "hour"), "minute" to int(m, "minute"),
                "is_live" to bool(m, "is_live"), "is_finished" to bool(m, "is_finished"),
                "is_open_site" to bool(m, "is_open_site", true), "view" to int(m, "view"),
                "judge" to str(m, "judge"), "level" to int(m, "level"), "is_judge" to bool(m, "is_judge"),
                "is_force_judge" to bool(m, "is_force_judge"), "time_game" to str(m, "time_game"),
                "is_license" to bool(m, "is_license"))
    }

    private fun link(l: JsonObject) = obj("id" to int(l, "id"), "match_id" to int(l, "match_id"),
            "name" to str(l, "name"), "link" to str(l, "link"), "is_direct" to bool(l, "is_direct"),
            "is_open_web" to bool(l, "is_open_web"), "text_get" to str(l, "text_get"),
            "char_split" to str(l, "char_split"), "char_replace" to str(l, "char_replace"),
            "char_with_replace" to str(l, "char_with_replace"))

    /**
     * List form of a news item: the content is left out, the app asks GET_NEWS_CONTENT for it.
     */
    private fun news(n: JsonObject) = obj("id" to int(n, "id"),
            "news_category" to byId("news_categories", int(n, "category_id")),
            "title" to str(n, "title"), "alias" to str(n, "alias"), "image" to str(n, "image"),
            "desc" to str(n, "desc"), "keywords" to str(n, "keywords"), "date" to epochSeconds(n),
            "view" to int(n, "view"), "number_comment" to int(n, "number_comment"))

    private fun video(v: JsonObject) = obj("id" to int(v, "id"), "title" to str(v, "title"),
            "alias" to str(v, "alias"), "image" to str(v, "image"), "link" to str(v, "link"),
            "date" to epochSeconds(v), "view" to int(v, "view"))

    companion object {
        /**
         * Page size of every list, the app's Utils.NUMBER_LOAD_ITEM.
         */
        const val PAGE = 15
    }
}
