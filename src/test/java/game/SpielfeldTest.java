/*
 * Checks every field of the chain by kind and ID, walks the chain backwards around the ring, and
 * tests docking on planets and go moves in both directions.
 */
package game;

import static hilfe.Programm.antworten;
import static hilfe.Programm.feld;
import static hilfe.Programm.setzen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hilfe.Programm;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Die Kette, die Sonne.construct baut, und die Schritte darauf.
 */
class SpielfeldTest
{
    private Spielfigur terra;
    private Spielfeld planet0;

    /**
     * Each test starts a new game whose active figure stands on planet 0, so chain index 0 is
     * planet 0.
     */
    @BeforeEach
    void spiel() throws Exception
    {
        Programm.neuesSpiel();
        terra = Spielfigur.getActive();
        planet0 = Spielfigur.getPosition();
    }

    @Test
    void ketteVonPlanetNullNachAussenUndZurueck()
    {
        List<Spielfeld> kette = new ArrayList<>();
        for (int i = 0; i <= 120; i++) kette.add(feld(planet0, i));
        for (int i = 0; i <= 120; i++)
        {
            Spielfeld f = kette.get(i);
            // Each block of 15 indices holds a planet, special fields at rest 5 and 10, and twelve
            // plain fields.
            int block = i / 15, rest = i % 15;
            if (rest == 0)
                assertTrue(f instanceof Planet && f.getID() == block, "Planet an " + i);
            else if (rest == 5 || rest == 10)
            {
                // gerade Asteroiden folgen Feld 12i+3, ungerade Feld 12i+7; die Wurmlöcher umgekehrt
                boolean asteroid = (rest == 5) == (block % 2 == 0);
                assertEquals(asteroid ? Asteroid.class : Wurmloch.class, f.getClass(), "an " + i);
                assertEquals(block, f.getID());
            }
            else
            {
                assertEquals(Spielfeld.class, f.getClass());
                // Plain IDs count on across blocks, skipping the special places. Index 16 (block
                // 1, rest 1) is field 12, and index 14 (block 0, rest 14) gives 14 - 1 - 1 - 1 =
                // 11.
                assertEquals(12 * block + rest - 1 - (rest > 5 ? 1 : 0) - (rest > 10 ? 1 : 0), f.getID());
            }
        }
        // Planet 8 und Planet 0 schließen den Ring
        assertSame(planet0, kette.get(120).nextField(true, false));
        // Docking is cleared before each step back, because reaching a planet docks the figure, as
        // the next test shows.
        Spielfigur.setDocking(false);
        Spielfeld f = kette.get(120);
        for (int i = 119; i >= 0; i--)
        {
            f = f.nextField(false, false);
            Spielfigur.setDocking(false);
            assertSame(kette.get(i), f);
        }
    }

    @Test
    void andockenNurVorwaertsAufPlaneten()
    {
        // Indices 14, 15 and 16 are field 11, planet 1 and field 12.
        Spielfeld feld11 = feld(planet0, 14), planet1 = feld(planet0, 15), feld12 = feld(planet0, 16);
        Spielfigur.setDocking(false);
        assertSame(planet1, feld11.nextField(true, false));
        assertTrue(Spielfigur.getDocking());
        assertSame(planet1, planet1.nextField(true, false));

        // zurück vom Planeten: abgedockt
        assertSame(feld11, planet1.nextField(true, true));
        assertFalse(Spielfigur.getDocking());
        assertSame(planet1, feld12.nextField(true, true));
        assertFalse(Spielfigur.getDocking());

        // die Aliens laufen nach innen
        assertSame(planet1, feld12.nextField(false, false));
        assertTrue(Spielfigur.getDocking());
        assertSame(feld(planet0, 17), feld12.nextField(false, true));
    }

    @Test
    void goEndetAufDemPlanetenUndZurueckOhneQuiz() throws Exception
    {
        setzen(terra, feld(planet0, 13));
        int[] ergebnis = new int[1];
        // The move runs on its own thread so that the test thread can answer the planet quiz, here
        // wrongly.
        Thread zug = new Thread(() -> ergebnis[0] = Spielfigur.go(5));
        zug.start();
        antworten("Planet", false);
        zug.join();
        // From index 13, a roll of 5 stops after 2 steps on planet 1 at index 15. So go returns 2,
        // and the distance reads 2.
        assertEquals(2, ergebnis[0]);
        assertSame(feld(planet0, 15), Spielfigur.getPosition());
        assertTrue(Spielfigur.getStatistics()[0].contains("Strecke=2;"));

        // Three steps back reach index 12 without a quiz, undocked, and add to the distance: 2 + 3
        // = 5.
        terra.go(3, true);
        assertSame(feld(planet0, 12), Spielfigur.getPosition());
        assertFalse(Spielfigur.getDocking());
        assertTrue(Spielfigur.getStatistics()[0].contains("Strecke=5;"));
    }
}
