/*
 * Holds three profile destination strings plus one shared Gson built in the companion.
 */
package profiles

import com.google.gson.Gson
import com.google.gson.GsonBuilder

data class ProfilesDestinationArgs(
    val name : String,
    val errorGroupGuid : String,
    val groupSource : String
) {
    companion object {
        /**
         * Parses leniently and leaves HTML characters unescaped.
         */
        val gson: Gson =
            GsonBuilder()
                .disableHtmlEscaping()
                .setLenient()
                .create()
    }

}
