/*
 * Hosts the whole Compose UI in one activity: onCreate places the navigation graph inside the app
 * theme, so every screen inherits that styling.
 */
package com.quadera.nettools

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.quadera.nettools.nav.AppNavGraph
import com.quadera.nettools.ui.theme.NetToolsTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NetToolsTheme {
                AppNavGraph()
            }
        }
    }
}
