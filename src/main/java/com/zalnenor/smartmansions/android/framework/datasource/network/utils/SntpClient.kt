/*
 * Runs one UDP request and reply per requestTime call, using one 48-byte buffer for both; the only
 * kept state is ntpTime, which each success replaces. Helper functions convert epoch milliseconds
 * to and from NTP's 1900-based seconds-plus-fraction format.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.utils

import android.os.SystemClock
import android.util.Log
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Simple SNTP client (RFC 4330): asks an NTP server for the time over UDP. After a successful
 * requestTime, ntpTime is the server time in epoch milliseconds, corrected for the round trip.
 */
class SntpClient {

    /**
     * Written only on success; otherwise it keeps the last value, or 0 before any success.
     */
    var ntpTime: Long = 0
        private set

    /**
     * timeout bounds each receive in milliseconds, with 0 meaning wait forever; the host lookup is
     * not covered by it.
     */
    fun requestTime(host: String, timeout: Int): Boolean {
        return try {
            DatagramSocket().use { socket ->
                socket.soTimeout = timeout
                val address = InetAddress.getByName(host)
                val buffer = ByteArray(NTP_PACKET_SIZE)
                val request = DatagramPacket(buffer, buffer.size, address, NTP_PORT)
                // The first byte packs mode 3 into the low three bits and version 3 above them,
                // giving 0x1B.
                buffer[0] = (NTP_MODE_CLIENT or (NTP_VERSION shl 3)).toByte()

                val requestTime = System.currentTimeMillis()
                // The round trip is timed with elapsedRealtime, which clock adjustments do not
                // move, while the wall time only stamps the packet.
                val requestTicks = SystemClock.elapsedRealtime()
                writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime)
                socket.send(request)

                val response = DatagramPacket(buffer, buffer.size)
                socket.receive(response)
                val responseTicks = SystemClock.elapsedRealtime()
                val responseTime = requestTime + (responseTicks - requestTicks)

                val originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET)
                val receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET)
                val transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET)
                // An all-zero transmit field means no time was sent; use still closes the socket
                // on this return.
                if (transmitTime == 0L) {
                    return false
                }
                // Example: originate 1000, receive 1600, transmit 1610 and response 1220 give (600
                // + 390) / 2 = 495, so ntpTime = 1715.
                val clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2
                ntpTime = responseTime + clockOffset
                true
            }
        } catch (e: Exception) {
            Log.d(LOG_TAG, "request time from $host failed: $e")
            false
        }
    }

    private fun read32(buffer: ByteArray, offset: Int): Long {
        var value = 0L
        for (i in 0 until 4) {
            // Masking with 0xff stops a byte such as 0x80 from sign-extending to -128 and filling
            // the high bits with ones.
            value = (value shl 8) or (buffer[offset + i].toLong() and 0xff)
        }
        return value
    }

    private fun readTimeStamp(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        if (seconds == 0L && fraction == 0L) return 0L
        // The fraction is in units of 2^-32 s, so 0x80000000 becomes 500 ms.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    private fun writeTimeStamp(buffer: ByteArray, offset: Int, time: Long) {
        var seconds = time / 1000L
        val milliseconds = time - seconds * 1000L
        seconds += OFFSET_1900_TO_1970
        var o = offset
        buffer[o++] = (seconds shr 24).toByte()
        buffer[o++] = (seconds shr 16).toByte()
        buffer[o++] = (seconds shr 8).toByte()
        buffer[o++] = seconds.toByte()
        val fraction = milliseconds * 0x100000000L / 1000L
        buffer[o++] = (fraction shr 24).toByte()
        buffer[o++] = (fraction shr 16).toByte()
        buffer[o++] = (fraction shr 8).toByte()
        // The random last byte is worth under 60 ns, below millisecond resolution.
        buffer[o] = (Math.random() * 255.0).toInt().toByte()
    }

    companion object {
        private const val LOG_TAG = "SntpClient"
        private const val ORIGINATE_TIME_OFFSET = 24
        private const val RECEIVE_TIME_OFFSET = 32
        private const val TRANSMIT_TIME_OFFSET = 40
        private const val NTP_PACKET_SIZE = 48
        private const val NTP_PORT = 123
        private const val NTP_MODE_CLIENT = 3
        private const val NTP_VERSION = 3
        private const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L
    }
}
