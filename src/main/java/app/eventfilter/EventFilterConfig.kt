/*
 * Bundles several unrelated helpers into one class whose role is fixed by the constructor used.
 * Each constructor sets mode and stores data of a matching type in six untyped fields, and each
 * instance method casts those fields back, so calling a method on an instance built for another
 * role throws ClassCastException. The shared getInstance object uses mode 0, whose fields hold
 * OpenId objects and a SupportCache used by querySupport and registerOpenIdReceiver. Other roles
 * copy an OkHttp request for newBuilder and toString, track media periods against timelines
 * through addEntry, map drawable ids to tint lists, hold view references, or keep event block and
 * allow lists mirrored into SharedPreferences. The companion functions keep no state and work only
 * on their arguments.
 */
package app.eventfilter

import okhttp3.RequestBody
import okhttp3.Request
import okhttp3.HttpUrl
import okhttp3.Headers
import com.google.common.collect.ImmutableMap
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.common.Timeline
import androidx.media3.common.Timeline.Period
import com.google.common.base.Objects
import androidx.core.graphics.ColorUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.appcompat.widget.StateSets
import androidx.appcompat.widget.ThemeUtils
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.text.TextUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.common.collect.ImmutableList
import logging.DefaultLogger
import logging.Logger
import openid.SupportCache
import org.json.JSONArray
import org.json.JSONObject

class EventFilterConfig {

