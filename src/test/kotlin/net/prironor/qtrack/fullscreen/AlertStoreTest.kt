/*
 * Checks AlertStore under Robolectric against the real application context in three areas: a
 * key-to-alert-id map, a one-shot pending acknowledgement, and saved tracker settings. Each test
 * writes through AlertStore's setters and reads back through its getters, which give an empty
 * string for absent values.
 */
package net.prironor.qtrack.fullscreen

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AlertStoreTest {
    /**
     * Robolectric's application context, passed to every AlertStore call.
     */
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun mapsKeysToAlertIds() {
        AlertStore.put(ctx, "k1", "a1")
        AlertStore.put(ctx, "k2", "a2")
        // Reusing "a1" for a second key shows that several keys can share one alert id.
        AlertStore.put(ctx, "k3", "a1")
        assertEquals(setOf("k1", "k2", "k3"), AlertStore.keys(ctx).toSet())
        assertEquals("a2", AlertStore.alertIdFor(ctx, "k2"))
        assertEquals(setOf("k1", "k3"), AlertStore.keysForAlert(ctx, "a1").toSet())
    }

    @Test
    fun putAgainReplacesAndRemoveDropsKeyAndId() {
        AlertStore.put(ctx, "k1", "a1")
        // A second put for the same key replaces its id instead of adding an entry, so keys stays
        // ["k1"].
        AlertStore.put(ctx, "k1", "a2")
        assertEquals(listOf("k1"), AlertStore.keys(ctx))
        assertEquals("a2", AlertStore.alertIdFor(ctx, "k1"))
        AlertStore.remove(ctx, "k1")
        assertEquals(emptyList<String>(), AlertStore.keys(ctx))
        // An absent key reads as "", not null.
        assertEquals("", AlertStore.alertIdFor(ctx, "k1"))
        assertEquals(emptyList<String>(), AlertStore.keysForAlert(ctx, "a2"))
    }

    @Test
    fun consumesPendingAckOnce() {
        assertEquals("", AlertStore.consumePendingAck(ctx))
        AlertStore.setPendingAck(ctx, "a1")
        assertEquals("a1", AlertStore.consumePendingAck(ctx))
        assertEquals("", AlertStore.consumePendingAck(ctx))
    }

    @Test
    fun clearPendingAckOnlyOnMatch() {
        AlertStore.setPendingAck(ctx, "a2")
        // A mismatched id leaves "a2" pending.
        AlertStore.clearPendingAck(ctx, "a1")
        assertEquals("a2", AlertStore.consumePendingAck(ctx))
        AlertStore.setPendingAck(ctx, "a2")
        AlertStore.clearPendingAck(ctx, "a2")
        assertEquals("", AlertStore.consumePendingAck(ctx))
    }

    @Test
    fun keepsTrackerSettings() {
        // Before setAuth, all three settings read as "".
        assertEquals(listOf("", "", ""), auth())
        AlertStore.setAuth(ctx, "https://tracker.test", "tok", "dev1")
        assertEquals(listOf("https://tracker.test", "tok", "dev1"), auth())
    }

    /**
     * Collects url, token and device in the same order as setAuth's arguments.
     */
    private fun auth() = listOf(AlertStore.authUrl(ctx), AlertStore.authToken(ctx), AlertStore.authDevice(ctx))
}
