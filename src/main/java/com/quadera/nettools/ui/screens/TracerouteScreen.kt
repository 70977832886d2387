/*
 * Runs the system traceroute command on a host the user types and shows its output as it arrives.
 * The button clears the output, sets the tracing flag and starts a coroutine on the IO dispatcher.
 * That coroutine reads the process's merged output line by line and pushes the text gathered so
 * far to the main thread after each line. If starting or reading the process throws, an error
 * message is shown and a fallback pings the host with TTL values from 1 to 30, adding each result.
 * The tracing flag disables the button until the run ends.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun TracerouteScreen() {
    // These values survive recomposition through remember; the host field starts out holding
    // 8.8.8.8.
    val target = remember { mutableStateOf("8.8.8.8") }
    val output = remember { mutableStateOf("") }
    val isTracing = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        Text("Traceroute", style = MaterialTheme.typography.headlineMedium)
        Spacer(modifier = Modifier.height(16.dp))
        OutlinedTextField(
            value = target.value,
            onValueChange = { target.value = it },
            label = { Text("Host") },
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Button(
            onClick = {
                output.value = ""
                isTracing.value = true
                coroutineScope.launch(Dispatchers.IO) {
                    var process: Process? = null
                    try {
                        // The host is passed as a single list element with no shell, so the typed
                        // text reaches traceroute as one argument; merging stderr lets its error
                        // text show up in the output too.
                        process = ProcessBuilder(listOf("traceroute", target.value))
                            .redirectErrorStream(true)
                            .start()
                        val reader = BufferedReader(InputStreamReader(process.inputStream))
                        val builder = StringBuilder()
                        var line: String? = null
                        // The assignment inside also stores each line before the null check, and
                        // the loop ends when the process closes its output stream.
                        while (reader.readLine().also { line = it } != null) {
                            // The builder keeps the whole transcript, so each main-thread update
                            // replaces the output with every line read so far.
                            builder.append(line).append('\n')
                            // update UI progressively
                            withContext(Dispatchers.Main) {
                                output.value = builder.toString()
                            }
                        }
                        // This is reached only after the output stream has ended, and the exit
                        // status is not read.
                        process.waitFor()
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            // Any partial traceroute output is replaced by this message before the
                            // fallback lines are added.
                            output.value = "Error: ${e.localizedMessage}\nTrying alternate method..."
                            // Fallback: run ping with increasing TTL values to emulate a trace
                            fallbackTraceroute(target.value) { line ->
                                output.value = output.value + line + "\n"
                            }
                            isTracing.value = false
                        }
                    } finally {
                        // Ends a traceroute still running when the screen is left, and closes its
                        // streams.
                        process?.destroy()
                        // This runs after both success and failure, so the button is always
                        // re-enabled when the coroutine finishes.
                        withContext(Dispatchers.Main) { isTracing.value = false }
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isTracing.value
        ) { Text(if (isTracing.value) "Tracing..." else "Start Traceroute") }

        Spacer(modifier = Modifier.height(16.dp))
        Text("Output:", style = MaterialTheme.typography.titleMedium)
        Spacer(modifier = Modifier.height(8.dp))
        // The placeholder is shown while the output string is empty.
        Text(
            text = if (output.value.isEmpty()) "No output yet." else output.value,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        )
    }
}

private suspend fun fallbackTraceroute(targetHost: String, onResult: (String) -> Unit) {
    // Simple fallback: run `ping -c 1 -t TTL host` for TTL 1..30
    withContext(Dispatchers.IO) {
        // At most 30 probes run, and the loop can stop earlier through the break checks below.
        for (ttl in 1..30) {
            try {
                val p = ProcessBuilder("ping", "-c", "1", "-t", ttl.toString(), targetHost)
                    .redirectErrorStream(true)
                    .start()
                val reader = BufferedReader(InputStreamReader(p.inputStream))
                // readLines blocks until this ping process closes its output, so each TTL's result
                // is reported as one block.
                val out = reader.readLines().joinToString("\n")
                // The callback runs inside the IO context here, not on the main thread.
                onResult("TTL $ttl: $out")
                // A reply from the host means the destination was reached
                if (out.contains("bytes from $targetHost")) break
                if (out.contains("ttl=")) break
            } catch (e: Exception) {
                // A failure at one TTL is reported and the loop goes on to the next TTL.
                onResult("TTL $ttl: ${e.localizedMessage}")
            }
        }
    }
}
