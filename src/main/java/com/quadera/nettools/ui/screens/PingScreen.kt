/*
 * Runs the system ping command four times against a host typed by the user and shows its output in
 * a scrolling text area. The button clears the old output, sets isPinging and starts a coroutine
 * on the IO dispatcher. That coroutine reads the process output line by line and posts the text
 * gathered so far to the main thread. When it finishes, the finally block switches back to the
 * main thread and clears isPinging, which enables the button again.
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun PingScreen() {
    var target by remember { mutableStateOf("8.8.8.8") }
    var output by remember { mutableStateOf("") }
    // Disables the button while a run is in progress, so this screen starts one ping at a time.
    // Only the finally block resets it.
    var isPinging by remember { mutableStateOf(false) }
    val scroll = rememberScrollState()
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Text(text = "Ping Utility", style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(16.dp))

        OutlinedTextField(
            value = target,
            onValueChange = { target = it },
            label = { Text("Target (IP / Domain)") },
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(12.dp))
        Button(
            onClick = {
                output = ""
                isPinging = true
                scope.launch(Dispatchers.IO) {
                    // Declared outside the try so the finally block can destroy it. It stays null
                    // if start() throws.
                    var process: Process? = null
                    try {
                        // "-c 4" makes ping stop by itself after four requests. The target is
                        // passed as a single argument with no shell. Merging stderr lets ping's
                        // own error messages appear in the output.
                        process = ProcessBuilder()
                            .command("ping", "-c", "4", target)
                            .redirectErrorStream(true)
                            .start()

                        val reader = BufferedReader(InputStreamReader(process.inputStream))
                        var line: String?
                        val sb = StringBuilder()

                        // Publish the accumulated output after every line read
                        while (reader.readLine().also { line = it } != null) {
                            // sb holds all text read so far. After two lines, output holds both
                            // lines, each ending in a newline.
                            sb.append(line).append('\n')
                            // Compose state is written on the main thread.
                            withContext(Dispatchers.Main) {
                                output = sb.toString()
                            }
                        }

                        // Runs once the stream has reached its end. The exit code is not read, so
                        // a failed ping shows only what it printed.
                        process.waitFor()
                    } catch (ex: Exception) {
                        // Replaces any partial output with the exception message.
                        withContext(Dispatchers.Main) {
                            output = "Error: ${ex.localizedMessage}"
                        }
                    } finally {
                        // Ends a ping still running when the screen is left, and closes its streams.
                        process?.destroy()
                        withContext(Dispatchers.Main) {
                            isPinging = false
                        }
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isPinging
        ) {
            Text(if (isPinging) "Pinging..." else "Start Ping")
        }

        Spacer(Modifier.height(16.dp))
        Text("Output:", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))

        // Shows a placeholder while output is empty. Nothing scrolls the view automatically, so
        // new lines may land below what is visible.
        Text(
            text = if (output.isEmpty()) "No output yet." else output,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scroll)
        )
    }
}
