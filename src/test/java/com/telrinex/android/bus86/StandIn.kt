package com.telrinex.android.bus86

import android.os.Looper
import com.squareup.moshi.Moshi
import com.telrinex.android.bus86.feature.driver.data.AuthRepositoryImpl
import com.telrinex.android.bus86.feature.driver.data.model.DriverLoginInfo
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** Posts a form to [path] of the stand-in server; answers the body. */
fun StubServer.postForm(path: String, vararg params: Pair<String, String>): String {
    val c = URL(baseUrl() + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    c.outputStream.use { it.write(params.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }.toByteArray()) }
    return c.inputStream.use { it.readBytes().decodeToString() }
}

/** The stand-in server's JSON answer to a form posted to [path]. */
@Suppress("UNCHECKED_CAST")
fun StubServer.call(path: String, vararg params: Pair<String, String>): Map<String, Any?> =
    Moshi.Builder().build().adapter(Map::class.java).fromJson(postForm(path, *params)) as Map<String, Any?>

/** The envelope's data of the app's call `./ajax.php?do=[action]`. */
@Suppress("UNCHECKED_CAST")
fun StubServer.ajax(action: String, vararg params: Pair<String, String>): Map<String, Any?> =
    call("/ajax.php?do=$action", *params)["data"] as Map<String, Any?>

/** Logs in at the server by SMS code and stores the answer as AuthRepositoryImpl saves a login; answers the dsid. */
fun StubServer.storeLogin(phone: String, persona: Int = 1): String {
    ajax("user_active_1", "telephone" to phone)
    val data = ajax("driver_login_phone", "telephone" to phone, "telephonecode" to lastSmsCode(phone)!!, "persona" to "$persona")
    AuthRepositoryImpl().saveDriverLoginInfo(DriverLoginInfo(data["dsid"] as String, data["driver_id"] as String, persona = persona))
    return data["dsid"] as String
}

/** Runs the main looper (moving its clock by [step] each round, 20 ms apart) until [value] answers. */
fun <T> waitFor(what: String, step: Duration = Duration.ZERO, rounds: Int = 400, value: () -> T?): T {
    repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no $what")
}
