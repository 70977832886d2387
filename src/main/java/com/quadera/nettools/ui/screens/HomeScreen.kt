/*
 * Shows the app's home menu as a column of full-width buttons, one for each tool, and each button
 * navigates the given NavController to a route string. Titles and routes are paired in one list,
 * so adding a tool means adding a pair here. Each route must match a destination in the
 * NavController's graph, because navigate throws for an unknown route.
 */
package com.quadera.nettools.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

@Composable
fun HomeScreen(navController: NavController) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text("NetTools Home", style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(16.dp))
        val items = listOf(
            "Device Info" to "device_info",
            "Port Scanner" to "port_scanner",
            "Multi-IP Port Scanner" to "multiip_port_scanner",
            "Ping" to "ping",
            "Traceroute" to "traceroute",
            "Local Network Scanner" to "network_scanner",
            "DNS / WHOIS / Reverse IP Lookup" to "dnswhois",
            "WiFi Analyzer" to "wifi_analyzer",
            "IP Calculator" to "ip_calculator",
            "Certificate Viewer" to "cert_viewer"
        )
        // Destructuring each Pair yields the button label and its route, and the list order is the
        // on-screen order.
        for ((title, route) in items) {
            // navigate is called with default options, so each tap pushes a new back stack entry
            // and Back returns to this menu.
            Button(
                onClick = { navController.navigate(route) },
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp, horizontal = 0.dp)
            ) {
                Text(title)
            }
        }
    }
}
