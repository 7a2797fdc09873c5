/*
 * Finds DLNA media renderers on the local network and sends a URL to one of them. startBrowse
 * starts a background search and a 20-second timeout on the main handler. The search publishes the
 * renderers found so far through devices and ends once searchId changes, which stopBrowse and each
 * new startBrowse do. startPlay reads the AVTransport control URL from the renderer's description
 * and posts two SOAP actions to it. Without preInit, no multicast lock is taken during the search.
 */
package com.velvera.live.remoteplay

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.velvera.base.util.debugLog
import dlna.control.core.device.DlnaDevice
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.Executors

/**
 * DLNA 投屏: finds media renderers on the local network by SSDP and plays a URL on one through its
 * AVTransport service (SetAVTransportURI, then Play).
 */
object ScreenPlayService {
    private const val SSDP_HOST = "239.255.255.250"
    private const val SSDP_PORT = 1900
    private const val RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1"
    private const val AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1"

    /**
     * Uses the main looper, so the timeout runs stopBrowse on the main thread, where setValue is
     * allowed.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    val devices: MutableLiveData<List<DlnaDevice>> by lazy { MutableLiveData() }
    val browsing: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val executor by lazy { Executors.newCachedThreadPool() }
    private var application: Application? = null

    /** Each search runs while this still holds its number. */
    @Volatile
    private var searchId = 0

    fun preInit(app: Application) {
        application = app
    }

    /**
     * Main thread only (setValue). Restarts the 20-second search window and clears the list.
     */
    fun startBrowse() {
        // Removing first means a second start restarts the 20 seconds, instead of leaving the
        // earlier timeout to end the new search early.
        handler.removeCallbacks(browseTimeoutRunnable)
        handler.postDelayed(browseTimeoutRunnable, 20_000)
        devices.value = null
        browsing.value = true
        // The older loop sees the changed number within about a second, when its receive times
        // out, and then ends.
        val id = ++searchId
        executor.execute { search(id) }
    }

    /**
     * One lazy instance, so removeCallbacks finds the runnable that postDelayed queued.
     */
    val browseTimeoutRunnable by lazy { Runnable { stopBrowse() } }

    fun stopBrowse() {
        searchId++
        handler.removeCallbacks(browseTimeoutRunnable)
        browsing.value = false
    }

    /**
     * Sends M-SEARCH every 5 s and lists each renderer that answers, named by the friendlyName of
     * its device description.
     */
    private fun search(id: Int) {
        val found = LinkedHashMap<String, DlnaDevice>()
        // The lock is optional. Without an Application or Wi-Fi service, or if creating the lock
        // fails, the search runs without it.
        val lock = try {
            (application?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager)
                ?.createMulticastLock("ScreenPlayService")?.apply { acquire() }
        } catch (e: Exception) {
            null
        }
        try {
            // The one-second receive timeout keeps the loop checking searchId even when nothing
            // answers. The socket is closed when the loop ends.
            DatagramSocket().use { socket ->
                socket.soTimeout = 1000
                val request = ("M-SEARCH * HTTP/1.1\r\nHOST: $SSDP_HOST:$SSDP_PORT\r\nMAN: \"ssdp:discover\"\r\n" +
                        "MX: 3\r\nST: $RENDERER\r\n\r\n").toByteArray()
                val group = InetAddress.getByName(SSDP_HOST)
                val buffer = ByteArray(4096)
                var round = 0
                while (id == searchId) {
                    // Sends on rounds 0, 5, 10 and so on, while rounds 1 to 4 only listen. With no
                    // answers the request therefore repeats about every 5 s.
                    if (round++ % 5 == 0) socket.send(DatagramPacket(request, request.size, group, SSDP_PORT))
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        socket.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        continue
                    }
                    // Answers without a LOCATION header are ignored.
                    val location = header(String(packet.data, 0, packet.length), "LOCATION") ?: continue
                    // A renderer answers many M-SEARCHes. Keying by location fetches each
                    // description once and lists each renderer once.
                    if (found.containsKey(location)) continue
                    // The name falls back to the sender's IP text, then to the location itself,
                    // when the description can't be read or has no friendlyName.
                    val name = fetch(location)?.let { tag(it, "friendlyName") } ?: packet.address.hostAddress ?: location
                    found[location] = DlnaDevice(name, location)
                    // Posts a copy because the loop keeps adding to found. A search that has been
                    // stopped posts nothing more.
                    if (id == searchId) devices.postValue(ArrayList(found.values))
                }
            }
        } catch (e: Exception) {
            debugLog("ScreenPlayService search failed ${e.message}")
        } finally {
            // Released in finally, so an exception in the loop still frees the lock.
            lock?.release()
        }
    }

    /**
     * 远程播放 on a DLNA renderer; runs off the main thread.
     */
    fun startPlay(device: DlnaDevice?, url: String?) {
        if (device == null || url.isNullOrEmpty()) return
        executor.execute {
            try {
                val control = controlUrl(device.location) ?: throw IOException("no AVTransport on ${device.location}")
                soap(control, "SetAVTransportURI",
                    "<InstanceID>0</InstanceID><CurrentURI>${escape(url)}</CurrentURI><CurrentURIMetaData></CurrentURIMetaData>")
                // soap throws on a status outside 2xx, so Play is sent only after
                // SetAVTransportURI was accepted. Any failure is only logged.
                soap(control, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>")
                debugLog("ScreenPlayService playing on ${device.name}")
            } catch (e: Exception) {
                debugLog("ScreenPlayService play failed ${e.message}")
            }
        }
    }

    /**
     * Any failure, including a 3-second timeout, gives null.
     */
    private fun fetch(url: String): String? = try {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 3000
        conn.readTimeout = 3000
        try {
            conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            conn.disconnect()
        }
    } catch (e: Exception) {
        null
    }

    private fun controlUrl(location: String): String? {
        val xml = fetch(location) ?: return null
        val service = Regex("<service>(.*?)</service>", RegexOption.DOT_MATCHES_ALL).findAll(xml)
            .map { it.groupValues[1] }.firstOrNull { it.contains(AV_TRANSPORT) } ?: return null
        val path = tag(service, "controlURL") ?: return null
        return URL(URL(tag(xml, "URLBase") ?: location), path).toString()
    }

    private fun soap(controlUrl: String, action: String, args: String) {
        val body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:$action xmlns:u=\"$AV_TRANSPORT\">" +
                "$args</u:$action></s:Body></s:Envelope>"
        val conn = URL(controlUrl).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.connectTimeout = 3000
            conn.readTimeout = 5000
            conn.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"")
            conn.setRequestProperty("SOAPACTION", "\"$AV_TRANSPORT#$action\"")
            conn.outputStream.use { it.write(body.toByteArray()) }
            val code = conn.responseCode
            if (code !in 200..299) throw IOException("$action: HTTP $code")
        } finally {
            conn.disconnect()
        }
    }

    private fun header(response: String, name: String): String? =
        response.lineSequence().firstOrNull { it.startsWith("$name:", true) }?.substringAfter(':')?.trim()

    /**
     * Accepts a namespace prefix such as <u:name> and returns the first match, trimmed.
     */
    private fun tag(xml: String, name: String): String? =
        Regex("<(?:\\w+:)?$name>(.*?)</(?:\\w+:)?$name>", RegexOption.DOT_MATCHES_ALL).find(xml)?.groupValues?.get(1)?.trim()

    /**
     * "&" is replaced first. If it came later, the "&" of "&lt;" would become "&amp;lt;".
     */
    private fun escape(text: String) =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
