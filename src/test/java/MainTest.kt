/*
 * Drives main through a scripted console session, then checks each sample automaton against one
 * string it accepts and one close string it rejects.
 */
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

class MainTest {

    @Test
    fun menuAsksAgainTestsAndStops() {
        // Deleting the file first means the last assertion passes only if main writes it again.
        File("src/out.dot").delete()
        // Choice 9 is out of range and 2 picks Pair, which tests 110; peut-être is neither oui nor
        // non, so the question repeats; oui restarts, 4 picks automate_mult3, 13 fails, and non
        // ends the loop.
        val input = "9\n2\n110\npeut-être\noui\n4\n13\nnon\n"
        val out = ByteArrayOutputStream()
        val (oldIn, oldOut) = Pair(System.`in`, System.out)
        System.setIn(ByteArrayInputStream(input.toByteArray()))
        System.setOut(PrintStream(out, true, "UTF-8"))
        // Restoring the streams in finally keeps later tests on the real console even if main
        // throws.
        try { main() } finally { System.setIn(oldIn); System.setOut(oldOut) }
        val text = out.toString("UTF-8")
        assertTrue(text.contains("Votre choix (0-7) ?\n> > \n"))
        assertTrue(text.contains("Chaîne 110 reconnue par l'automate Pair !"))
        assertTrue(text.contains("Recommencer ? (oui / non)\n> Recommencer ? (oui / non)\n> \n"))
        assertTrue(text.contains("Chaîne 13 non reconnue par l'automate automate_mult3."))
        assertTrue(File("src/out.dot").readText().startsWith("digraph"))
    }

    private fun assertExample(automate: Automate, example: String, nearMiss: String) {
        // The string is the assertion message, so a failure names the input.
        assertTrue(automate.check(example), example)
        assertFalse(automate.check(nearMiss), nearMiss)
    }

    @Test
    fun smileys() {
        val automate = automate_smileys()
        assertTrue(automate.check(":)"))
        assertExample(automate, ";-)", ":-")
    }

    @Test fun pair() = assertExample(automate_pair(), "110", "111")
    @Test fun hhmm() = assertExample(automate_hhmm(), "23:59", "24:00")
    @Test fun mult3() = assertExample(automate_mult3(), "12", "13")
    @Test fun email() = assertExample(automate_email(), "john.doe@mail.com", "john.doe.mail.com")
    @Test fun polynomes() = assertExample(automate_polynomes(), "2X**2+3X+1", "2X*2+3X+1")
    @Test fun instructions() = assertExample(automate_instructions(), "(x+y)", "(x+y")
}
