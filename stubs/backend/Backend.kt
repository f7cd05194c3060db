// Stand-in for the app's backend servers: the GraphQL API (/graphql, /accounts/<id>/graphql), the
// REST API of the older activities, login (auth-type lookup, password and SSO login, token
// refresh), chart data (CDS), synthetics, mdapi, hurl, feedback and insights.
// A plain HTTP/1.1 server on 127.0.0.1 (a few lines over a ServerSocket: OkHttp's MockWebServer 4
// extends a JUnit class that the main build does not have) that answers every request from the
// files of a data folder. The app reaches it through its host setting, the system property
// app.backend (e.g. http://127.0.0.1:8080; read by Host.BACKEND in the app's network code).
//
// Data folder:
//   login.json   the one user the login answers accept, and the tokens they hand out:
//                {"email": "...", "password": "...", "sso_code": "...", "authentication_type": "password",
//                 "tokens": {"access_token": "...", "refresh_token": "...", "id_token": "...", "expires_in": 86400}}
//                (password login needs "password", SSO login "sso_code", and "scheme" (the app's
//                 callback scheme) when the SSO page is not given one; the token answer is "tokens"
//                 plus created_at and expires_at, in seconds, when the file does not give them)
//   graphql/<Operation>.json   the answer to a GraphQL request; <Operation> is the body's
//                operationName, else the name in "query Name(" / "mutation Name", else (unnamed)
//                its first fields, nested, without arguments, e.g. actor.account.nrql.results.
//   rest/<path>.json   the answer to any other request, by URL path (a ".json" ending of the path
//                is dropped first): GET /api/v1/accounts/1/apps.json -> rest/api/v1/accounts/1/apps.json
//   Variants: <name>@<condition>[@<condition>...].json is chosen over <name>.json when all its
//                conditions hold (the one with the most conditions wins). A condition is key=value
//                (equal), key~part (contains, any case) or a method (GET, POST, ...). Keys are the
//                request's GraphQL variables, or for REST its query parameters and JSON/form body
//                fields (a JSON array body: its elements by index, 0.nrql); nested values by dotted keys (filter.id, ids.0). GraphQL adds "_query" (the
//                query text, whitespace collapsed) and, for /accounts/<id>/graphql, "_account" (<id>):
//                graphql/actor.account.nrql.results@_query~FROM Transaction.json
//   stream/<Operation>.json   (Ask AI's live answers) a JSON array: after answering a GraphQL request
//                whose operation has such a file (variants as above), the server sends each element,
//                as JSON text, in one text frame to the WebSocket opened on it last (any path; a GET
//                with "Upgrade: websocket", as the app opens the socket URL its data file names).
//   Login paths answered from login.json: POST /api/v1/tokens (password, or auth_code = sso_code
//   checked against the PKCE challenge the SSO page got), POST /api/v1/tokens/refresh,
//   GET /api/v1/users/authentication_type, POST /api/v1/authorization_codes, and the SSO web page
//   GET /login, which sends the user back to <scheme>://auth/<sso_code>.
// A request with no file gets a 404 and a console line naming the file looked for; a refused login
// gets a 401/403/404 and a console line.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

class Backend(private val dir: File) {
    /** An answer: status, JSON body, and for a redirect its target. */
    class Answer(val code: Int, val body: String, val location: String? = null, val frames: List<String>? = null)

    private var socket: ServerSocket? = null
    private val challenges = ConcurrentHashMap<String, String>() // sso code -> PKCE code_challenge
    private val sockets = java.util.concurrent.CopyOnWriteArrayList<OutputStream>() // open WebSockets

