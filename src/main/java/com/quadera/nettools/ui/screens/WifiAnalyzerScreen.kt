/*
 * Shows a scrollable list of facts about the current Wi-Fi connection. The composable reads a
 * label-to-text map once from getWifiInfo, which queries WifiManager's connection info, and
 * getBand turns the frequency into a band label. If the supplicant state is not COMPLETED, the map
 * holds a single status entry instead of connection details.
 */
package com.quadera.nettools.ui.screens

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@SuppressLint("HardwareIds")
@Composable
fun WifiAnalyzerScreen() {
    val context = LocalContext.current
    // remember keeps the map across recompositions, so the values are not re-read and do not
    // update while the screen stays shown.
    val wifiInfo = remember { getWifiInfo(context) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("WiFi Analyzer", style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(16.dp))
        // mapOf keeps insertion order, so rows appear in the order they are built in getWifiInfo.
        wifiInfo.forEach { (key, value) ->
            Text("$key:", style = MaterialTheme.typography.titleSmall)
            Text(value, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(12.dp))
        }
    }
}

fun getWifiInfo(context: Context): Map<String, String> {
    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val wifiInfo: WifiInfo? = wifiManager.connectionInfo

    // Only a COMPLETED supplicant state counts as connected; any other state, or a null
    // connectionInfo, falls through to the status entry.
    return if (wifiInfo != null && wifiInfo.supplicantState.name == "COMPLETED") {
        // The SSID is stripped of one leading and one trailing double quote, which Android adds
        // around names it can decode as UTF-8.
        mapOf(
            "SSID" to wifiInfo.ssid.removePrefix("\"").removeSuffix("\""),
            "BSSID" to (wifiInfo.bssid ?: "Unknown"),
            "RSSI (Signal Strength)" to "${wifiInfo.rssi} dBm",
            "Link Speed" to "${wifiInfo.linkSpeed} Mbps",
            "Frequency" to "${wifiInfo.frequency} MHz (${getBand(wifiInfo.frequency)})",
            "IP Address" to Formatter.formatIpAddress(wifiInfo.ipAddress),
            "MAC Address" to if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) wifiInfo.macAddress else "Restricted by Android 6+"
        )
    } else {
        mapOf("Status" to "WiFi not connected")
    }
}

/**
 * Ranges are in MHz: 2437 gives "2.4 GHz", 5180 gives "5 GHz", 5955 gives "6 GHz", and 2501 to
 * 4899 or below 2400 gives "Unknown".
 */
fun getBand(freq: Int): String {
    return when (freq) {
        in 2400..2500 -> "2.4 GHz"
        in 4900..5900 -> "5 GHz"
        in 5901..Int.MAX_VALUE -> "6 GHz"
        else -> "Unknown"
    }
}
