/**
 * Models an automaton state identified by nom, with labelled outgoing transitions: addTransition
 * builds the list, checkTransition follows a label, and reset empties it.
 */
class State(val nom: String) {

    val following_states = mutableListOf<Pair<String, State>>()

    fun addTransition(alpha: String, e1: State): Boolean {
        // Targets are compared by nom, so a same-named state counts as a duplicate.
        if (following_states.contains(Pair(alpha, e1))) {
            return false
        }
        following_states.add(Pair(alpha, e1))
        return true
    }

    fun checkTransition(alpha: String): State? {
        for (transition in following_states) {
            // Only the first matching transition in insertion order is returned.
            if (transition.first == alpha)
                return transition.second
        }
        return null
    }

    fun reset() {
        following_states.clear()
    }

    override fun toString(): String {
        return nom
    }

    override fun equals(other: Any?): Boolean {
        if (other !is State) return false
        return this.nom == other.nom
    }

    override fun hashCode(): Int {
        return nom.hashCode()
    }
}
