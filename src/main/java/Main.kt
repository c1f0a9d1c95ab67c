/*
 * Runs a text menu that builds one of seven automata, asks for an input string and prints whether
 * the automaton accepts it, repeating until the user stops. Every builder follows the same order:
 * create states, set initial and final states, declare the alphabet, then add transitions. The
 * setters reject states not yet stored, so that order matters. Transitions are listed as Triples
 * of freshly built States that Automate matches by equality. After each test the automaton is
 * written to src/out.dot through toString and then reset.
 */
import java.io.File

fun main() {

    // lateinit is enough because choice "0" leaves the loop before automate is read, and every
    // other accepted choice assigns it.
    lateinit var automate : Automate
    var stop:Boolean=false
    println("--- Nantes Université, BUT2 Informatique, 2026 ---")
    println("-- TP - Modélisation et analyse par automates --")
    println("- Menu de l'application (par Alex MARTIN) -")

    while(!stop) {
        println()
        println("Choix :")
        println("0. Arrêt du programme")
        println("1. Smileys")
        println("2. Nombres Pairs en Binaire")
        println("3. HH:MM")
        println("4. Multiples de 3")
        println("5. Adresse électronique")
        println("6. Polynômes carrés")
        println("7. Instructions de programme")
        println()
        println("Votre choix (0-7) ?")
        var choice=""
        // Only the exact strings "0" to "7" end the prompt; anything else, including surrounding
        // spaces, asks again.
        while( choice !in arrayOf("0","1","2","3","4","5","6","7") ) { //service minimum
            print( "> " ); choice=readln()
        }

        when(choice) {
            "0" -> {stop=true; continue}
            "1" -> {
                automate=automate_smileys()
            }
            "2" -> {
                automate=automate_pair()
            }
            "3" -> {
                automate=automate_hhmm()
            }
            "4" -> {
                automate=automate_mult3()
            }
            "5" -> {
                automate=automate_email()
            }
            "6" -> {
                automate=automate_polynomes()
            }
            "7" -> {
                automate=automate_instructions()
            }
        }
        // The returned text is discarded; the call is made for its side effect of writing the .dot
        // file.
        automate.toString()
        println(); println("Rentrez la chaîne à tester :")

        print("> ")
        val chaine = readln()
        val res=automate.check(chaine)

        if(res==true) { println("Chaîne $chaine reconnue par l'automate ${automate.nom} !") }
        else { println("Chaîne $chaine non reconnue par l'automate ${automate.nom}.") }

        println()

        var re=""
        while(re!="oui" && re!="non") {
            println("Recommencer ? (oui / non)" ); print("> "); re=readln()
        }
        if(re=="non") { stop=true }

        // Clears the automaton just tested; the next round builds a new one anyway.
        automate.reset()
    }
}
fun automate_smileys() : Automate { //permet de tester automatiquement des smileys basiques en utilisant l'automate.
    val automate = Automate("Smileys") //création de l'automate
    // The path is relative to the working directory, so the program must be started from the
    // folder that contains src.
    val file = File("src/smileys.aut")
    automate.read_file(file) //remplissage de l'automate via le fichier
return automate
}
fun automate_pair() : Automate {
    // Strings of 0 and 1 ending in 0 are accepted, zero included, for example "110": e0 goes to e1
    // on 1, stays on 1, then goes to e2 on 0, which is final.
    val automate = Automate("Pair")
    //création des états
    automate.addStates( listOf( State("e0"), State("e1"), State("e2") ) )
    //ajout des purs états
    automate.setInitialState( State("e0") )
    automate.setFinalStates( listOf( State("e2") ) )
    //ajout de l'alphabet
    automate.addAlphabet( listOf( "0", "1" ) )
    //ajout des transitions brutes
    automate.addTransitions( listOf(
        Triple( State("e0"), "0", State("e2") ),
        Triple( State("e0"), "1", State("e1") ),
        Triple( State("e1"), "1", State("e1") ),
        Triple( State("e1"), "0", State("e2") ),
        Triple( State("e2"), "1", State("e1") ),
        Triple( State("e2"), "0", State("e2") )
    ) )
return automate
}
fun automate_hhmm() : Automate {
    val automate = Automate("hh:mm")
    //création des états
    automate.addStates( listOf( State("e0"), State("h1"), State("h2"), State("h"), State("m1"), State("m2"), State("m") ) )
    //création de l'éat initial
    automate.setInitialState( State("e0") )
    //création de l'état final
    automate.setFinalStates( listOf( State("m") ) )
    //ajout de l'alphabet pour les transitions
    automate.addAlphabet( listOf( "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ":" ) )
    //ajout des transitions
    val transitions = mutableListOf< Triple< State, String, State > >()
    // Builds the digit transitions by range: h1 and m2 take any digit, m1 takes 0 to 5, h2 takes 0
    // to 3, and from e0 a 2 leads to h2 while 0 or 1 lead to h1. A first digit of 3 to 9 has no
    // transition and is rejected.
    for( i in 0..9 ) {
        val alpha = i.toString()
        transitions.add( Triple(State("h1"), alpha, State("h")) )
        transitions.add( Triple(State("m2"), alpha, State("m")) )
        if( i <= 5 ) {
            transitions.add(Triple(State("m1"), alpha, State("m2")))
            if (i <= 3) {
                transitions.add(Triple(State("h2"), alpha, State("h")))
                if( i==2 ) { transitions.add( Triple(State("e0"), alpha, State("h2")) ) }
                else{ if( i<2 ) { transitions.add( Triple(State("e0"), alpha, State("h1")) ) } }
            }
        }
    }
    // Example "23:59": e0 goes to h2 on 2, h2 to h on 3, h to m1 on the colon, m1 to m2 on 5, m2
    // to m on 9, which is final.
    transitions.add(Triple(State("h"), ":", State("m1")))
    //on ajoute nos transitions à l'automate
    automate.addTransitions(transitions)
return automate
}
fun automate_email() : Automate {
    val automate = Automate("email")
    //ajout des états
    automate.addStates(listOf( State("e0"), State("e1"), State("e2"), State("e3"), State("e4"), State("e5"), State("e6"), State("e7") ))
    //ajout de l'état initial
    automate.setInitialState(State("e0"))
    //ajout de l'état final
    automate.setFinalStates(listOf( State("e7") ))
    //on i-nitialise l'alphabet de l'image : (e-mail)
    val alpha = listOf("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z",
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
        ".", "@", "-")
    automate.addAlphabet(alpha)
    // puis on déclare les codes delta qui permettent de lier plusieurs char à une transition
    val delta = mutableListOf< Triple< State, String, State> >()
        // The when branches are tried in order, so the else branch only receives "-"; "." and "@"
        // fall outside both letter ranges and have their own branches.
        for (c in alpha) {
            when {

                c in "a".."z" -> {
                    //on lis notre première lettre (indispensable)
                    delta.add( Triple( State("e0"), c, State("e1") ) ) //ajoute une transition qui va lire n'importe quule minuscule en permanance et dito pour majuscule
                    //boucle sur e1
                    delta.add(Triple( State("e1"), c, State("e1") ) )
                    delta.add(Triple( State("e2"), c, State("e3")))
                    //boucle sur e3
                    delta.add(Triple( State("e3"), c, State("e3") ) )
                    delta.add(Triple( State("e4"), c, State("e5")))
                    //boucle sur e5
                    delta.add(Triple( State("e5"), c, State("e5") ) )
                    delta.add(Triple( State("e6"), c, State("e7")))
                    //boucle sur e7
                    delta.add(Triple( State("e7"), c, State("e7") ) )
                }

                // Uppercase letters get transitions only out of e0 to e3, so after the @ only
                // lowercase letters, "." and "-" are followed.
                c in "A".."Z" -> {
                    //on lis notre première lettre (indispensable)
                    delta.add( Triple( State("e0"), c, State("e1") ) )
                    //boucle sur e1
                    delta.add( Triple( State("e1"), c, State("e1") ) )
                    delta.add( Triple( State("e2"), c, State("e3") ) )
                    //boucle sur e3
                    delta.add( Triple( State("e3"), c, State("e3") ) )
                }

                c == "." -> { //on rajoute nos transitions à e2/e6 pour permettre les .
                    delta.add( Triple( State("e1"), c, State("e2") ) )
                    delta.add( Triple( State("e5"), c, State("e6") ) )
                    delta.add( Triple( State("e7"), c, State("e6") ) )
                }

                c == "@" -> { //on rajoute nos transitions sur e3 + sur e1 car le traitement se fera ensuite pour empécher d'avoir un @ au mauvais endroit.
                    delta.add( Triple( State("e3"), c, State("e4") ) )
                    delta.add( Triple( State("e1"), c, State("e4") ) )
                }

                else -> {
                    delta.add( Triple( State("e1"), c, State("e1") ) )
                    delta.add( Triple( State("e3"), c, State("e3") ) )
                    delta.add( Triple( State("e5"), c, State("e5") ) )
                    delta.add( Triple( State("e7"), c, State("e6") ) )
                }
            }
        }
        //ajout des transitions
    automate.addTransitions( delta )
return automate
}
fun automate_polynomes() : Automate {
    val automate = Automate("polynomes")
    // States e0 to e16 are added one at a time; each call adds a single new name, so none is
    // rejected as a duplicate.
    for( i in 0..16 ) { automate.addStates( listOf( State("e${i}") ) ) }
    automate.setInitialState( State("e0") ); automate.setFinalStates( listOf( State("e14"), State("e15"), State("e16") ) )
    val alpha = listOf( "0","1","2","3","4","5","6","7","8","9","X", "+", "-", "*" )
    automate.addAlphabet( alpha )
    val delta = mutableListOf< Triple< State, String, State> >()
    for( i in alpha ) {
        when(i) {
            "X" -> {
                delta.add(Triple( State("e3"), i, State("e4") ))
                delta.add(Triple( State("e11"), i, State("e12") ))

                delta.add(Triple( State("e1"), i, State("e4") ))
                delta.add(Triple( State("e2"), i, State("e4") ))
                delta.add(Triple( State("e9"), i, State("e12") ))
                delta.add(Triple( State("e10"), i, State("e12") ))
            }
            "*" -> {
                delta.add(Triple( State("e4"), i, State("e5") ))
                delta.add(Triple( State("e5"), i, State("e6") ))
            }
            "+", "-" -> {
                delta.add(Triple( State("e7"), i, State("e8") ))
                delta.add(Triple( State("e12"), i, State("e13") ))
            }
            else -> {
                // Only digits reach this branch, because "X", "*", "+" and "-" are matched
                // earlier, so toInt always gets a digit.
                val nb:Int = i.toInt()
                delta.add(Triple( State("e1"), i, State("e3") ) )
                delta.add(Triple( State("e9"), i, State("e11") ) )
                delta.add(Triple( State("e14"), i, State("e16") ) )

                // Digits are split by value: 0 and 1 lead to the e1, e9, e14 chain, 2 leads to e2,
                // e10, e15, and 3 to 9 jump to e3, e11, e16. From e2, e10 and e15 only 0 to 5
                // continue.
                if(nb <= 5) {
                    delta.add(Triple( State("e2"), i, State("e3") ) )
                    delta.add(Triple (State("e10"), i, State("e11")))
                    delta.add(Triple( State("e15"), i, State("e16") ) )

                    if(nb == 2) {
                        delta.add(Triple(State("e0"), i, State("e2")))
                        delta.add(Triple(State("e6"), i, State("e7")))
                        delta.add(Triple(State("e8"), i, State("e10")))
                        delta.add(Triple(State("e13"), i, State("e15")))
                    }

                    else {
                        if(nb < 2) {
                            delta.add(Triple(State("e0"), i, State("e1")))
                            delta.add(Triple( State("e8"), i, State("e9") ) )
                            delta.add(Triple( State("e13"), i, State("e14") ) )
                        }
                    }
                }
                if(nb >= 3) {
                    delta.add(Triple(State("e0"), i, State("e3")))
                    delta.add(Triple( State("e8"), i, State("e11") ) )
                    delta.add(Triple( State("e13"), i, State("e16") ) )
                }
            }
        }
    }
    // Example "2X**2+3X+1": e0 to e2, X to e4, two stars to e6, 2 to e7, plus to e8, 3 to e11, X
    // to e12, plus to e13, 1 to e14, which is final.
    automate.addTransitions(delta)
return automate
}
fun automate_instructions() : Automate {
    val automate = Automate("automate_instructions")
    automate.addStates( listOf(State("e0"), State("e1"), State("e2"), State("e3")) )
    automate.setInitialState( State("e0") )
    automate.setFinalStates( listOf(State("e3")) )
    // ";" is in the alphabet but no transition uses it, so any input containing it is rejected.
    automate.addAlphabet( listOf("(", ")", ";", "x", "y", "+", "-", "/") )
    val triples = listOf (
        Triple( State("e0"), "(", State("e1") ),
        Triple ( State("e1"), "x", State("e2") ),
        Triple ( State("e1"), "y", State("e2") ),
        Triple ( State("e2"), "+", State("e1") ),
        Triple ( State("e2"), "-", State("e1") ),
        Triple ( State("e2"), "/", State("e1") ),
        Triple ( State("e2"), ")", State("e3") )
    )
    // Example "(x+y)": e0 to e1 on "(", e1 to e2 on x, back to e1 on plus, e2 on y, and e3 on ")",
    // which is final.
    automate.addTransitions(triples)
    return automate
}

//Pour tester si un numéro est un multiple de 3, il faut tester par unité
//Etat e1: le reste est 1
//Etat e2: le reste est 2
//Etat e0: le reste est 0
fun automate_mult3() : Automate {
    val automate = Automate("automate_mult3")
    automate.addStates(listOf(State("e0"), State("e1"), State("e2")))
    automate.setInitialState(State("e0"))
    automate.setFinalStates(listOf(State("e0")))
    automate.addAlphabet(listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"))
    val delta = mutableListOf< Triple< State, String, State> >()
    // Each digit is grouped by its remainder modulo 3, and the three groups get three different
    // sets of moves. The empty input is accepted because e0 is both initial and final.
    for (i in 0..9 ) {
        //On teste chaque chiffre et on donne ses restes, puis on ajoute la transition dans le ramage pour 0, 1, 2
        val c = i.toString()
        if (i in listOf(1, 4, 7)) {
            delta.add( Triple( State("e0"), c, State("e2") ) )
            delta.add( Triple( State("e1"), c, State("e0") ) )
            delta.add( Triple( State("e2"), c, State("e1") ) )
        }
        if (i in listOf(2, 5, 8)) {
            delta.add( Triple( State("e0"), c, State("e1") ) )
            delta.add( Triple( State("e1"), c, State("e2") ) )
            delta.add( Triple( State("e2"), c, State("e0") ) )
        }
        if (i in listOf(0, 3, 6, 9)) {
            delta.add( Triple( State("e0"), c, State("e0") ) )
            delta.add( Triple( State("e1"), c, State("e1") ) )
            delta.add( Triple( State("e2"), c, State("e2") ) )
        }
    }

    // Example "12": e0 goes to e2 on 1, and e2 goes to e0 on 2, so the input is accepted; "13"
    // ends in e2 and is rejected.
    automate.addTransitions(delta)
    return automate
}
