/*
 * Renders a screen where the user types a host name and fetches that server's TLS certificate,
 * showing its main fields as text. Pressing the button clears the old result, sets the loading
 * flag and runs getSSLCertificateInfo in a coroutine on the IO dispatcher. The result or error
 * text and the cleared flag are then written back on the Main dispatcher. The three remembered
 * state values are shared between the button handler and the UI below, so every write recomposes
 * the screen.
 */
package com.quadera.nettools.ui.screens

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.net.InetSocketAddress
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import java.security.cert.X509Certificate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun SslCertViewerScreen() {
    // Starts prefilled so the button works without typing.
    var domain by remember { mutableStateOf("google.com") }
    var result by remember { mutableStateOf("") }
    // While true, the button is disabled, so only one fetch runs at a time from this screen.
    var isLoading by remember { mutableStateOf(false) }
    val scroll = rememberScrollState()
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(scroll),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Certificate Viewer",
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(Modifier.height(16.dp))

        OutlinedTextField(
            value = domain,
            onValueChange = { domain = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Enter domain (e.g. google.com)") }
        )

        Spacer(Modifier.height(12.dp))

        // Clearing result first makes the placeholder text show again until the new fetch ends.
        Button(
            onClick = {
                result = ""
                isLoading = true
                scope.launch(Dispatchers.IO) {
                    try {
                        // Trimming drops stray spaces, so " google.com " resolves as "google.com".
                        val certInfo = getSSLCertificateInfo(domain.trim())
                        // The Compose state is written back on Main rather than from the IO
                        // thread.
                        withContext(Dispatchers.Main) {
                            result = certInfo
                            isLoading = false
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            result = "Error: ${e.localizedMessage}"
                            isLoading = false
                        }
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading
        ) {
            Text(if (isLoading) "Fetching..." else "Fetch Certificate")
        }

        Spacer(Modifier.height(16.dp))
        Text("Result:", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        // An empty result string stands for "nothing fetched yet".
        Text(if (result.isEmpty()) "No certificate fetched yet." else result)
    }
}

/**
 * Opens an unconnected socket from the platform's default TLS factory, connects it to port 443 and
 * completes the handshake. It then formats seven fields of the first peer certificate, one per
 * line. The socket is closed on both success and failure, and exceptions pass to the caller.
 */
fun getSSLCertificateInfo(domain: String): String {
    val factory = SSLSocketFactory.getDefault() as SSLSocketFactory
    val socket = factory.createSocket() as SSLSocket
    try {
        // The 3000 ms limit applies only to the TCP connect, not to the handshake that follows.
        socket.connect(InetSocketAddress(domain, 443), 3000)
        socket.startHandshake()
        // Index 0 of the peer chain is the server's own certificate. Later entries are its
        // issuers.
        val cert = socket.session.peerCertificates[0] as X509Certificate

        val sb = StringBuilder()
        sb.appendLine("Subject: ${cert.subjectDN}")
        sb.appendLine("Issuer: ${cert.issuerDN}")
        sb.appendLine("Serial Number: ${cert.serialNumber}")
        sb.appendLine("Valid From: ${cert.notBefore}")
        sb.appendLine("Valid Until: ${cert.notAfter}")
        sb.appendLine("Signature Algorithm: ${cert.sigAlgName}")
        sb.appendLine("Version: ${cert.version}")
        return sb.toString()
    } finally {
        socket.close()
    }
}
