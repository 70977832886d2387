/*
 * Composable screen that renders only PlaceholderScreen, passing it the string "Reverse IP
 * Lookup".
 */
package com.quadera.nettools.nav

import androidx.compose.runtime.Composable
import com.quadera.nettools.ui.screens.PlaceholderScreen

@Composable
fun ReverseIpLookupScreen() {
    PlaceholderScreen("Reverse IP Lookup")
}