    /**
     * Listens on 127.0.0.1 (daemon threads), on the port of app.backend when that is set, else on a
     * free port, sets app.backend to this server and returns its address.
     */
    fun start(): String {
        val server = ServerSocket(System.getProperty(PROPERTY)?.toHttpUrl()?.port ?: 0, 50, InetAddress.getByName("127.0.0.1"))
        socket = server
        thread(isDaemon = true, name = "backend") {
            while (!server.isClosed) {
                val client = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true, name = "backend-connection") { client.use { try { serve(it) } catch (e: java.io.IOException) { Unit } } }
            }
        }
        return "http://127.0.0.1:${server.localPort}".also { System.setProperty(PROPERTY, it) }
    }

    fun stop() = socket?.close()

    /** HTTP/1.1 with keep-alive: reads each request (Content-Length or chunked body) and writes its answer. */
    private fun serve(client: Socket) {
        val input = client.getInputStream().buffered()
        val output = client.getOutputStream()
        while (true) {
            val requestLine = readLine(input)?.takeIf { it.isNotEmpty() } ?: return
            val (method, target) = requestLine.split(' ').let { it[0] to it.getOrElse(1) { "/" } }
            val headers = generateSequence { readLine(input)?.takeIf { it.isNotEmpty() } }
                .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            val body = if (headers["transfer-encoding"]?.contains("chunked") == true) chunked(input)
                else input.readNBytes(headers["content-length"]?.toIntOrNull() ?: 0)
            if (headers["upgrade"].equals("websocket", ignoreCase = true)) return webSocket(input, output, headers["sec-websocket-key"].orEmpty())
            val answer = try {
                dispatch(method, "http://127.0.0.1:${client.localPort}$target".toHttpUrl(), body.toString(Charsets.UTF_8))
            } catch (e: Exception) {
                refuse(500, "$method $target", e.toString())
            }
            val bytes = answer.body.toByteArray()
            val head = "HTTP/1.1 ${answer.code} ${if (answer.code < 400) "OK" else "Error"}\r\nContent-Type: application/json\r\n" +
                "Content-Length: ${bytes.size}\r\n" + (answer.location?.let { "Location: $it\r\n" } ?: "") + "\r\n"
            output.write(head.toByteArray())
            output.write(bytes)
            output.flush()
            answer.frames?.let { frames -> thread(isDaemon = true, name = "backend-stream") { Thread.sleep(500); frames.forEach { f -> sockets.lastOrNull()?.let { send(it, f) } } } }
        }
    }

    /** A WebSocket (RFC 6455): the handshake, then it stays open for the stream/ frames until the client closes it. */
    private fun webSocket(input: InputStream, output: OutputStream, key: String) {
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        output.flush()
        sockets += output
        try {
            while (true) { // the client's frames (masked) are read and dropped; a ping is answered with a pong, a close frame is answered and ends it
                val b0 = input.read()
                val b1 = input.read()
                if (b0 < 0 || b1 < 0) break
                val size = when (val n = b1 and 0x7f) {
                    126 -> (input.read() shl 8) or input.read()
                    127 -> (0 until 8).fold(0L) { a, _ -> (a shl 8) or input.read().toLong() }.toInt()
                    else -> n
                }
                val frame = input.readNBytes(size + if (b1 and 0x80 != 0) 4 else 0)
                if (b0 and 0x0f == 9) { // the pong carries the ping's (unmasked) data, as RFC 6455 asks; OkHttp fails a socket whose pings go unanswered
                    val data = if (b1 and 0x80 != 0) ByteArray(size) { (frame[it + 4].toInt() xor frame[it % 4].toInt()).toByte() } else frame
                    synchronized(output) { output.write(byteArrayOf(0x8A.toByte(), data.size.toByte()) + data); output.flush() }
                }
                if (b0 and 0x0f == 8) { synchronized(output) { output.write(byteArrayOf(0x88.toByte(), 0)); output.flush() }; break }
            }
        } finally {
            sockets -= output
        }
    }

    /** One unmasked text frame. */
    private fun send(output: OutputStream, text: String) {
        val bytes = text.toByteArray()
        val head = when {
            bytes.size < 126 -> byteArrayOf(0x81.toByte(), bytes.size.toByte())
            bytes.size < 65536 -> byteArrayOf(0x81.toByte(), 126, (bytes.size shr 8).toByte(), bytes.size.toByte())
            else -> byteArrayOf(0x81.toByte(), 127, 0, 0, 0, 0) + (24 downTo 0 step 8).map { (bytes.size shr it).toByte() }
        }
        try {
            synchronized(output) { output.write(head); output.write(bytes); output.flush() }
        } catch (e: java.io.IOException) {
            sockets -= output
        }
    }

    /** The answer to one request; [url] carries its path and query, [text] its body. */
    fun dispatch(method: String, url: HttpUrl, text: String): Answer {
        val body = fields(text)
        val path = url.encodedPath.trimEnd('/')
        val what = "$method ${url.encodedPath}"
        return when {
            path == "/api/v1/tokens" && method == "POST" -> login(body, what)
            path == "/api/v1/tokens/refresh" && method == "POST" -> refresh(body, what)
            path == "/api/v1/users/authentication_type" -> authType(url, what)
            path == "/api/v1/authorization_codes" && method == "POST" ->
                withUser(what) { u -> if (same(body.str("email"), u.str("email"))) json(200, JsonObject()) else refuse(404, what, "unknown email") }
            path == "/login" -> ssoPage(url, what)
            path.endsWith("/graphql") -> graphql(path, body, what)
            else -> rest(method, url, body, what)
        }
    }

    private fun graphql(path: String, body: JsonObject, what: String): Answer {
        val query = body.str("query").orEmpty().trim().split(SPACE).joinToString(" ")
        val op = body.str("operationName") ?: OPERATION.find(query)?.groupValues?.get(1) ?: firstPath(query)
        val vars = mutableMapOf("_query" to query)
        val variables = body.get("variables")
        flatten(if (variables?.isJsonPrimitive == true) parse(variables.asString) else variables, "", vars)
        ACCOUNT.find(path)?.let { vars["_account"] = it.groupValues[1] }
        asked += op to vars.toMap()
        val answer = answer(File(dir, "graphql"), op, vars, "POST", "$what $op (query: ${query.take(80)})")
        val frames = pick(File(dir, "stream"), op, vars, "POST")?.let { (parse(it.readText()) as? com.google.gson.JsonArray)?.map(JsonElement::toString) }
        return if (frames == null || answer.code != 200) answer else Answer(answer.code, answer.body, answer.location, frames)
    }

    private fun rest(method: String, url: HttpUrl, body: JsonObject, what: String): Answer {
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        if (segments.any { it == ".." || it == "." || '/' in it }) return refuse(404, what, "bad path")
        val vars = mutableMapOf<String, String>()
        flatten(body, "", vars)
        url.queryParameterNames.forEach { vars[it] = url.queryParameter(it).orEmpty() }
        val folder = (listOf("rest") + segments.dropLast(1)).fold(dir) { f, s -> File(f, s) }
        return answer(folder, (segments.lastOrNull() ?: "index").removeSuffix(".json"), vars, method, what)
    }

    /** <folder>/<name>.json or its best variant <name>@<condition>...json (see the top of this file). */
    private fun answer(folder: File, name: String, vars: Map<String, String>, method: String, what: String): Answer {
        val file = pick(folder, name, vars, method)
            ?: return refuse(404, what, "no file ${File(folder, "$name.json").relativeTo(dir)}")
        return Answer(200, file.readText())
    }

    private fun pick(folder: File, name: String, vars: Map<String, String>, method: String): File? =
        folder.listFiles().orEmpty()
            .filter { it.isFile && (it.name == "$name.json" || it.name.startsWith("$name@") && it.name.endsWith(".json")) }
            .map { it to it.name.removeSuffix(".json").removePrefix(name).split(CONDITION).filter(String::isNotEmpty) }
            .filter { (_, conditions) -> conditions.all { holds(it, vars, method) } }
            .maxByOrNull { it.second.size }?.first

    private fun holds(condition: String, vars: Map<String, String>, method: String): Boolean {
        val i = condition.indexOfFirst { it == '=' || it == '~' }
        if (i < 0) return condition.equals(method, ignoreCase = true)
        val value = vars[condition.substring(0, i)] ?: return false
        val wanted = condition.substring(i + 1)
        return if (condition[i] == '=') value == wanted else value.contains(wanted, ignoreCase = true)
    }

    private fun login(body: JsonObject, what: String) = withUser(what) { u ->
        val code = body.str("auth_code")
        val ok = if (!code.isNullOrEmpty()) {
            code == u.str("sso_code") && (body.str("email") == null || same(body.str("email"), u.str("email"))) &&
                verifierMatches(challenges[code], body.str("code_verifier"))
        } else {
            same(body.str("email"), u.str("email")) && u.str("password") != null && body.str("password") == u.str("password")
        }
        if (ok) tokens(u) else refuse(401, what, "wrong email, password or code")
    }

    private fun refresh(body: JsonObject, what: String) = withUser(what) { u ->
        val token = u.getAsJsonObject("tokens")?.str("refresh_token")
        if (token != null && body.str("refresh_token") == token) tokens(u) else refuse(401, what, "unknown refresh token")
    }

    private fun authType(url: HttpUrl, what: String) = withUser(what) { u ->
        val email = url.queryParameter("email")
        if (!same(email, u.str("email"))) return@withUser refuse(404, what, "unknown email $email")
        json(200, JsonObject().apply {
            addProperty("email", email)
            addProperty("authentication_type", u.str("authentication_type") ?: if (u.has("password")) "password" else "saml")
            if (u.has("sso_code")) addProperty("saml_auth_url", url.resolve("/login")!!.newBuilder().addQueryParameter("login[email]", email).build().toString())
        })
    }

    /** The SSO web page: sends the user (when it names one, it must be the data folder's) back to the app with the code. */
    private fun ssoPage(url: HttpUrl, what: String) = withUser(what) { u ->
        val code = u.str("sso_code")
        val scheme = url.queryParameter("scheme") ?: u.str("scheme")
        val email = url.queryParameter("login[email]")
        if (code == null || scheme == null || (email != null && !same(email, u.str("email")))) {
            return@withUser refuse(403, what, "no SSO for ${email ?: "this user"} (or no scheme)")
        }
        url.queryParameter("code_challenge")?.let { challenges[code] = it } ?: challenges.remove(code) // each sign-in page has its own
        Answer(302, "", "$scheme://auth/${URLEncoder.encode(code, "UTF-8")}")
    }

    private fun tokens(user: JsonObject): Answer {
        val tokens = user.getAsJsonObject("tokens")?.deepCopy() ?: JsonObject()
        val now = System.currentTimeMillis() / 1000
        if (!tokens.has("created_at")) tokens.addProperty("created_at", now)
        if (!tokens.has("expires_at") && tokens.has("expires_in")) tokens.addProperty("expires_at", now + tokens.get("expires_in").asLong)
        return json(200, tokens)
    }

    private fun withUser(what: String, answer: (JsonObject) -> Answer): Answer {
        val file = File(dir, "login.json")
        return if (file.isFile) answer(parse(file.readText()) as? JsonObject ?: JsonObject()) else refuse(404, what, "no file login.json")
    }

    private fun refuse(code: Int, what: String, why: String): Answer {
        println("[backend] $code $what: $why")
        return json(code, JsonObject().apply { addProperty("error", why) })
    }

    private fun json(code: Int, body: JsonElement) = Answer(code, body.toString())

    companion object {
        const val PROPERTY = "app.backend"
        /** Each GraphQL request's operation and variables (flattened, as the variants read them), in order. */
        val asked = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Map<String, String>>>()
        private val OPERATION = Regex("^\\s*(?:query|mutation|subscription)\\s+([A-Za-z_][A-Za-z0-9_]*)")
        private val ACCOUNT = Regex("/accounts/([^/]+)/graphql$")
        private val CONDITION = Regex("@(?=[A-Za-z_0-9][\\w.]*[=~]|[A-Z]+(?:@|$))") // a key may start with a digit: 0.nrql
        private val SPACE = Regex("\\s+")

        private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

        private fun same(a: String?, b: String?) = a != null && b != null && a.equals(b, ignoreCase = true)

        private fun parse(text: String): JsonElement? = try { JsonParser.parseString(text) } catch (e: Exception) { null }

        /** A JSON object body as is; a form body (a=1&b=2) as an object of strings. */
        private fun fields(body: String): JsonObject = parse(body) as? JsonObject
            ?: (parse(body) as? com.google.gson.JsonArray)?.let { a -> JsonObject().also { o -> a.forEachIndexed { i, v -> o.add("$i", v) } } }
            ?: JsonObject().also { o ->
            if ('=' in body) body.split('&').map { it.split('=', limit = 2) }.forEach {
                o.addProperty(URLDecoder.decode(it[0], "UTF-8"), URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8"))
            }
        }

        private fun flatten(e: JsonElement?, prefix: String, out: MutableMap<String, String>) {
            val key = { k: String -> if (prefix.isEmpty()) k else "$prefix.$k" }
            when {
                e == null || e.isJsonNull -> Unit
                e.isJsonObject -> e.asJsonObject.entrySet().forEach { (k, v) -> flatten(v, key(k), out) }
                e.isJsonArray -> e.asJsonArray.forEachIndexed { i, v -> flatten(v, key("$i"), out) }
                else -> out[prefix] = e.asString
            }
        }

        /** PKCE: the verifier matches when its SHA-256 (base64url, unpadded) or itself is the challenge; no challenge, no check. */
        private fun verifierMatches(challenge: String?, verifier: String?): Boolean {
            if (challenge == null || verifier == null) return true
            val s256 = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
            val normal = challenge.trimEnd('=').replace('+', '-').replace('/', '_')
            return normal == s256 || challenge == verifier
        }

        /** One header line (CRLF or LF ended), or null at the end of the stream. */
        private fun readLine(input: InputStream): String? {
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c < 0) return if (line.isEmpty()) null else line.toString()
                if (c == '\n'.code) return line.toString().trimEnd('\r')
                line.append(c.toChar())
            }
        }

        private fun chunked(input: InputStream): ByteArray {
            val out = java.io.ByteArrayOutputStream()
            while (true) {
                val size = readLine(input)?.substringBefore(';')?.trim()?.toIntOrNull(16) ?: 0
                if (size == 0) break
                out.write(input.readNBytes(size))
                readLine(input)
            }
            while (!readLine(input).isNullOrEmpty()) Unit // trailers
            return out.toByteArray()
        }

        /** The name of an unnamed operation: its first fields, nested, without arguments: "actor.account.nrql.results". */
        private fun firstPath(query: String): String {
            var text = query.replace(Regex("\"\"\"[\\s\\S]*?\"\"\"|\"(?:\\\\.|[^\"\\\\])*\""), "")
            while (true) text = text.replace(Regex("\\([^()]*\\)"), "").takeIf { it != text } ?: break
            val path = mutableListOf<String>()
            var rest = text.substringAfter('{', "")
            while (true) {
                val field = Regex("^\\s*(?:\\w+\\s*:\\s*)?(\\w+)\\s*(\\{)?").find(rest) ?: break
                path += field.groupValues[1]
                if (field.groupValues[2].isEmpty()) break
                rest = rest.substring(field.range.last + 1)
            }
            return path.joinToString(".").ifEmpty { "anonymous" }
        }
    }
}

/** Serves a data folder until stopped: backend.BackendKt <data folder> (port from -Dapp.backend, else a free one). */
fun main(args: Array<String>) {
    val folder = File(args.firstOrNull() ?: error("usage: backend.BackendKt <data folder>"))
    println("[backend] serving $folder at ${Backend(folder).start()}")
    Thread.currentThread().join()
}
