package com.quadera.nettools.nav

import androidx.compose.runtime.Composable
import com.quadera.nettools.ui.screens.ScreenTitle

/**
 * Renders only the title text; takes no parameters and keeps no state.
 */
@Composable
fun ReverseIpLookupScreen() {
    ScreenTitle("Reverse IP Lookup")
}
