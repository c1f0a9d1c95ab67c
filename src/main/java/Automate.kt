/*
 * Holds a finite automaton: a list of states, each with its outgoing labelled transitions, plus
 * the initial state, the accepting states, an alphabet and a name used as the graph title. It is
 * filled either through the add and set methods or by read_file. Then check walks an input one
 * character at a time through move1, keeping its position in current_state. Lookups go through
 * indexOf and contains, so a State built anew from a name must compare equal to the stored one for
 * transitions and initial or final marks to attach. reset empties everything so the object can be
 * refilled.
 */
import java.io.File

class Automate( chaine : String ) {
    val states : MutableList<State> = mutableListOf()
    val final_states : MutableList<State> = mutableListOf()
    var initial_state : State? = null
    private var current_state : State? = null //sert au système de déplacement
    val alpha = mutableListOf<String>()
    var nom = chaine

    //- Systeme d'ajout d'objets -
        //- systeme d'ajout de transitions -
    fun addTransitions(transitions : List< Triple< State, String, State > >) : Boolean { //ajoute des transitions, et retourne true si elles ont été ajoutées
        for( i in transitions ) {
            val j = states.indexOf(i.first)
            if( j == -1 ) { return false }
            states[j].addTransition( i.second, i.third )
        }
    return true
    }
        //- états -
    fun addStates( states : List< State > ) : Boolean { //ajoute des états, s'ils ne sont pas déjà stockés
        // All states are checked before any is added, so a single duplicate leaves the list
        // unchanged rather than half filled.
        for( i in states ) { if( this.states.indexOf(i) != -1) { return false } /*pour vérifier uniquement*/ }
        for( i in states ) { this.states.add(i) }
    return true
    }
    fun addAlphabet( alphabet : List< String > ) : Boolean { //ajoute l'alphabet de l'automate, si aucun symbole n'existe déjà
        // The alphabet is only recorded: move1 never consults it, so a symbol missing here is
        // still followed if a transition carries it.
        for( i in alphabet ) { if( alpha.contains(i) ) { return false } /*pour vérifier uniquement*/ }
        for( i in alphabet ) { alpha.add(i) }
    return true
    }
        //- système d'ajout d'états -
    fun setInitialState (  state : State ) : Boolean {
        if( ! states.contains(state) ) { return false }
        initial_state = state
    return true
    }
    fun setFinalStates (  states : List< State > ) : Boolean {
        for( i in states ) { if( !this.states.contains(i) ) { return false } }
        for( i in states ) { final_states.add(i) }
    return true
    }

    //- Système de Reset -
    fun reset() {
        for( i in states ) { i.reset() }
        states.clear()
        final_states.clear()
        initial_state=null
        current_state=null
        alpha.clear()
        nom=""
    }

    //- Système de vérification -
    fun check( chaine : String ) : Boolean { //vérifie si l'automate reconnait une chaine de caractères, element par element
        // With no initial state every input is rejected; an empty input is accepted exactly when
        // the initial state is also final.
        if(initial_state==null) { return false }
        var chaine=chaine
        current_state = initial_state
        while( chaine.length!=0 ) {
            // Rejection is immediate as soon as a character has no transition from the current
            // state; the rest of the input is not read.
            if( !move1( chaine[0] ) ) { return false }
            chaine=chaine.substring(1)
        }
        return final_states.contains( current_state )
    }
        //- système de déplacement (sert au système de vérification)
    fun move1( car : Char ) : Boolean {
        // current_state must be one of the stored states; checkTransition yields the next state or
        // null, and null ends the walk.
        var i = states.indexOf( current_state ); if( i==-1 ) {return false}
        current_state = states[i].checkTransition( car.toString() )
    return current_state != null
    }

    //- export en format .dot -
    override fun toString() : String { //renvoie une forme .dot de l'automate
        var res="digraph \""+nom+"\" {\n"
        for( i in states ) {
            for( j in i.following_states ) {
                res+=i.toString() + " -> " + j.second.toString() + "[label=\"" + j.first + "\"]\n"
            }
        }
        res+="}\n"
        // Besides returning the text, every call overwrites src/out.dot, so calling toString has a
        // file side effect.
        File("src/out.dot").writeText(res)
    return res
    }

    //- amelioration du code (lecture de fichiers eux-mêmes) -
    fun read_file(file:File) { //lis un fichier et va s'auto-générer en fonction de ce qu'il lis
        // Each non-empty line is split on single spaces: three words "source symbol target" add a
        // transition, and two words "init name" or "final name" mark a state.
        val lines = file.readLines()

        for( ligne in lines ) { //ligne : String
            if(ligne.length==0) {continue}
            val mots = ligne.split(' ') /*décompose une ligne en string vers une liste de mots */
            if( mots.size==3 ) { //traitement de l'ajout d'une transition + mot
                val mot1 = State(mots[0]); val mot2 = State(mots[2])
                // addState ignores names already stored, so a state named on several lines is kept
                // once and the earlier instance receives later transitions.
                addState(mot1); addState(mot2)
                //on ajoute la transition en simulé la fonction addTransition de Automate, mais plus facilement. On rempli les conditions pour vérifier si elle est vraie.
                val index = states.indexOf( mot1 )
                if( index != -1 ) { states[index].following_states.add( Pair( mots[1], mot2 ) ) }
            }
            else {
                if( mots.size==2 ) { //traitement de addInitialState / addFinalState
                    // An init or final line only takes effect if an earlier transition line
                    // already created that state, because both setters reject unknown states.
                    if( mots[0]=="init" ) { setInitialState(State(mots[1])) }
                    else { if( mots[0]=="final" ) { addFinalState(State(mots[1])) } }
                }
            }
        }

    return
    }
    fun addState(state: State) : Boolean{
        val index = this.states.indexOf(state)
        if( index != -1 ) { return false }
        states.add(state)
    return true
    }
    fun addFinalState(state: State) : Boolean{
        if( !this.states.contains(state) ) { return false }
        final_states.add(state)
        return true
    }
}
