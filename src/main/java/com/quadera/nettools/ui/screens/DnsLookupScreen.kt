/*
 * Builds a Compose screen where the user types a domain and, on one button press, gets a single
 * text report. The report holds the forward address, the reverse name, a WHOIS reply fetched over
 * a raw TCP socket and the A records from a dnsjava query. The composable owns three state holders
 * and hands them to startLookup. startLookup does the network work on the IO dispatcher and writes
 * the finished text and the cleared loading flag back on the main thread.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.xbill.DNS.Lookup
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.TextParseException
import org.xbill.DNS.Type

/**
 * The state lives in remember, so it survives recomposition. The coroutine scope is tied to the
 * composition, so a lookup still running is cancelled when the screen leaves.
 */
@Composable
fun DnsWhoisScreen() {
    val domain = remember { mutableStateOf("google.com") }
    val result = remember { mutableStateOf("") }
    // This is the only guard against overlapping lookups. It is set before the coroutine starts
    // and cleared only in startLookup's two main-thread blocks.
    val loading = remember { mutableStateOf(false) }

    val scroll = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Text("DNS + WHOIS Tool", style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(16.dp))

        OutlinedTextField(
            value = domain.value,
            onValueChange = { domain.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Domain") }
        )
        Spacer(Modifier.height(12.dp))

        // onClick sets loading to true synchronously, so the disabled button blocks a second tap
        // before the first query finishes.
        Button(
            onClick = { startLookup(coroutineScope, loading, result, domain) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !loading.value
        ) {
            Text(if (loading.value) "Querying..." else "Lookup")
        }

        Spacer(Modifier.height(16.dp))
        Text("Output:", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))

        // startLookup empties result first, so the placeholder text shows while a query runs.
        Text(
            text = if (result.value.isNotEmpty()) result.value else "No output yet.",
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scroll)
        )
    }
}

private fun startLookup(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    result: MutableState<String>,
    domain: MutableState<String>
) {
    // Setting these before launch disables the button and clears the old report in the same frame
    // as the tap.
    loading.value = true
    result.value = ""

    scope.launch(Dispatchers.IO) {
        try {
            val sb = StringBuilder()

            val host = domain.value

            // Primary IP Lookup (A Record)
            var primaryIp = "N/A"
            try {
                // For an IP literal, getByName returns without a DNS query. For a name, it keeps
                // only the first of the resolved addresses.
                val address = InetAddress.getByName(host)
                primaryIp = address.hostAddress
            } catch (e: UnknownHostException) {
                // Keep "N/A"
            }
            sb.append("A Record: $primaryIp")
            sb.append('\n')

            // Reverse DNS Lookup (PTR Record)
            // This can sometimes throw an exception, so we wrap it.
            var reverseHost = "N/A"
            // The name is resolved again here, independently of the first block. canonicalHostName
            // returns the address text when no PTR name is found, so "N/A" mostly means forward
            // resolution failed.
            try {
                val address = InetAddress.getByName(host)
                // hostName would give back the typed name; canonicalHostName asks for the PTR record.
                reverseHost = address.canonicalHostName
            } catch (e: Exception) {
                // Keep "N/A" if reverse lookup fails
            }
            sb.append("Reverse DNS: $reverseHost")
            sb.append('\n')


            // --- WHOIS ---
            val whoisResult = try {
                // Failures become text here, so a WHOIS problem still leaves the address lines in
                // the report. The outer catch is reached only by errors outside these guarded
                // calls.
                performWhois(domain.value)
            } catch (e: Exception) {
                "WHOIS Error: ${e.message}"
            }

            sb.append("\nWHOIS:\n$whoisResult")
            sb.append('\n')

            // --- DNS A records ---
            val dnsRecords = try {
                getDnsRecords(domain.value)
            } catch (e: Exception) {
                "DNS Record Error: ${e.message}"
            }
            sb.append("\n$dnsRecords")
            sb.append('\n')


            // Compose state is written on Main. Both paths reset loading, so the button always
            // comes back.
            withContext(Dispatchers.Main) {
                result.value = sb.toString()
                loading.value = false
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                result.value = "Error: ${e.localizedMessage}"
                loading.value = false
            }
        }
    }
}

/**
 * Uses dnsjava to fetch the A records of the given domain.
 */
@Throws(UnknownHostException::class, TextParseException::class)
fun getDnsRecords(domain: String): String {
    // A malformed name makes the Lookup constructor throw TextParseException, which the caller
    // turns into "DNS Record Error".
    val lookup = Lookup(domain, Type.A)

    // Set the default resolver (this will use the system's configured DNS servers)
    lookup.setResolver(SimpleResolver())

    // Run the lookup
    val records = lookup.run()

    // run() returns null both when the name has no A records and when the query fails, so both
    // show the same message.
    return if (records != null) {
        records.joinToString("\n") { it.toString() }
    } else {
        "No A record found."
    }
}


// ----------------- WHOIS -----------------
@Throws(IOException::class)
fun performWhois(domain: String): String {
    val tld = domain.substringAfterLast('.').lowercase()

    // Minimal mapping; keep fallback to whois.iana.org
    val server = when (tld) {
        "com", "net" -> "whois.verisign-grs.com"
        "org" -> "whois.pir.org"
        "in" -> "whois.registry.in"
        else -> "whois.iana.org"
    }

    // use closes the socket, and with it both streams, on success and on failure.
    Socket(server, 43).use { socket ->
        // A server that stops sending for 10 s fails the read instead of holding the lookup.
        socket.soTimeout = 10000
        // The writer buffers, so the flush is needed before reading or the server would never see
        // the CRLF-terminated query. No charset is given, so the platform default encodes it.
        val out = OutputStreamWriter(socket.getOutputStream())
        out.write("$domain\r\n")
        out.flush()
        // readText returns only when the server closes the connection. A stalled server raises the
        // socket timeout, which the caller reports as "WHOIS Error".
        return InputStreamReader(socket.getInputStream(), Charsets.UTF_8).buffered().readText()
    }
}
