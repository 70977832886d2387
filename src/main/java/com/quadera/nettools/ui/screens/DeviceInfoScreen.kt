/*
 * Gathers a one-time snapshot of device facts (build properties, battery level, memory, display
 * metrics and IPv4 addresses) into a label-to-text map and shows it as a scrolling list of label
 * and value pairs. DeviceInfoScreen calls getDeviceInfo inside remember, so the snapshot is read
 * once and does not refresh while the screen stays composed. getDeviceInfo relies on formatBytes
 * for the memory sizes and on getAllIPAddresses for the address list.
 */
package com.quadera.nettools.ui.screens

import android.app.ActivityManager
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.net.NetworkInterface

@Composable
fun DeviceInfoScreen() {
    val context = LocalContext.current
    val info = remember { getDeviceInfo(context) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Text("Device Information", style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(16.dp))
        // mapOf keeps insertion order, so entries appear exactly in the order they are declared in
        // getDeviceInfo.
        info.forEach { (k, v) ->
            Text("$k:", style = MaterialTheme.typography.titleSmall)
            Text(v, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(12.dp))
        }
    }
}

fun getDeviceInfo(context: Context): Map<String, String> {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val metrics = DisplayMetrics()
    // If defaultDisplay is null, metrics keeps its zero fields and the screen shows "0 x 0" and "0
    // dpi".
    wm.defaultDisplay?.getMetrics(metrics)
    val mi = ActivityManager.MemoryInfo()
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    am.getMemoryInfo(mi)
    val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    // BATTERY_PROPERTY_CAPACITY is a percentage of remaining charge, so the value only needs a "%"
    // suffix.
    val battery = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    return mapOf(
        "Manufacturer" to Build.MANUFACTURER,
        "Model" to Build.MODEL,
        "Device" to Build.DEVICE,
        "Board" to Build.BOARD,
        "Brand" to Build.BRAND,
        "Hardware" to Build.HARDWARE,
        "Android Version" to Build.VERSION.RELEASE,
        "SDK Version" to Build.VERSION.SDK_INT.toString(),
        "Battery Level" to "$battery%",
        "Total RAM" to formatBytes(mi.totalMem),
        "Available RAM" to formatBytes(mi.availMem),
        "Screen Resolution" to "${metrics.widthPixels} x ${metrics.heightPixels}",
        "Screen Density" to "${metrics.densityDpi} dpi",
        "IP Addresses" to getAllIPAddresses().joinToString("\n")
    )
}

fun formatBytes(bytes: Long): String {
    // Integer division truncates at each step, so 3,221,225,472 bytes gives 3072 MB and anything
    // under 1 MiB shows "0 MB".
    return "${bytes / 1024 / 1024} MB"
}

fun getAllIPAddresses(): List<String> {
    val list = mutableListOf<String>()
    try {
        NetworkInterface.getNetworkInterfaces().asSequence().forEach { ni ->
            ni.inetAddresses.asSequence().forEach { addr ->
                // IPv4 only: IPv6 addresses contain ':'
                if (!addr.isLoopbackAddress && addr.hostAddress.indexOf(':') < 0) {
                    list.add("${ni.name}: ${addr.hostAddress}")
                }
            }
        }
    } catch (e: Exception) {
        // ignore
    }
    // An empty result becomes a single placeholder line, so the "IP Addresses" value is never
    // blank.
    return if (list.isEmpty()) listOf("No IP address found") else list
}