    companion object {
        /**
         * Volatile so that a thread taking the unsynchronized fast path in getInstance sees a
         * fully constructed object, not a half-initialized one.
         */
        @Volatile
        @JvmField
        var instance: EventFilterConfig? = null

        @JvmStatic
        fun getInstance(): EventFilterConfig {
            // Double-checked locking: the outer check avoids the lock once the instance exists,
            // and the inner check stops two threads that both saw null from each creating an
            // instance.
            if (instance == null) {
                synchronized(EventFilterConfig::class.java) {
                    if (instance == null) {
                        // Mode 0 falls into the else branch of the integer constructor, so the
                        // shared instance holds OpenId fields and a SupportCache.
                        instance = EventFilterConfig(0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun parseCursor(cursor: Cursor): OpenIdValue {
            // Defaults come first, so a closed cursor or a missing column still yields a usable
            // result: null value, code 0, and expiry one day ahead (24 * 60 * 60 * 1000 =
            // 86,400,000 ms after now).
            val valueData = OpenIdValue()
            valueData.value = null
            valueData.code = 0
            valueData.expired = System.currentTimeMillis() + 24 * 60 * 60 * 1000L
            if (cursor.isClosed) return valueData
            // Only the first row is read; later rows are ignored.
            cursor.moveToFirst()

            // getColumnIndex returns -1 for an absent column, so each field is read only when its
            // column exists and otherwise keeps its default.
            var index = cursor.getColumnIndex("value")
            if (index >= 0) {
                valueData.value = cursor.getString(index)
            }

            index = cursor.getColumnIndex("code")
            if (index >= 0) {
                valueData.code = cursor.getInt(index)
            }

            index = cursor.getColumnIndex("expired")
            if (index >= 0) {
                valueData.expired = cursor.getLong(index)
            }

            return valueData
        }

        @JvmStatic
        fun containsInt(ints: IntArray, key: Int): Boolean {
            for (i in ints) {
                if (i == key) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun applyColorFilter(drawable: Drawable, color: Int) {
            val mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
            // mutate gives this drawable its own state, so the filter does not tint other
            // drawables that share the same resource.
            val mutated = drawable.mutate()
            // The filter comes from the shared ResourceManagerInternal cache, read under the
            // AppCompatDrawableManager class lock. SRC_IN keeps the drawable's alpha and replaces
            // its colour with the given one.
            val filter: PorterDuffColorFilter = synchronized(AppCompatDrawableManager::class.java) {
                ResourceManagerInternal.getPorterDuffColorFilter(color, mode)
            }
            mutated.colorFilter = filter
        }

        @JvmStatic
        fun findMatchingEntry(player: Player, list: ImmutableList<*>, holder: MediaPeriodId?, period: Period): MediaPeriodId? {
            val timeline = player.currentTimeline
            val periodIndex = player.currentPeriodIndex
            // An empty timeline has no period, so the uid is null, and matchesEntry then rejects
            // every entry.
            val periodUid: Any? = if (timeline.isEmpty) null else timeline.getUidOfPeriod(periodIndex)
            // The position is turned into microseconds within the period. Example: position 5,000
            // ms gives 5,000,000 us; if the period starts 1,000,000 us into the window, the ad
            // group after 4,000,000 us is looked up. While an ad plays, or with an empty timeline,
            // the value is -1.
            val nextAdGroupIndex = if (!player.isPlayingAd && !timeline.isEmpty) timeline.getPeriod(periodIndex, period).getAdGroupIndexAfterPositionUs(Util.msToUs(player.currentPosition) - period.positionInWindowUs) else -1
            // List order decides: the first matching entry wins.
            for (index in 0 until list.size) {
                // A non-MediaPeriodId element throws ClassCastException.
                val candidate = list[index] as MediaPeriodId
                if (matchesEntry(candidate, periodUid, player.isPlayingAd, player.currentAdGroupIndex, player.currentAdIndexInAdGroup, nextAdGroupIndex)) {
                    return candidate
                }
            }
            // The holder is consulted only when the list is empty, never as a fallback for a
            // non-empty list with no match.
            if (list.isEmpty() && holder != null && matchesEntry(holder, periodUid, player.isPlayingAd, player.currentAdGroupIndex, player.currentAdIndexInAdGroup, nextAdGroupIndex)) {
                return holder
            }
            return null
        }

        @JvmStatic
        fun createRatingBarDrawable(manager: ResourceManagerInternal, context: Context, i: Int): LayerDrawable {
            val size = context.resources.getDimensionPixelSize(i)
            val star = manager.getDrawable(context, 2131230832)
            val halfStar = manager.getDrawable(context, 2131230833)
            // The star is reused only if it is already a bitmap of exactly size by size.
            // Anything else is rasterized into a new square ARGB_8888 bitmap, which also sets the
            // source's bounds.
            val starBitmap = if (star is BitmapDrawable && star.intrinsicWidth == size && star.intrinsicHeight == size) star else Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).let {
                val canvas = Canvas(it)
                star.setBounds(0, 0, size, size)
                star.draw(canvas)
                BitmapDrawable(it)
            }
            // The progress layer repeats the full star horizontally and shares its bitmap with the
            // background layer.
            val tiledStar = BitmapDrawable(starBitmap.bitmap).apply {
                setTileModeX(Shader.TileMode.REPEAT)
            }
            val halfStarBitmap = if (halfStar is BitmapDrawable && halfStar.intrinsicWidth == size && halfStar.intrinsicHeight == size) halfStar else Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).let {
                val canvas = Canvas(it)
                halfStar.setBounds(0, 0, size, size)
                halfStar.draw(canvas)
                BitmapDrawable(it)
            }
            // Layer order and ids follow the progress-drawable convention: background, then
            // secondary progress (half star), then progress (tiled star) on top.
            val layerDrawable = LayerDrawable(arrayOf(starBitmap, halfStarBitmap, tiledStar)).apply {
                setId(0, android.R.id.background)
                setId(1, android.R.id.secondaryProgress)
                setId(2, android.R.id.progress)
            }
            return layerDrawable
        }

        @JvmStatic
        fun createColorStateList(context: Context, color: Int): ColorStateList {
            val disabledColor: Int = ThemeUtils.getThemeAttrColor(context, 2130968838)
            val labelColor: Int = ThemeUtils.getThemeAttrColor(context, 2130968835)

            val states = arrayOf(
                StateSets.DISABLED_STATE_SET,
                StateSets.PRESSED_STATE_SET,
                StateSets.FOCUSED_STATE_SET,
                StateSets.EMPTY_STATE_SET
            )

            // Disabled gets labelColor. Pressed and focused get disabledColor composited over
            // color. Every other state gets color unchanged.
            val colors = intArrayOf(
                labelColor,
                ColorUtils.compositeColors(disabledColor, color),
                ColorUtils.compositeColors(disabledColor, color),
                color
            )

            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun matchesEntry(periodId: MediaPeriodId, periodUid: Any?, isPlayingAd: Boolean, adGroupIndex: Int, adIndexInAdGroup: Int, nextAdGroupIndex: Int): Boolean {
            // If periodUid is null, equals returns false, so nothing matches an empty timeline.
            val entryMatched = periodId.periodUid.equals(periodUid)
            if (!entryMatched) return false
            val x = periodId.adGroupIndex
            // While an ad plays, the group and the index within the group must both match.
            // Otherwise the entry must be a content period (adGroupIndex -1) expecting the same
            // next ad group.
            return isPlayingAd && x == adGroupIndex && periodId.adIndexInAdGroup == adIndexInAdGroup ||
                    !isPlayingAd && x == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex
        }
    }

    // Selects the role of this instance; the generic fields below hold different data per mode.
    @JvmField
    val mode: Int

    @JvmField
    var oaid: Any? = null
    @JvmField
    var vaid: Any? = null
    @JvmField
    var aaid: Any? = null
    @JvmField
    var udid: Any? = null
    /**
     * Mode 0 stores a SupportCache here, mode 1 the tag map, mode 3 an id array and mode 6 the
     * SharedPreferences. Mode 2's addEntry reads it as a period id.
     */
    @JvmField
    var preferences: Any? = null
    /**
     * In mode 0 this holds the registered receiver, which also marks that registration already
     * happened. Mode 6 stores the Logger here, and mode 2's addEntry reads it as a period id.
     */
    @JvmField
    var logger: Any? = null

    /**
     * Any value other than 3 or 5, including 0 from getInstance, takes the else branch. Mode 5
     * leaves every field null.
     */
    constructor(i: Int) {
        mode = i
        when (i) {
            3 -> {
                // Id arrays for getTintList, which looks up membership in the oaid, preferences
                // and logger arrays.
                udid = intArrayOf(2131230845, 2131230843, 2131230769)
                oaid = intArrayOf(2131230793, 2131230828, 2131230800, 2131230795, 2131230796, 2131230799, 2131230798)
                aaid = intArrayOf(2131230842, 2131230844, 2131230786, 2131230838, 2131230839, 2131230840, 2131230841)
                vaid = intArrayOf(2131230818, 2131230784, 2131230817)
                preferences = intArrayOf(2131230836, 2131230846)
                logger = intArrayOf(2131230772, 2131230778, 2131230773, 2131230779)
            }
            5 -> {
            }
            else -> {
                udid = OpenId("udid")
                oaid = OpenId("oaid")
                vaid = OpenId("vaid")
                aaid = OpenId("aaid")
                preferences = SupportCache(16, false)
            }
        }
    }

    /**
     * Mode 6. Starts with four empty sets (block v1, block v3, white v1, white v3 in udid, oaid,
     * aaid, vaid), then fills them from stored preferences.
     */
    constructor(preferences: SharedPreferences, logger: Logger) {
        mode = 6
        val blockV1Events = HashSet<String>()
        udid = blockV1Events
        val blockV3Events = HashSet<String>()
        oaid = blockV3Events
        val whiteV1Events = HashSet<String>()
        aaid = whiteV1Events
        val whiteV3Events = HashSet<String>()
        vaid = whiteV3Events
        this.preferences = preferences
        this.logger = logger
        // addAll copies the stored elements into this object's own sets, so the later clear and
        // addAll in saveEventList never modify the set that getStringSet returned. A missing key
        // leaves its set empty.
        preferences.getStringSet("block_events_v1", null)?.let { blockV1Events.addAll(it) }
        preferences.getStringSet("block_events_v3", null)?.let { blockV3Events.addAll(it) }
        preferences.getStringSet("white_events_v1", null)?.let { whiteV1Events.addAll(it) }
        preferences.getStringSet("white_events_v3", null)?.let { whiteV3Events.addAll(it) }
    }

    /**
     * Mode 1 keeps the parts of an HTTP request, which newBuilder and toString read back.
     */
    constructor(url: HttpUrl, method: String, headers: Headers, body: RequestBody?, tags: Map<Class<*>, Any>) {
        mode = 1
        this.udid = url
        this.oaid = method
        this.aaid = headers
        this.vaid = body
        this.preferences = tags
    }

    constructor(root: ConstraintLayout, buttonText: Button, i: ImageView, orderButton: Button, button: FrameLayout, textView: TextView, priceTextView: TextView) {
        mode = 4
        this.udid = buttonText
        this.oaid = i
        this.aaid = orderButton
        this.vaid = button
        this.preferences = textView
        this.logger = priceTextView
    }

    /**
     * Mode 2 starts with an empty queue and an empty period-to-timeline map; udid keeps the Period
     * passed in.
     */
    constructor(period: Period) {
        mode = 2
        udid = period
        oaid = ImmutableList.of<MediaPeriodId>()
        aaid = ImmutableMap.of<MediaPeriodId, Timeline>()
    }

    // Rebuilds the period-to-timeline map for the queued and tracked periods.
    fun addEntry(timeline: Timeline) {
        // Keys must be unique, because buildOrThrow rejects duplicates; the checks below add each
        // distinct id only once.
        val builder = ImmutableMap.builderWithExpectedSize<MediaPeriodId, Timeline>(4)
        val queue = oaid as ImmutableList<MediaPeriodId?>
        // With no queue, the ids in preferences, logger and vaid are added, skipping any that
        // equal one already added.
        if (queue.isEmpty()) {
            addEntryTo(builder, preferences as MediaPeriodId?, timeline)
            if (!Objects.equal(logger as MediaPeriodId?, preferences as MediaPeriodId?)) {
                addEntryTo(builder, logger as MediaPeriodId?, timeline)
            }
            if (!Objects.equal(vaid as MediaPeriodId?, preferences as MediaPeriodId?) &&
                !Objects.equal(vaid as MediaPeriodId?, logger as MediaPeriodId?)
            ) {
                addEntryTo(builder, vaid as MediaPeriodId?, timeline)
            }
        } else {
            // With a queue, every queued id is added, and vaid too unless the queue already holds
            // it.
            for (i in 0 until queue.size) {
                addEntryTo(builder, queue[i], timeline)
            }
            if (!queue.contains(vaid as MediaPeriodId?)) {
                addEntryTo(builder, vaid as MediaPeriodId?, timeline)
            }
        }
        // Swapped in only after the build, since addEntryTo reads the previous map from aaid as a
        // fallback while the new one is being built.
        aaid = builder.buildOrThrow()
    }

    /**
     * Rebuilds a mutable OkHttp builder from the mode 1 fields.
     */
    fun newBuilder(): Request.Builder {
        val builder = Request.Builder()
        builder.url(udid as HttpUrl)
        // OkHttp checks here that the body fits the method, so a mismatched pair throws.
        builder.method(oaid as String, vaid as RequestBody?)
        val map = preferences as Map<Class<*>, Any>
        // Each tag is registered under its class key, as it was stored.
        for ((type, tag) in map) builder.tag(type as Class<Any>, tag)
        // headers replaces the builder's whole header set with the stored one.
        builder.headers(aaid as Headers)
        return builder
    }

    /**
     * Returns the tint for drawable id i, or null when none applies. Explicit ids are tested
     * first, then membership in the mode 3 arrays, so a mode 3 instance is required once that
     * point is reached.
     */
    fun getTintList(context: Context, i: Int): ColorStateList? {
        if (i == 2131230789) {
            return AppCompatResources.getColorStateList(context, 2131099669)
        }
        if (i == 2131230835) {
            return AppCompatResources.getColorStateList(context, 2131099672)
        }
        if (i == 2131230834) {
            // Three states in match order: disabled, checked, then the default.
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val list = ThemeUtils.getThemeAttrColorStateList(context, 2130968893)
            // A stateful theme list supplies its own disabled colour and its default colour.
            // Otherwise the plain theme colour is used for both.
            if (list != null && list.isStateful) {
                states[0] = StateSets.DISABLED_STATE_SET
                colors[0] = list.getColorForState(states[0], 0)
                states[1] = StateSets.CHECKED_STATE_SET
                colors[1] = ThemeUtils.getThemeAttrColor(context, 2130968837)
                states[2] = StateSets.EMPTY_STATE_SET
                colors[2] = list.defaultColor
            } else {
                states[0] = StateSets.DISABLED_STATE_SET
                colors[0] = ThemeUtils.getThemeAttrColor(context, 2130968893)
                states[1] = StateSets.CHECKED_STATE_SET
                colors[1] = ThemeUtils.getThemeAttrColor(context, 2130968837)
                states[2] = StateSets.EMPTY_STATE_SET
                colors[2] = ThemeUtils.getThemeAttrColor(context, 2130968893)
            }
            return ColorStateList(states, colors)
        }
        if (i == 2131230777) {
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968835))
        }
        if (i == 2131230771) {
            return createColorStateList(context, 0)
        }
        if (i == 2131230776) {
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968832))
        }
        // The two ids excluded here share the colour list returned at the end.
        if (i != 2131230830 && i != 2131230831) {
            // The arrays are tried in the order oaid, preferences, logger; the first one that
            // contains i decides.
            if (containsInt(oaid as IntArray, i)) {
                return ThemeUtils.getThemeAttrColorStateList(context, 2130968839)
            }
            if (containsInt(preferences as IntArray, i)) {
                return AppCompatResources.getColorStateList(context, 2131099668)
            }
            if (containsInt(logger as IntArray, i)) {
                return AppCompatResources.getColorStateList(context, 2131099667)
            }
            if (i == 2131230827) {
                return AppCompatResources.getColorStateList(context, 2131099670)
            }
            return null
        }
        return AppCompatResources.getColorStateList(context, 2131099671)
    }

    @Synchronized
    fun registerOpenIdReceiver(context: Context) {
        // A non-null logger means a receiver is already registered. Together with the synchronized
        // modifier, this makes registration happen once per instance.
        if (logger != null) {
            return
        }
        val filter = IntentFilter()
        filter.addAction("com.meizu.flyme.openid.ACTION_OPEN_ID_CHANGE")
        val receiver = OpenIdChangeReceiver(0)
        logger = receiver
        // Only broadcasters holding the named permission can deliver to this receiver. A null
        // handler means onReceive runs on the main thread.
        context.registerReceiver(receiver, filter, "com.meizu.flyme.openid.permission.OPEN_ID_CHANGE", null)
    }

    fun addEntryTo(builder: ImmutableMap.Builder<MediaPeriodId, Timeline>, periodId: MediaPeriodId?, timeline: Timeline) {
        // Null ids are skipped, which is how unset period fields drop out of addEntry.
        if (periodId == null) {
            return
        }
        // A period still present in the new timeline maps to it. Otherwise its timeline from the
        // previous map is kept, and the period is dropped only if neither holds it. Example: the
        // uid is gone from the new timeline but the old map has it with timeline T, so it stays
        // mapped to T.
        if (timeline.getIndexOfPeriod(periodId.periodUid) != -1) {
            builder.put(periodId, timeline)
        } else {
            val periodTimeline = (aaid as ImmutableMap<MediaPeriodId, Timeline>)[periodId]
            if (periodTimeline != null) {
                builder.put(periodId, periodTimeline)
            }
        }
    }

    /**
     * Reports whether the system OpenID provider says it is supported. The answer is kept in the
     * mode 0 SupportCache and recomputed only when nothing is cached or force is true.
     */
    fun querySupport(context: Context, force: Boolean): Boolean {
        val cache = preferences as SupportCache

        if (!cache.isCached() || force) {
            // This early return, like the one for a missing provider, leaves the cache untouched.
            val packageManager = context.packageManager ?: return false

            var packageName: String? = null

            val resolveInfo = packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0)
            // The provider is accepted only from a system app.
            if (resolveInfo != null && (resolveInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                packageName = resolveInfo.packageName
            }

            if (TextUtils.isEmpty(packageName)) return false

            var versionName: String? = null
            // If the lookup fails, versionName stays null.
            try {
                packageManager.getPackageInfo(packageName!!, 0)?.let {
                    versionName = it.versionName
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                exception.message
            }

            // The query is skipped only when a result is cached and the installed version is
            // non-empty and equals the cached one. Example: cached 2.1 and installed 2.1 reuse the
            // answer, while installed 2.2 queries again.
            val needUpdate = cache.isCached() &&
                    (!TextUtils.isEmpty(versionName) &&
                            TextUtils.equals(cache.version, versionName))

            if (!needUpdate) {
                // The version is stored before the query, so a failed query still records it, with
                // supported set to false.
                cache.version = versionName
                var cursor: Cursor? = null
                var supported = false
                val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                try {
                    // The selection argument "supported" asks the provider which value to return;
                    // all columns are requested.
                    cursor = context.contentResolver.query(uri, null, null, arrayOf("supported"), null)
                    if (cursor != null) {
                        val valueData = parseCursor(cursor)
                        // Only code 1000 with a value other than "0" counts as supported.
                        supported = 1000 == valueData.code && "0" != valueData.value
                    }
                } catch (exception: Exception) {
                    // Any failure leaves supported false, and that false is cached below.
                    exception.message
                } finally {
                    // Runs on success and failure alike, so the cursor is closed.
                    cursor?.close()
                }
                cache.supported = supported
            }
        }

        // Returns the cached answer, whether written just now or on an earlier call.
        return cache.supported == true
    }

    /**
     * Reads json[eventType] as an object with "v1" and "v3" string arrays, then for "blocklist" or
     * "whitelist" replaces and persists the matching pair of sets. Example:
     * {"blocklist":{"v1":["a",""]}} leaves block v1 as {a} and block v3 empty.
     */
    fun parseEventList(json: JSONObject, eventType: String) {
        val eventObject = json.optJSONObject(eventType)
        // Requires a mode 6 instance whose logger is a DefaultLogger; otherwise the cast throws.
        val log = logger as DefaultLogger
        log.debug("[AppLogEventFilterConfig] parseEventList filedKey -> ${eventType}", arrayOf<Any?>())

        var jSONArray: JSONArray?
        val newBlockV1Events = udid as HashSet<String>
        val newBlockV3Events = oaid as HashSet<String>
        val newWhiteV1Events = aaid as HashSet<String>
        val newWhiteV3Events = vaid as HashSet<String>
        var v1Events: HashSet<String>? = null
        var v3Events: HashSet<String>? = null
        // If the key is absent, both new lists stay null, so saveEventList empties the stored
        // sets.
        if (eventObject != null) {
            jSONArray = eventObject.optJSONArray("v1")
            log.debugMessage("[AppLogEventFilterConfig] parseEventList v1 -> ${jSONArray}")

            // A missing array gives length 0, and so an empty set.
            val length = jSONArray?.length() ?: 0
            v1Events = HashSet(length)
            var i = 0
            while (i < length) {
                val event = jSONArray?.optString(i, null)
                // TextUtils.isEmpty drops null and empty entries.
                if (!TextUtils.isEmpty(event)) {
                    v1Events.add(event.toString())
                }
                i++
            }
            jSONArray = eventObject.optJSONArray("v3")
            log.debugMessage("[AppLogEventFilterConfig] parseEventList v3 -> ${jSONArray}")

            val length2 = jSONArray?.length() ?: 0
            v3Events = HashSet(length2)
            var j = 0
            while (j < length2) {
                val event2 = jSONArray?.optString(j, null)
                if (!TextUtils.isEmpty(event2)) {
                    v3Events.add(event2.toString())
                }
                j++
            }
        }
        // Any other event type parses but saves nothing.
        when (eventType) {
            "blocklist" -> saveEventList(newBlockV1Events, v1Events, newBlockV3Events, v3Events, "block_events_v1", "block_events_v3")
            "whitelist" -> saveEventList(newWhiteV1Events, v1Events, newWhiteV3Events, v3Events, "white_events_v1", "white_events_v3")
            else -> return
        }
    }

    /**
     * Replaces the contents of two live filter sets and writes each set to preferences under its
     * key.
     */
    fun saveEventList(
        currentEventList: MutableSet<String>,
        newV1Events: HashSet<String>?,
        currentEventList2: MutableSet<String>,
        newV3Events: HashSet<String>?,
        v1Key: String,
        v3Key: String
    ) {
        // Both sets are cleared first, so a null new list leaves its set empty instead of keeping
        // old entries.
        currentEventList.clear()
        currentEventList2.clear()
        newV1Events?.let {
            currentEventList.addAll(it)
        }
        val prefs = preferences as SharedPreferences
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putStringSet(v1Key, currentEventList).apply()
        newV3Events?.let {
            currentEventList2.addAll(it)
        }
        prefs.edit().putStringSet(v3Key, currentEventList2).apply()
    }

    /**
     * Only mode 1 has a custom form; every other mode uses Object.toString.
     */
    override fun toString(): String {
        return when (mode) {
            1 -> {
                // Produces Request{method=GET, url=…, headers=[A:1, B:2], tags={…}}. The headers
                // and tags sections are left out when empty.
                val builder = StringBuilder("Request{method=")
                builder.append(oaid as String)
                builder.append(", url=")
                builder.append(udid as HttpUrl)
                val headers = aaid as Headers
                if (headers.size != 0) {
                    builder.append(", headers=[")
                    // Each header is a name-value pair; a comma and space go before every pair
                    // except the first.
                    headers.forEachIndexed { index, (name, value) ->
                        if (index > 0) {
                            builder.append(", ")
                        }
                        builder.append(name)
                        builder.append(':')
                        builder.append(value)
                    }
                    builder.append(']')
                }
                val map = preferences as Map<*, *>
                if (map.isNotEmpty()) {
                    builder.append(", tags=")
                    builder.append(map)
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }
}
