/*
 * Plays single turns of Sonne.run on a separate thread, with a die that always shows the same
 * number, while the test thread answers the quiz dialogs through Programm using the right answer
 * from the database. spiel starts a new game through the menu and records Terra, her starting
 * field planet0 and Alia, the next player. Fields are named by their number of steps outward from
 * planet0. Spielfigur's getters read the active figure, so each figure's values are read through
 * von, which leaves the active figure unchanged.
 */
package quiz;

import static hilfe.Programm.antworten;
import static hilfe.Programm.feld;
import static hilfe.Programm.gegner;
import static hilfe.Programm.setzen;
import static hilfe.Programm.sonne;
import static hilfe.Programm.texte;
import static hilfe.Programm.von;
import static hilfe.Programm.zug;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.Sonne;
import game.Spielfeld;
import game.Spielfigur;

import grafik.SpielbrettPanel;

import hilfe.Programm;

import org.junit.jupiter.api.Test;

/**
 * Die Quizfelder im Spielzug: Sonne.run mit einem Würfel, der eine feste Zahl wirft.
 */
class QuizTest
{
    private Spielfigur terra, alia;
    private Spielfeld planet0;

    /** neues Spiel; Terra steht auf Planet 0 und ist am Zug */
    private Sonne spiel(int wurf) throws Exception
    {
        Programm.neuesSpiel();
        Sonne sonne = sonne(wurf);
        // The Sonne built by Programm.sonne puts the terrans on turn first, so the active figure
        // here is Terra.
        terra = Spielfigur.getActive();
        planet0 = Spielfigur.getPosition();
        // gegner runs nextPlayer to find Alia and then makes Terra active again.
        alia = gegner();
        return sonne;
    }

    /** Terra zieht vom Feld an dieser Stelle und beantwortet das Quiz, auf dem sie landet */
    private void zugMitQuiz(Sonne sonne, int stelle, String titel, boolean richtig) throws Exception
    {
        setzen(terra, feld(planet0, stelle));
        Thread zug = zug(sonne);
        // antworten blocks until the dialog appears; join then waits for the rest of the turn, so
        // the assertions see its final state.
        antworten(titel, richtig);
        zug.join();
    }

    private static void science(Spielfigur figur, int science)
    {
        // increase raises the active figure's science, so the figure is made active and raised
        // until it reaches the target.
        Spielfigur.setActive(figur);
        while (Spielfigur.getScience() < science) Spielfigur.increase();
    }

    @Test
    void battleKostetDenVerliererScienceUndSechsFelder() throws Exception
    {
        // With a die of 1, Terra moves from step 7 to step 8, where Alia stands, which starts a
        // battle; both have science 3 beforehand.
        Sonne sonne = spiel(1);
        science(alia, 3);
        science(terra, 3);
        setzen(alia, feld(planet0, 8));
        setzen(terra, feld(planet0, 7));
        zug(sonne).join();

        // The winner is random, so the loser is found by Terra's science dropping from 3 to 2. If
        // Terra loses she goes back from step 8 to step 2; if Alia loses she goes from 8 to 14,
        // and the winner stays at 8.
        boolean terraVerliert = von(terra, Spielfigur::getScience) == 2;
        assertEquals(terraVerliert ? 3 : 2, von(alia, Spielfigur::getScience));
        assertSame(feld(planet0, terraVerliert ? 2 : 8), von(terra, Spielfigur::getPosition));
        assertSame(feld(planet0, terraVerliert ? 8 : 14), von(alia, Spielfigur::getPosition));
    }

    @Test
    void planetHaeltDieFigurBisZurRichtigenAntwort() throws Exception
    {
        Sonne sonne = spiel(2);
        // 13 plus 2 lands on the planet at step 15; a wrong answer keeps Terra docked there with
        // science still 1.
        zugMitQuiz(sonne, 13, "Planet", false);
        assertSame(feld(planet0, 15), von(terra, Spielfigur::getPosition));
        assertTrue(von(terra, Spielfigur::getDocking));
        assertEquals(1, von(terra, Spielfigur::getScience));

        // nach dem Zug der Aliens fragt der Planet erneut
        Thread zug = zug(sonne);
        antworten("Planet", true);
        zug.join();
        // The right answer undocks Terra and raises her science to 2 without moving her.
        assertFalse(von(terra, Spielfigur::getDocking));
        assertEquals(2, von(terra, Spielfigur::getScience));
        assertSame(feld(planet0, 15), von(terra, Spielfigur::getPosition));
    }

    @Test
    void asteroidGibtScienceUndZweiFelderOderNimmtScience() throws Exception
    {
        Sonne sonne = spiel(2);
        // 3 plus 2 lands on the asteroid at step 5; the right answer raises science to 2 and moves
        // two fields on, to step 7.
        zugMitQuiz(sonne, 3, "Asteroid", true);
        assertEquals(2, von(terra, Spielfigur::getScience));
        assertSame(feld(planet0, 7), von(terra, Spielfigur::getPosition));

        // Terra starts again from step 3; the wrong answer lowers science back to 1 and leaves her
        // on the asteroid at step 5.
        zugMitQuiz(sonne, 3, "Asteroid", false);
        assertEquals(1, von(terra, Spielfigur::getScience));
        assertSame(feld(planet0, 5), von(terra, Spielfigur::getPosition));
    }

    @Test
    void wurmlochFliegtZehnFelderOderSchicktZurueck() throws Exception
    {
        Sonne sonne = spiel(1);
        // 19 plus 1 lands on the wormhole at step 20; the right answer flies ten fields to step
        // 30, a planet, which asks a second question in the same turn.
        setzen(terra, feld(planet0, 19));
        Thread zug = zug(sonne);
        antworten("Wurmloch", true);
        antworten("Planet", true);
        zug.join();
        assertSame(feld(planet0, 30), von(terra, Spielfigur::getPosition));

        // Wurmloch 3: falsch heißt zehn Felder zurück
        zugMitQuiz(sonne, 49, "Wurmloch", false);
        // 49 plus 1 is the wormhole at step 50, and the wrong answer sends Terra back to step 40.
        assertSame(feld(planet0, 40), von(terra, Spielfigur::getPosition));

        // Wurmloch 0: falsch kostet nichts
        zugMitQuiz(sonne, 9, "Wurmloch", false);
        // 9 plus 1 is the wormhole at step 10, where a wrong answer leaves Terra in place.
        assertSame(feld(planet0, 10), von(terra, Spielfigur::getPosition));
    }

    @Test
    void scherzfrageAufDieSechs() throws Exception
    {
        // A six asks the joke question before any move; the right answer keeps Terra on turn on
        // planet0 and shows the roll-again text.
        Sonne sonne = spiel(6);
        Thread zug = zug(sonne);
        antworten("Scherzfrage", true);
        zug.join();
        assertSame(terra, Spielfigur.getActive());
        assertSame(planet0, Spielfigur.getPosition());
        assertTrue(texte(SpielbrettPanel.spielbrett.getStatusPanel()).contains("Noch einmal Würfeln !"));

        zug = zug(sonne);
        antworten("Scherzfrage", false);
        zug.join();
        // The wrong answer hands the turn to Alia, and the status panel announces her.
        assertSame(alia, Spielfigur.getActive());
        assertTrue(texte(SpielbrettPanel.spielbrett.getStatusPanel()).contains("'Alia' ist dran"));
    }
}
