/*
 * Maps string routes to tool screens in one NavHost, which opens on the home route. Only the home
 * screen is given the controller; the other screens are built with no arguments and get no means
 * of navigating from this graph.
 */
package com.quadera.nettools.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.quadera.nettools.ui.screens.DeviceInfoScreen
import com.quadera.nettools.ui.screens.DnsWhoisScreen
import com.quadera.nettools.ui.screens.HomeScreen
import com.quadera.nettools.ui.screens.IPCalculatorScreen
import com.quadera.nettools.ui.screens.MultiIPPortScannerScreen
import com.quadera.nettools.ui.screens.NetworkScannerScreen
import com.quadera.nettools.ui.screens.PingScreen
import com.quadera.nettools.ui.screens.PortScannerScreen
import com.quadera.nettools.ui.screens.SslCertViewerScreen
import com.quadera.nettools.ui.screens.TracerouteScreen
import com.quadera.nettools.ui.screens.WifiAnalyzerScreen

@Composable
fun AppNavGraph(controller: NavHostController = rememberNavController()) {
    // The start route must match a route declared below.
    NavHost(navController = controller, startDestination = "home") {
        composable("home") {
            // Routes that HomeScreen navigates to must match these string literals exactly, or no
            // destination is found.
            HomeScreen(controller)
        }
        composable("port_scanner") {
            PortScannerScreen()
        }
        composable("multiip_port_scanner") {
            MultiIPPortScannerScreen()
        }
        composable("ping") {
            PingScreen()
        }
        composable("traceroute") {
            TracerouteScreen()
        }
        composable("network_scanner") {
            NetworkScannerScreen()
        }
        composable("dnswhois") {
            DnsWhoisScreen()
        }
        composable("wifi_analyzer") {
            WifiAnalyzerScreen()
        }
        composable("ip_calculator") {
            IPCalculatorScreen()
        }
        composable("cert_viewer") {
            SslCertViewerScreen()
        }
        composable("device_info") {
            DeviceInfoScreen()
        }
    }
}
