/*
 * Holds an integer mode and implements many unrelated interfaces: reflective class lookup and
 * instance creation, a SQLite open helper factory, a scheduler configuration builder, stack trace
 * compression, bundle-to-task conversion and installation id fetching. Only stack trace
 * compression branches on the mode; the other methods ignore it. The top-level awaitTask bridges a
 * completion-listener task into a coroutine so that fetchValueSuspending can read results one
 * after another. The rating flow starts in requestReview, which calls the in-app review client. If
 * starting that flow throws, it records the failure and falls back to the companion's own dialog.
 * The companion also decides when a prompt is due, using one preferences file.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import cib.org.ballsbreaker.R
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/** Suspends until the task completes, then gives its result or throws its exception. */
suspend fun awaitTask(task: TaskRequest): Any? = suspendCoroutine { continuation ->
    task.addOnCompleteListener { result ->
        if (result.isSuccessful) continuation.resume(result.getResult()) else continuation.resumeWithException(result.getException())
    }
}

open class RatePrompt(@JvmField val mode: Int) : OpenHelperFactory, ClassLookup, ErrorRethrower,
    BundleTaskContinuation, IntValueListener, ElapsedClock, StackTraceTrimmer, ModelFactory,
    BundleEventReceiver, ListSource, ServiceHook, AppHook {

    /**
     * Any Exception from the reflective lookup is reported and becomes null, so callers must
     * handle a missing media3 effect builder.
     */
    override fun findVideoProcessorFactoryClass(): Any? = try {
        Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor" + "\$Factory\$Builder")
    } catch (e: Exception) { ErrorSink.report(e); null }

    /**
     * Needs a no-argument constructor. Each of the three reflective failures is logged and yields
     * null. A class that is not a ScreenModel throws ClassCastException out of this method
     * instead.
     */
    override fun createInstance(c: Class<*>): ScreenModel? = try {
        c.getDeclaredConstructor().newInstance() as ScreenModel
    } catch (e: NoSuchMethodException) {
        LibraryLog.instantiationFailed("Cannot create an instance of ", c, e)
        null
    } catch (e: InstantiationException) {
        LibraryLog.instantiationFailed("Cannot create an instance of ", c, e)
        null
    } catch (e: IllegalAccessException) {
        LibraryLog.instantiationFailed("Cannot create an instance of ", c, e)
        null
    }

    override fun onNotified(i: Int, o: Any?) {
    }

    /**
     * Always throws the given failure, so no value is ever returned.
     */
    override fun rethrowError(error: WrappedFailure): Any? {
        throw error
    }

    /**
     * The mode is always 8, whatever the JSON holds. The opt reads store nothing in this object.
     */
    constructor(json: JSONObject) : this(8) {
        json.optString("billingPeriod")
        json.optString("priceCurrencyCode")
        json.optString("formattedPrice")
        json.optLong("priceAmountMicros")
        json.optInt("recurrenceMode")
        json.optInt("billingCycleCount")
    }

    /**
     * Copies the config's five fields straight into a new helper on every call.
     */
    override fun buildSession(config: OpenHelperConfig): OpenHelper = SqliteOpenHelperImpl(
        config.context, config.name, config.callback,
        config.useNoBackupDirectory, config.allowDataLossOnRecovery
    )

    /**
     * Builds one SchedulerConfigValue per priority. DEFAULT gets 30000 ms and 1000*60*1440 =
     * 86,400,000 ms (one day). HIGHEST gets 1000 ms and one day. VERY_LOW gets one day for both
     * values and requires DEVICE_IDLE.
     */
    override fun get(): Any? {
        val clock = ClockSource(0x15)
        val configs = HashMap<EventPriority, SchedulerConfigValue>()
        val noFlags = Collections.emptySet<SchedulerFlag>()
        val defaultConfig = SchedulerConfigValue(30000L, (1000 * 60 * 1440).toLong(), noFlags)
        configs[EventPriority.DEFAULT] = defaultConfig
        val highestConfig = SchedulerConfigValue(1000L, 86400000L, noFlags)
        configs[EventPriority.HIGHEST] = highestConfig
        val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(*arrayOf(SchedulerFlag.DEVICE_IDLE))))
        val veryLowConfig = SchedulerConfigValue(86400000L, 86400000L, idleFlags)
        configs[EventPriority.VERY_LOW] = veryLowConfig
        // If EventPriority has more constants than the three configured here, this fails and
        // returns null rather than a partial config.
        if (configs.keys.size < EventPriority.values().size) {
            Checks.fail("Not all priorities have been configured")
            return null
        }
        HashMap<EventPriority, SchedulerConfigValue>()
        return SchedulerConfigImpl(clock, configs)
    }

    /**
     * Uses elapsedRealtime, which is monotonic and keeps counting through deep sleep, so
     * wall-clock changes do not affect it.
     */
    override fun elapsedMillis(): Long = SystemClock.elapsedRealtime()

    @Suppress("UNCHECKED_CAST")
    override fun compressStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Mode 6 truncates deep traces. Any other mode folds repeated runs of frames.
        return when (mode) {
            6 -> {
                // Keep the first and last 512 frames of very deep traces
                if (elements.size > 0x400) {
                    val result = arrayOfNulls<StackTraceElement>(0x400)
                    val half = 0x200
                    System.arraycopy(elements, 0, result, 0, half)
                    // Example: for 2000 frames, indices 0 to 511 and 1488 to 1999 are copied,
                    // which gives 1024 frames.
                    System.arraycopy(elements, elements.size - half, result, half, half)
                    result as Array<StackTraceElement>
                } else {
                    elements
                }
            }
            else -> {
                // Maps each frame to the index where it was last seen, not to a count.
                val counts = HashMap<StackTraceElement, Int>()
                val buffer = arrayOfNulls<StackTraceElement>(elements.size)
                var filledIndex = 0
                var repeats = 1
                var currentIndex = 0

                while (currentIndex < elements.size) {
                    val element = elements[currentIndex]
                    val previous = counts[element]
                    var lastIndex = currentIndex
                    var patternRepeated = false

                    // A frame seen before at previous suggests a cycle of length currentIndex -
                    // previous. The run only counts as repeated if the next length frames match
                    // the frames starting at previous and fit inside the array.
                    if (previous != null) {
                        val length = currentIndex - previous
                        if (currentIndex + length <= elements.size) {
                            patternRepeated = true
                            var offset = 0
                            while (offset < length) {
                                if (elements[previous + offset] != elements[currentIndex + offset]) {
                                    patternRepeated = false
                                    break
                                }
                                offset++
                            }
                            if (patternRepeated) {
                                // A repeated run of frames is kept at most 10 times
                                if (repeats < 10) {
                                    // Example: for A B A B A B, index 2 matches indices 0 to 1
                                    // with length 2, so A B is copied and repeats becomes 2. Index
                                    // 4 then compares against A's last index, 2.
                                    System.arraycopy(elements, currentIndex, buffer, filledIndex, length)
                                    filledIndex += length
                                    repeats++
                                }
                                // The whole matched run is skipped even after the tenth repeat,
                                // when it is no longer copied. This is how long cycles get
                                // dropped.
                                lastIndex = currentIndex + length - 1
                            }
                        }
                    }

                    // Any frame that starts no repeated run is copied alone and resets the repeat
                    // count.
                    if (!patternRepeated) {
                        buffer[filledIndex] = elements[currentIndex]
                        filledIndex++
                        repeats = 1
                    }
                    // Only the run's first frame gets its index updated. Frames inside a skipped
                    // run keep their earlier positions.
                    counts[element] = currentIndex
                    currentIndex = lastIndex + 1
                }

                val out = arrayOfNulls<StackTraceElement>(filledIndex)
                System.arraycopy(buffer, 0, out, 0, filledIndex)
                // If nothing was dropped, the original array is returned, so callers may get the
                // same instance back.
                if (filledIndex < elements.size) out as Array<StackTraceElement> else elements
            }
        }
    }

    /**
     * Returns an already-completed task. A bundle containing the google.messenger key yields null.
     * Any other bundle, including null, is passed through.
     */
    override fun toTaskFromBundle(o: Any?): TaskRequest? {
        val data = o as Bundle?
        if (data != null && data.containsKey("google.messenger")) {
            return Tasks.forResult(null)
        } else {
            return Tasks.forResult(data)
        }
    }

    /**
     * Fetches the token first, then the id, one after the other. A failure in either leaves that
     * field empty and does not stop the other fetch.
     */
    suspend fun fetchValueSuspending(installations: Installations): InstallationIds {
        var token = ""
        try {
            val task = installations.fetchToken()
            val result = awaitTask(task) as TokenResult
            token = result.token
        } catch (e: Exception) {
        }

        var id = ""
        try {
            val task = installations.fetchId()
            val result = awaitTask(task) as String?
            if (result != null) {
                id = result
            }
        } catch (e: Exception) {
        }

        return InstallationIds(id, token)
    }

    override fun checkCrashlyticsLogging(bundle: Bundle?) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    fun requestReview(activity: Activity) {
        try {
            // Falls back to the activity itself if applicationContext is null.
            val context = activity.applicationContext ?: activity
            val review = ReviewClient(ReviewBinder(context))
            // Only exceptions thrown while starting the flow reach the catch below. Later outcomes
            // go to the MultiTask callback.
            review.requestReviewFlow().addOnCompleteListener(MultiTask(7, this, activity, review))
        } catch (e: java.lang.RuntimeException) {
            // On the failure path the user property, breadcrumb and custom key are set before the
            // exception is recorded. The fallback dialog is shown last.
            FirebaseAnalytics.getInstance(activity.applicationContext)
                .setUserProperty("release_version", "1.5.5")
            val logger = EventLogger.getInstance()
            logger.log("non_fatal=rate_review_request")
            logger.setCustomKey("last_failure_scope", "rate_review_request")
            logger.recordException(e)
            showRatePromptDialog(activity)
        }
    }

    companion object {
        @JvmField
        var defaultInstance: RatePrompt? = null

        @JvmField
        var fallbackInstance: RatePrompt? = null

        @JvmField
        val KIND_25 = RatePrompt(25)

        @JvmField
        val KIND_27 = RatePrompt(27)

        @JvmField
        val KIND_28 = RatePrompt(28)

        @JvmStatic
        fun shouldShowRatePrompt(activity: Activity): Boolean {
            if (!isActivityUsable(activity)) return false

            val prefs: SharedPreferences? = activity.getSharedPreferences(
                "ball_breaker_settings", Context.MODE_PRIVATE
            )
            if (prefs == null) return false
            val settings: SharedPreferences? = activity.getSharedPreferences(
                "ball_breaker_settings", Context.MODE_PRIVATE
            )
            if (settings != null && settings.getBoolean("rate_app", false)) return false
            // Prompt again at most once a week
            return prefs.getLong("rate_app_prompt_time", 0L).let { last ->
                last == 0L || System.currentTimeMillis() - last >= 604800000L
            }
        }

        @JvmStatic
        fun isActivityUsable(activity: Activity): Boolean {
            // Both checks are needed, because a finishing activity may not yet be destroyed.
            return !activity.isFinishing && !activity.isDestroyed
        }

        @JvmStatic
        fun showRatePromptDialog(activity: Activity) {
            // Skips showing a dialog on a finishing or destroyed activity, where attaching a
            // window can fail.
            if (!isActivityUsable(activity)) return

            val rateDialog = RateDialog(activity)
            val handler = ActivityAction(13, activity)
            val dialog = rateDialog.dialog

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_rate_app_layout)
            // Touches outside the dialog do not close it, but the back key cancels it through
            // CancelHandler.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)

            val laterBtn = dialog.findViewById<View>(R.id.laterButton)
            val rateBtn = dialog.findViewById<View>(R.id.rateButton)

            // Both buttons and the cancel listener share one ActivityAction, so every way of
            // closing the dialog reaches the same activity handler.
            ButtonBinder(laterBtn, true).bind(DismissHandler(rateDialog, 5, handler))
            ButtonBinder(rateBtn, true).bind(ConfirmHandler(rateDialog, handler, 5, false))

            dialog.setOnCancelListener(CancelHandler(rateDialog, handler))

            dialog.show()

            // Analytics are recorded only after show() returns, so they are logged only when the
            // dialog was actually displayed.
            val analytics = FirebaseAnalytics.getInstance(activity.applicationContext)
            analytics.setUserProperty("release_version", "1.5.5")
            val logger = EventLogger.getInstance()
            analytics.measurement.logEvent(null, null, "rate_prompt_fallback_shown", false)
            logger.log("event=rate_prompt_fallback_shown")
        }
    }
}
