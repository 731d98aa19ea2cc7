/*
 * An OkHttp interceptor writes one request and its response as lines to a Logger, with the detail
 * set by a level that can change while calls run. intercept logs the request and passes it down
 * the chain with timing, then logs the response. Helpers filter content encodings, decide whether
 * a response has a body and test bytes for text. Request bodies are copied into a fresh buffer.
 * Response bodies are only peeked through the source's buffer, so the caller still reads the full
 * body.
 */
package com.telrinex.android.common.retrofit

import java.io.EOFException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

/**
 * 记录http请求与响应的拦截器
 *
 * [Level.BASIC] 只记请求行与响应行，[Level.HEADERS] 加上头部，[Level.BODY] 再加上文本内容。
 * 非文本内容只记字节数；没有内容的响应（如websocket握手的101）不读取。
 */
class HttpLoggingInterceptor2(private val logger: Logger) : Interceptor {

    enum class Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    interface Logger {
        fun log(message: String)
    }

    /**
     * Volatile, so a level set from another thread is seen by later intercept calls.
     */
    @Volatile
    private var level = Level.NONE

    fun setLevel(level: Level): HttpLoggingInterceptor2 {
        this.level = level
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read once into a local, so one call logs at a single level even if setLevel runs
        // meanwhile.
        val level = this.level
        val request = chain.request()
        if (level == Level.NONE) {
            return chain.proceed(request)
        }

        val logBody = level == Level.BODY
        val logHeaders = logBody || level == Level.HEADERS

        val requestBody = request.body
        val connection = chain.connection()
        var requestStartMessage =
            "--> ${request.method} ${request.url}${if (connection != null) " " + connection.protocol() else ""}"
        // Without headers, the size goes on the start line; contentLength is -1 when it is
        // unknown.
        if (!logHeaders && requestBody != null) {
            requestStartMessage += " (${requestBody.contentLength()}-byte body)"
        }
        logger.log(requestStartMessage)

        if (logHeaders) {
            logHeaders(request.headers)
            if (!logBody || requestBody == null) {
                logger.log("--> END ${request.method}")
            } else if (bodyHasUnknownEncoding(request.headers)) {
                logger.log("--> END ${request.method} (encoded body omitted)")
            } else if (requestBody.isDuplex() || requestBody.isOneShot()) {
                logger.log("--> END ${request.method} (one-shot or duplex body omitted)")
            } else {
                // Writing into the buffer consumes the body, which is why one-shot and duplex
                // bodies are skipped above.
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val charset = requestBody.contentType().charset()
                logger.log("")
                if (buffer.isProbablyUtf8()) {
                    logger.log(buffer.readString(charset))
                    logger.log("--> END ${request.method} (${requestBody.contentLength()}-byte body)")
                } else {
                    logger.log("--> END ${request.method} (binary ${requestBody.contentLength()}-byte body omitted)")
                }
            }
        }

        val startNs = System.nanoTime()
        val response: Response
        // A failure is logged and rethrown, so callers see the same exception.
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            logger.log("<-- HTTP FAILED: $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        val responseBody = response.body
        // -1 marks an unknown length, for example a chunked body, and prints as unknown-length.
        val contentLength = responseBody?.contentLength() ?: -1L
        val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
        logger.log(
            "<-- ${response.code}${if (response.message.isEmpty()) "" else " " + response.message} " +
                    "${response.request.url} (${tookMs}ms${if (!logHeaders) ", $bodySize body" else ""})"
        )

        if (logHeaders) {
            logHeaders(response.headers)
            // hasBody rules out HEAD and bodiless statuses such as 204 before anything is read.
            if (!logBody || responseBody == null || !response.hasBody()) {
                logger.log("<-- END HTTP")
            } else if (bodyHasUnknownEncoding(response.headers)) {
                logger.log("<-- END HTTP (encoded body omitted)")
            } else {
                val source = responseBody.source()
                // Requesting Long.MAX_VALUE buffers the whole body in the source's buffer without
                // consuming it, so the caller can still read it.
                source.request(Long.MAX_VALUE)
                var buffer = source.buffer

                var gzippedLength: Long? = null
                if ("gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)) {
                    // The compressed size is kept, and a clone is inflated, so the source's buffer
                    // stays untouched for the caller.
                    gzippedLength = buffer.size
                    GzipSource(buffer.clone()).use { gzippedBody ->
                        buffer = Buffer()
                        buffer.writeAll(gzippedBody)
                    }
                }

                val charset = responseBody.contentType().charset()

                // Non-text is reported only by size, and the method returns at once.
                if (!buffer.isProbablyUtf8()) {
                    logger.log("")
                    logger.log("<-- END HTTP (binary ${buffer.size}-byte body omitted)")
                    return response
                }

                // A declared length of 0 skips printing. A clone is read so that the buffer keeps
                // its bytes for the size line below.
                if (contentLength != 0L) {
                    logger.log("")
                    logger.log(buffer.clone().readString(charset))
                }

                if (gzippedLength != null) {
                    logger.log("<-- END HTTP (${buffer.size}-byte, $gzippedLength-gzipped-byte body)")
                } else {
                    logger.log("<-- END HTTP (${buffer.size}-byte body)")
                }
            }
        }

        return response
    }

    private fun logHeaders(headers: Headers) {
        for (i in 0 until headers.size) {
            logger.log("${headers.name(i)}: ${headers.value(i)}")
        }
    }

    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        // A missing Content-Encoding counts as known. Only identity and gzip, in any letter case,
        // are read.
        val contentEncoding = headers["Content-Encoding"] ?: return false
        return !contentEncoding.equals("identity", ignoreCase = true) &&
                !contentEncoding.equals("gzip", ignoreCase = true)
    }

    /**
     * 响应是否带内容：HEAD请求、1xx、204、304的响应没有内容
     */
    private fun Response.hasBody(): Boolean {
        if (request.method == "HEAD") {
            return false
        }
        // Any status outside 1xx, other than 204 and 304, has a body; for example, 200 returns
        // true here.
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            return true
        }
        // Otherwise there is a body only if Content-Length parses to something other than -1, or
        // the transfer is chunked. For example, a 304 with Content-Length: 10 counts as having a
        // body.
        return (headers["Content-Length"]?.toLongOrNull() ?: -1L) != -1L ||
                "chunked".equals(header("Transfer-Encoding"), ignoreCase = true)
    }

    private fun MediaType?.charset(): Charset {
        // Falls back to UTF-8 when there is no media type or it names no charset.
        return this?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
    }

    /**
     * 取前64字节中的至多16个码点，判断内容是否像文本
     */
    private fun Buffer.isProbablyUtf8(): Boolean {
        try {
            val prefix = Buffer()
            // At most 64 bytes are copied, so a 10-byte buffer copies all 10; the buffer itself is
            // not read.
            val byteCount = size.coerceAtMost(64)
            copyTo(prefix, 0, byteCount)
            // Checks up to 16 code points. A control character that is not whitespace, such as
            // NUL, marks the body as binary.
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (_: EOFException) {
            return false
        }
    }
}
