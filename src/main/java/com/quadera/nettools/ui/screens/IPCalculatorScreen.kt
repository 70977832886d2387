/*
 * Shows an IPv4 subnet calculator where two text fields hold an address and a prefix length, and a
 * button passes them to calculateSubnet, whose report replaces the result text. calculateSubnet
 * turns the address into a 32-bit Int through ipToInt, derives mask, network, broadcast and host
 * count with bit operations, and formats each back to dotted form. Any exception during parsing or
 * calculation becomes "Invalid input".
 */
package com.quadera.nettools.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.net.InetAddress
import java.net.UnknownHostException

@Composable
fun IPCalculatorScreen() {
    // The three values live in remembered Compose state, so edits and the last result survive
    // recomposition; the fields start with a /24 example.
    var ipAddress by remember { mutableStateOf("192.168.1.1") }
    var cidr by remember { mutableStateOf("24") }
    var result by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Text("IP/Subnet Calculator", style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(
            value = ipAddress,
            onValueChange = { ipAddress = it },
            label = { Text("IP Address") },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = cidr,
            onValueChange = { cidr = it },
            label = { Text("CIDR") },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(12.dp))
        // Trimming tolerates surrounding spaces, and a non-numeric prefix, a failed require and
        // UnknownHostException all end in the same catch.
        Button(onClick = {
            result = try {
                calculateSubnet(ipAddress.trim(), cidr.trim().toInt())
            } catch (e: Exception) {
                "Invalid input"
            }
        }, modifier = Modifier.fillMaxWidth()) {
            Text("Calculate Subnet")
        }
        Spacer(Modifier.height(16.dp))
        Text("Result:", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        Text(if (result.isEmpty()) "No results yet." else result)
    }
}

@Throws(UnknownHostException::class)
fun calculateSubnet(ip: String, cidr: Int): String {
    // A prefix outside 0..32 throws here, and the caller shows it as "Invalid input".
    require(cidr in 0..32)
    val ipInt = ipToInt(ip)
    // Prefix 0 needs its own branch because Int shifts use only the low five bits of the distance,
    // so -1 shl 32 would stay -1 instead of 0. For /24, -1 shl 8 gives 255.255.255.0.
    val mask = if (cidr == 0) 0 else -1 shl (32 - cidr)
    val network = ipInt and mask
    val broadcast = network or mask.inv()
    val wildcard = mask.inv()
    // Counts are Long because /0 gives 2^32 - 2 = 4294967294, beyond Int range, while /24 gives
    // 256 - 2 = 254.
    val hosts = when (cidr) {
        31 -> 2L
        32 -> 1L
        else -> (1L shl (32 - cidr)) - 2
    }

    // IP conversion inline
    fun intToIp(i: Int) =
        ((i shr 24) and 0xFF).toString() + "." + ((i shr 16) and 0xFF) + "." + ((i shr 8) and 0xFF) + "." + (i and 0xFF)

    val sb = StringBuilder()
    // intToIp masks each shifted octet with 0xFF because shr copies the sign bit, which would
    // otherwise make octets of high addresses negative.
    sb.append("Subnet Mask: ").append(intToIp(mask)).append('\n')
    sb.append("Wildcard Mask: ").append(intToIp(wildcard)).append('\n')
    sb.append("Network Address: ").append(intToIp(network)).append('\n')
    sb.append("Broadcast Address: ").append(intToIp(broadcast)).append('\n')
    // /31 and /32 have no network or broadcast address to skip, so every address is a host.
    sb.append("First Host: ").append(intToIp(if (cidr >= 31) network else network + 1)).append('\n')
    sb.append("Last Host: ").append(intToIp(if (cidr >= 31) broadcast else broadcast - 1)).append('\n')
    sb.append("Usable Hosts: ").append(hosts).append('\n')
    return sb.toString()
}

@Throws(UnknownHostException::class)
fun ipToInt(ip: String): Int {
    val addr = InetAddress.getByName(ip).address
    var ipInt = 0
    // Bytes fold big-endian with the first octet highest, and masking with 0xFF stops a byte such
    // as 192 (stored as -64) from sign-extending over earlier octets.
    for (b in addr) ipInt = (ipInt shl 8) or (b.toInt() and 0xFF)
    return ipInt
}
