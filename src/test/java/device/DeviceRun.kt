// The start command (README): the phone runs the app on the data folder -Ddata and does the commands of
// -Dcommands (separated by ;) or of the file -DcommandsFile (one a line; # starts a comment).
//   mvn -q test -Dtest=DeviceRun -Dsurefire.failIfNoSpecifiedTests=false -Ddata=<folder> -Dcommands="<cmd>;<cmd>..."
package device

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DeviceRun {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File(System.getProperty("data") ?: error("Give the data folder: -Ddata=<folder>")))
    }

    @Test
    fun run() {
        val commands = (System.getProperty("commandsFile")?.let { File(it).readLines() }.orEmpty() + System.getProperty("commands").orEmpty().split(';'))
            .map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        val phone = Phone().launch().command(*commands.toTypedArray())
        assertEquals("commands that failed", 0, phone.failures)
    }
}
