package com.quadera.nettools.nav

import androidx.compose.runtime.Composable
import com.quadera.nettools.ui.screens.ScreenTitle

/**
 * Shows just the title; nothing here reads input or performs a lookup.
 */
@Composable
fun WhoisLookupScreen() {
    ScreenTitle("WHOIS Lookup")
}
