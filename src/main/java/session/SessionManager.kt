/*
 * Keeps the signed-in user's state in the shared preferences of userPrefs and exposes it through
 * top-level functions. saveUser writes a serialized user record, its id and its count. isVip and
 * getSex parse that stored record again on every call. clearUser removes those keys along with
 * eight others. userPrefs must be assigned before any function here runs.
 */
package session

import strings.StringTable
import android.content.SharedPreferences
import androidx.core.content.edit
import com.bumptech.glide.load.data.UserInfo
import java.util.regex.Pattern
import app.api.ApiService
import app.api.JsonConverter
import app.api.SharedPrefsCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * decrementCount emits 1 here after every change to the stored count.
 */
val loginFlow = MutableSharedFlow<Int>()

val vipFlow = MutableSharedFlow<Int>()

lateinit var userPrefs: SharedPrefsCache

lateinit var apiService: ApiService

private val sessionPattern: Pattern = Pattern.compile(
    StringTable.get(-3656757900258150781L)
)

fun isFirstRun(): Boolean = userPrefs.preferences.getBoolean(
    StringTable.get(-3656750882281589117L), true
)

fun getUserId(): String = userPrefs.preferences.getString(
    StringTable.get(-3656749181474539901L), StringTable.get(-3656749177179572605L)
) ?: StringTable.get(-3656757277487892861L)

fun getTreeCount(): Int {
    // VIP users get Int.MAX_VALUE without the stored count being read; for everyone else the
    // stored value is returned, or 3 if none was saved.
    if (isVip()) return Int.MAX_VALUE
    return userPrefs.preferences.getInt(StringTable.get(-3656749439172577661L), 3)
}

fun decrementCount() {
    var count = userPrefs
        .preferences
        .getInt(StringTable.get(-3656749439172577661L), 3) - 1

    // Clamps at zero: a stored 0 gives 0 - 1 = -1, which becomes 0, while a missing count starts
    // from the default 3 and becomes 2.
    if (count < 0) count = 0

    userPrefs.preferences.edit {
        putInt(StringTable.get(-3656749439172577661L), count)
    }

    // Notify collectors on the main thread
    CoroutineScope(Dispatchers.Main).launch {
        loginFlow.emit(1)
    }
}

/**
 * Counts as logged in whenever the id key exists, whatever its value; clearUser removes that key.
 */
fun isLoggedIn(): Boolean = userPrefs.preferences.contains(StringTable.get(-3656749181474539901L))

fun saveFlag(flag: Boolean) {
    userPrefs.preferences.edit {
        putBoolean(StringTable.get(-3656750968180935037L), flag)
    }
}

fun isVip(): Boolean {
    val data = userPrefs.preferences.getString(
        StringTable.get(-3656749293143689597L), null
    )

    val user = JsonConverter().fromJson(UserInfo::class.java, data)

    // A null parse result, or any vipstatus other than 1, yields false.
    return (user as UserInfo?)?.vipstatus == 1
}

fun getSex(): Int {
    val data = userPrefs.preferences.getString(
        StringTable.get(-3656749293143689597L), null
    )

    val user = JsonConverter().fromJson(UserInfo::class.java, data)

    // A null user or a null sex both fall back to 1.
    return (user as UserInfo?)?.sex ?: 1
}

fun saveUser(user: UserInfo) {
    // Stored under the same key that isVip and getSex read back.
    userPrefs.putObject(user, StringTable.get(-3656749293143689597L))

    userPrefs.preferences.edit {
        putString(StringTable.get(-3656749181474539901L), user.id)
    }

    userPrefs.preferences.edit {
        putInt(StringTable.get(-3656749439172577661L), user.treecount)
    }
}

fun clearUser() {
    userPrefs.preferences.edit {
        remove(StringTable.get(-3656749181474539901L))
        remove(StringTable.get(-3656749293143689597L))
        remove(StringTable.get(-3656749439172577661L))
        remove(StringTable.get(-3656751483577010557L))
        remove(StringTable.get(-3656751535116618109L))
        remove(StringTable.get(-3656751595246160253L))
        remove(StringTable.get(-3656751698325375357L))
        remove(StringTable.get(-3656751809994525053L))
        remove(StringTable.get(-3656751895893870973L))
        remove(StringTable.get(-3656752003268053373L))
        remove(StringTable.get(-3656752097757333885L))
    }
}

fun addSearchHistory(query: String) {
    // Copies the stored tags into a new list, appends the query without checking for duplicates,
    // and saves the whole list back.
    val history = ArrayList(userPrefs.tags)

    history.add(query)

    userPrefs.saveTags(history)
}
