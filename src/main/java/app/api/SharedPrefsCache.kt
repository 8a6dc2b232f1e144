/*
 * Keeps a private SharedPreferences file, named by a StringTable entry, and stores string lists in
 * it as one joined string each, split back apart on read. Each save method removes its key for an
 * empty list and otherwise joins and writes with apply(), so the disk write is asynchronous. Each
 * getter returns an empty list when its key is absent. putObject stores any value as Gson JSON
 * under a key the caller picks.
 */
package app.api

import android.content.Context
import android.content.SharedPreferences
import strings.StringTable
import com.google.gson.Gson
import java.util.ArrayList

class SharedPrefsCache(context: Context) {

    /**
     * Mode 0 is Context.MODE_PRIVATE. The field is exposed to Java and again through
     * sharedPreferences, so callers can edit the same file directly.
     */
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences(
        StringTable.decode(-3656747970293762429L), 0
    )

    init {
        context.resources
    }

    /**
     * A new Gson is built on each call. A null object is stored as the JSON text null, not
     * removed.
     */
    fun putObject(`object`: Any?, name: String) {
        StringTable.decode(-3656752192246614397L)
        val edit = preferences.edit()
        val gson = Gson()
        edit.putString(name, gson.toJson(`object`))
        edit.apply()
    }

    /**
     * Reads what saveList writes. An element that contained the separator comes back as several
     * elements, and a null element saved earlier comes back as the text "null".
     */
    fun getList(): List<String> {
        val favoritesString = preferences.getString(StringTable.decode(-3656749980338456957L), null)

        return favoritesString?.split(StringTable.decode(-3656750083417672061L)) ?: emptyList()
    }

    /**
     * Removing the key matters, because splitting an empty string gives one empty element, not an
     * empty list. Example: saveList(listOf("a", "b")) stores "a", the separator, then "b", and
     * getList() returns [a, b]. saveList(emptyList()) makes getList() return [].
     */
    fun saveList(favorites: List<String?>) {
        StringTable.decode(-3656749851489438077L)
        if (favorites.isEmpty()) {
            preferences.edit().remove(StringTable.decode(-3656749980338456957L)).apply()
        } else {
            val result =  favorites.joinToString(StringTable.decode(-3656750083417672061L))
            preferences.edit().putString(StringTable.decode(-3656749980338456957L), result).apply()
        }
    }

    /**
     * Uses the same scheme as saveList with its own key and separator constants, which arrayList
     * reads back.
     */
    fun saveArrayList(favorites: ArrayList<String?>) {
        StringTable.decode(-3656750658943289725L)
        if (favorites.isEmpty()) {
            preferences.edit().remove(StringTable.decode(-3656750779202374013L)).apply()
        } else {
            val result =  favorites.joinToString(StringTable.decode(-3656750873691654525L))
            preferences.edit().putString(StringTable.decode(-3656750779202374013L), result).apply()
        }
    }

    /**
     * Uses the same scheme with its own key and separator, which tags reads back.
     */
    fun saveTags(favorites: List<String?>) {
        StringTable.decode(-3656750332525775229L)
        if (favorites.isEmpty()) {
            preferences.edit().remove(StringTable.decode(-3656750452784859517L)).apply()
        } else {
            val result =  favorites.joinToString(StringTable.decode(-3656750547274140029L))
            preferences.edit().putString(StringTable.decode(-3656750452784859517L), result).apply()
        }
    }

    val sharedPreferences: SharedPreferences get() = preferences

    /**
     * Reads false when the key was never written; `session.saveFlag` writes it.
     */
    val isEnabled: Boolean
        get() = preferences.getBoolean(StringTable.decode(-3656750968180935037L), false)

    val tags: List<String>
        get() {
            val favoritesString = preferences.getString(StringTable.decode(-3656750452784859517L), null)

            return favoritesString?.split(StringTable.decode(-3656750547274140029L)) ?: emptyList()
        }

    /** What saveArrayList wrote, split as it joined it (the read message ids). */
    val arrayList: List<String>
        get() = preferences.getString(StringTable.decode(-3656750779202374013L), null)
            ?.split(StringTable.decode(-3656750873691654525L)) ?: emptyList()

    /**
     * Uses its own key and separator constants, which differ from those that saveList and getList
     * use.
     */
    val favorites: List<String>
        get() {
            val favoritesString = preferences.getString(StringTable.decode(-3656750229446560125L), null)

            return favoritesString?.split(StringTable.decode(-3656750323935840637L)) ?: emptyList()
        }

    companion object {
        init {
            StringTable.decode(-3656752260966091133L)
            StringTable.decode(-3656752359750338941L)
            StringTable.decode(-3656752419879881085L)
            StringTable.decode(-3656752480009423229L)
            StringTable.decode(-3656752557318834557L)
            StringTable.decode(-3656752608858442109L)
            StringTable.decode(-3656752668987984253L)
            StringTable.decode(-3656752737707460989L)
            StringTable.decode(-3656752810721905021L)
            StringTable.decode(-3656752862261512573L)
            StringTable.decode(-3656752922391054717L)
            StringTable.decode(-3656753008290400637L)
            StringTable.decode(-3656753111369615741L)
            StringTable.decode(-3656753223038765437L)
            StringTable.decode(-3656753330412947837L)
            StringTable.decode(-3656753424902228349L)
            StringTable.decode(-3656753519391508861L)
            StringTable.decode(-3656753605290854781L)
        }
    }

}
