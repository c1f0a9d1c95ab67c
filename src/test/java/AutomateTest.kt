/*
 * Tests Automate: setters refuse duplicate or unknown states and change nothing, check needs an
 * initial state, reset clears every field, and toString returns DOT text that it also writes to
 * src/out.dot.
 */
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

class AutomateTest {

    @Test
    fun settersRefuseDuplicateAndUnknownStates() {
        val automate = Automate("a")
        automate.addStates(listOf(State("e0")))
        // A duplicate makes the whole call fail, so e1 is not added either.
        assertFalse(automate.addStates(listOf(State("e1"), State("e0"))))
        assertEquals(listOf(State("e0")), automate.states)
        assertFalse(automate.setInitialState(State("e1")))
        // e1 is unknown, so the call is refused even though e0 exists.
        assertFalse(automate.setFinalStates(listOf(State("e0"), State("e1"))))
        assertNull(automate.initial_state)
        assertTrue(automate.final_states.isEmpty())
    }

    @Test
    fun checkNeedsInitialStateAndAcceptsEmptyOnlyWhenInitialIsFinal() {
        // With no states there is no initial state, so even the empty string fails.
        assertFalse(Automate("vide").check(""))
        assertTrue(automate_mult3().check(""))
        assertFalse(automate_pair().check(""))
    }

    @Test
    fun resetEmptiesTheAutomaton() {
        val automate = automate_pair()
        automate.reset()
        assertTrue(automate.states.isEmpty() && automate.final_states.isEmpty() && automate.alpha.isEmpty())
        assertNull(automate.initial_state)
        assertEquals("", automate.nom)
        assertFalse(automate.check("110"))
    }

    @Test
    fun toStringWritesQuotedGraphNameToOutDot() {
        val dot = automate_hhmm().toString()
        assertTrue(dot.startsWith("digraph \"hh:mm\" {\n"))
        assertTrue(dot.contains("h -> m1[label=\":\"]\n"))
        // The file path is relative to the working directory.
        assertEquals(dot, File("src/out.dot").readText())
    }
}
