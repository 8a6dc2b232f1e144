/*
 * A singleton facade that forwards user, API and preference calls to a session object and its
 * preferences cache. Many members are aliases that return the same value, so callers can use
 * whichever form they already write. The stored user is parsed again from a JSON string in
 * preferences on every read. Counts, sex and VIP state come from the session, while chat history
 * and the guide flag come from the cache.
 */
package app.api

import okhttp3.Interceptor

/**
 * The session facade that the screens call (also under the name LoginState): the API service,
 * the signed-in user and the app's preferences, over
 * session/SessionManager.kt and SharedPrefsCache.
 */
object UserSession {
    @JvmField
    var interceptor: Interceptor? = null

    // Callers that write `UserSession.getInstance()` / `UserSession.instance`.
    @JvmStatic fun getInstance(): UserSession = this
    @get:JvmName("instance") val instance: UserSession get() = this
    /**
     * Every read goes through cache, which reads session.userPrefs, so each access reaches the
     * session's current preferences.
     */
    val prefs: android.content.SharedPreferences get() = cache.preferences
    /** The privacy agreement flag, under the id AgreementClickListener writes it with. */
    val isAuthorized: Boolean get() = prefs.getBoolean(strings.StringTable.getString(-3656749052625521021L), false)
    /** The launch-screen tab guide has been seen once it is no longer the first run (`session.isFirstRun`). */
    @JvmStatic fun hasReadSwipeTabList(): Boolean = !session.isFirstRun()
    /**
     * Writes false under its key with apply, so the write to disk happens in the background and
     * the call returns at once.
     */
    @JvmStatic fun setReadSwipeTabList() = prefs.edit().putBoolean(strings.StringTable.get(-3656750882281589117L), false).apply()

    /**
     * The getter and the setter both go straight to the session, so an assignment here changes the
     * service that every alias below returns.
     */
    @JvmStatic
    var apiService: ApiService
        get() = session.apiService
        set(value) { session.apiService = value }

    /**
     * These aliases all read the session's current service at each call.
     */
    @JvmStatic fun apiService(): ApiService = apiService
    @JvmStatic fun api(): ApiService = apiService
    @JvmStatic fun getApi(): ApiService = apiService

    @JvmStatic fun isLoggedIn(): Boolean = session.isLoggedIn()
    /**
     * token returns the same session user id as userId, and request calls pass it as their token.
     */
    @JvmStatic fun token(): String = session.getUserId()
    @JvmStatic fun userId(): String = session.getUserId()
    @JvmStatic val userId: String get() = session.getUserId()
    @JvmStatic fun isVip(): Boolean = session.isVip()
    @JvmStatic fun getSex(): Int = session.getSex()
    /**
     * The remaining free quota is the session's tree count.
     */
    @JvmStatic fun remaining(): Int = session.getTreeCount()
    @JvmStatic fun saveUser(user: com.bumptech.glide.load.data.UserInfo) = session.saveUser(user)
    @JvmStatic fun clear() = session.clearUser()

    /**
     * The cache is the session's userPrefs; every alias below returns this same object.
     */
    @JvmStatic
    val cache: SharedPrefsCache
        get() = session.userPrefs
    @JvmStatic fun getPrefsCache(): SharedPrefsCache = cache
    @JvmStatic val sharedPrefsCache: SharedPrefsCache get() = cache
    @JvmStatic fun preferences(): SharedPrefsCache = cache
    /** The keyboard guide flag that the overlay-permission step sets (`session.saveFlag`). */
    @JvmStatic fun isGuideEnabled(): Boolean = cache.isEnabled
    /** Which chat-tab icon the main screen shows: 2 (the user's sex as saved) picks the selected style. */
    @JvmStatic fun tabIconType(): Int = session.getSex()
    /** Callers that write `UserSession.UserSession.x` (the quota check). */
    val UserSession: UserSession get() = this
    /** The user `session.saveUser` stored, or null when none is. */
    @JvmStatic fun getUser(): com.bumptech.glide.load.data.UserInfo? = JsonConverter().fromJson(com.bumptech.glide.load.data.UserInfo::class.java, prefs.getString(strings.StringTable.get(-3656749293143689597L), null)) as com.bumptech.glide.load.data.UserInfo?
    @JvmStatic fun getPhone(): String = getUser()?.phone ?: ""
    /** The stored user's status is 1 (the backend's mark of a confirmed account). */
    @JvmStatic fun isVerified(): Boolean = getUser()?.status == 1
    /** The user's sex (1 or 2); simulated-chat rows pick their icons by it. */
    @JvmStatic fun getLevel(): Int = session.getSex()
    /** The bubble setting, kept under the flag the overlay step writes (`session.saveFlag`). */
    @JvmStatic fun setFloatingEnabled(enabled: Boolean) = session.saveFlag(enabled)
    /** Session change events (sex sync, quota), `session.loginFlow`. */
    @JvmStatic val syncEvents get() = session.loginFlow
    /** Uses up one free generation (`session.decrementCount`, which also emits on syncEvents); callers skip it for VIPs. */
    @JvmStatic fun refresh() = session.decrementCount()
    /** Appends one line to the simulated chat's history (the list `SharedPrefsCache.getList` reads; a sex change clears it). */
    @JvmStatic fun saveMessage(text: String) = cache.saveList(cache.getList() + text)
    /** The Home logo's user type: 2 for a VIP, else 1. */
    @JvmStatic fun getUserType(): Int = if (session.isVip()) 2 else 1
}
