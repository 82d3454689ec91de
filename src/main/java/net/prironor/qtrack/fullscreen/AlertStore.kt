package net.prironor.qtrack.fullscreen

import android.content.Context
import android.content.SharedPreferences

/**
 * Maps active keys to tracker alert ids.
 *
 * Also stores a single pending ack id that can be read back and cleared
 * later, even from a process without in-memory state.
 */
object AlertStore {
    private const val PREFS = "qtrack_fullscreen"
    private const val KEY_SET = "keys"
    private const val PENDING_ACK = "pending_ack"
    private const val AUTH_URL = "auth_url"
    private const val AUTH_TOKEN = "auth_token"
    private const val AUTH_DEVICE = "auth_device"

    private fun prefs(ctx: Context) =
        ctx.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun put(ctx: Context, key: String, alertId: String) {
        val p = prefs(ctx)
        // The set returned by getStringSet must not be modified in place, so it is copied before
        // adding; the same holds for remove below.
        val set = HashSet(p.getStringSet(KEY_SET, emptySet()) ?: emptySet())
        set.add(key)
        // The key set and its alert id go in one edit, so both are written together. Putting an
        // existing key again replaces its id.
        p.edit().putStringSet(KEY_SET, set).putString("alert_$key", alertId).apply()
    }

    fun remove(ctx: Context, key: String) {
        val p = prefs(ctx)
        val set = HashSet(p.getStringSet(KEY_SET, emptySet()) ?: emptySet())
        set.remove(key)
        p.edit().putStringSet(KEY_SET, set).remove("alert_$key").apply()
    }

    /**
     * The order follows the stored set and is not guaranteed.
     */
    fun keys(ctx: Context): List<String> =
        ArrayList(prefs(ctx).getStringSet(KEY_SET, emptySet()) ?: emptySet())

    fun alertIdFor(ctx: Context, key: String): String =
        prefs(ctx).getString("alert_$key", "") ?: ""

    fun keysForAlert(ctx: Context, alertId: String): List<String> =
        keys(ctx).filter { alertIdFor(ctx, it) == alertId }

    fun setPendingAck(ctx: Context, alertId: String) {
        prefs(ctx).edit().putString(PENDING_ACK, alertId).apply()
    }

    /** Returns and clears the pending ack id (empty string if none). */
    fun consumePendingAck(ctx: Context): String {
        val p = prefs(ctx)
        val id = p.getString(PENDING_ACK, "") ?: ""
        // Skips the write when nothing is pending; an empty string stands for "none".
        if (id.isNotEmpty()) p.edit().remove(PENDING_ACK).apply()
        return id
    }

    /** Clear the pending ack only if it matches `alertId`. */
    fun clearPendingAck(ctx: Context, alertId: String) {
        val p = prefs(ctx)
        val id = p.getString(PENDING_ACK, "") ?: ""
        // Clears only on a match, so a newer pending ack set for another alert is kept.
        if (id == alertId) p.edit().remove(PENDING_ACK).apply()
    }

    // Persisted tracker connection settings.
    fun setAuth(ctx: Context, url: String, token: String, device: String) {
        prefs(ctx).edit().putString(AUTH_URL, url).putString(AUTH_TOKEN, token)
            .putString(AUTH_DEVICE, device).apply()
    }

    fun authUrl(ctx: Context): String = prefs(ctx).getString(AUTH_URL, "") ?: ""
    fun authToken(ctx: Context): String = prefs(ctx).getString(AUTH_TOKEN, "") ?: ""
    fun authDevice(ctx: Context): String = prefs(ctx).getString(AUTH_DEVICE, "") ?: ""
}
