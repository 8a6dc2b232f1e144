/*
 * Checks the startup wiring by sending two requests through UserSession's service to the local
 * backend that AppTestBase starts.
 */
package com.taldatra.lianyu

import app.api.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test

class AppStartTest : AppTestBase() {

    @Test
    fun startWiresTheApiServiceToTheBackend() {
        // A1: App.onCreate builds the API proxy; a call through it reaches the backend stand-in.
        runBlocking { UserSession.apiService.sendSmsCode("13812345678").await() }
        // A recorded code proves the first request reached the backend.
        assertNotNull(backend.lastCode("13812345678"))
        val tones = runBlocking { UserSession.apiService().getToneList().await() }
        assertTrue(tones.tones.isNotEmpty())
    }
}
