/*
 * Tests the static turn order that Spielfigur shares across all figures: each test registers two
 * terrans and two aliens and removes them by name afterwards, so the roster, the active figure and
 * the dead state start empty again. A helper kills a figure, and another records who becomes
 * active over a given number of nextPlayer calls. Together they check that the sides alternate,
 * that dead figures are skipped, which exception ends a team, and how a freed slot is filled
 * again.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import grafik.FigurImage;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Reihenfolge der Züge, Tod und Ende eines Teams, Entfernen von Figuren.
 */
class SpielfigurTest
{
    private Spielfigur t1, t2, a1, a2;

    @BeforeEach
    void vierFiguren()
    {
        t1 = new Spielfigur("T1", Spielfigur.TERRANER, new FigurImage("astronautblau.png"));
        t2 = new Spielfigur("T2", Spielfigur.TERRANER, new FigurImage("astronautrot.png"));
        a1 = new Spielfigur("A1", Spielfigur.ALIEN, new FigurImage("aliencyan.png"));
        a2 = new Spielfigur("A2", Spielfigur.ALIEN, new FigurImage("aliengray.png"));
    }

    @AfterEach
    void entfernen()
    {
        // Removing by name empties the static roster; without this, the next test's four
        // registrations would be added to the figures left over from this one.
        for (String name : new String[] { "T1", "T2", "A1", "A2" }) Spielfigur.destruct(name);
    }

    private static void toeten(Spielfigur figur)
    {
        // getDead and decrease act only on the active figure, so the figure must be made active
        // first; the loop ends once the figure reports it is dead.
        Spielfigur.setActive(figur);
        while (!Spielfigur.getDead()) Spielfigur.decrease();
    }

    private static List<Spielfigur> reihe(int zuege) throws Exception
    {
        List<Spielfigur> reihe = new ArrayList<>();
        for (int i = 0; i < zuege; i++)
        {
            // Each entry is read after nextPlayer, so the list holds the figure that follows each
            // move, not the one that started.
            Spielfigur.nextPlayer();
            reihe.add(Spielfigur.getActive());
        }
        return reihe;
    }

    @Test
    void seitenWechselnSichAbUndToteSetzenAus() throws Exception
    {
        assertSame(t1, Spielfigur.getActive());
        List<Spielfigur> reihe = reihe(4);
        // Entries 1 and 3 must be T2 and T1, so from T1 the order is alien, T2, alien, T1; the
        // next assertion checks that the two alien turns went to different aliens.
        assertEquals(List.of(t2, t1), List.of(reihe.get(1), reihe.get(3)));
        assertTrue(reihe.get(0) != reihe.get(2) && reihe.containsAll(List.of(a1, a2)));

        toeten(a1);
        Spielfigur.setActive(t1);
        // With A1 dead and T1 active, the expected order A2, T2, A2, T1 shows that the dead alien
        // is skipped and A2 takes every alien turn.
        assertEquals(List.of(a2, t2, a2, t1), reihe(4));
    }

    @Test
    void endeEinesTeams() throws Exception
    {
        reihe(4);   // wie Sonne.setStart: jede Figur war einmal dran
        toeten(a1);
        toeten(a2);
        Spielfigur.setActive(t1);
        // Both aliens are dead, so the move from T1 must fail with a message naming the aliens
        // instead of handing the turn on.
        Exception e = assertThrows(Exception.class, Spielfigur::nextPlayer);
        assertEquals("Keine Überlebende bei den Aliens", e.getMessage());

        // stirbt der letzte Terraner, kommen noch die Aliens dran, dann ist Schluss
        Spielfigur.reset();
        toeten(t1);
        toeten(t2);
        e = assertThrows(Exception.class, Spielfigur::nextPlayer);
        assertEquals("Keine Überlebende bei den Terranern", e.getMessage());
        // The exception comes on the move after the aliens' turn, so an alien is still active when
        // it is thrown.
        assertTrue(Spielfigur.getActive() == a1 || Spielfigur.getActive() == a2);
    }

    @Test
    void entfernenGibtDenZugWeiterUndGibtDenPlatzFrei() throws Exception
    {
        Spielfigur.setActive(t1);
        // Removing the active T1 leaves one terran and must hand the turn to an alien.
        Spielfigur.destruct("T1");
        assertEquals(1, Spielfigur.countTerraner());
        assertTrue(Spielfigur.getActive() == a1 || Spielfigur.getActive() == a2);
        // T2 rückt auf Platz 0 auf, der Platz dahinter wird frei
        assertTrue(Spielfigur.getStatistics()[0].contains("Name=T2;"));
        // A freed slot keeps only its ID in the statistics, with no name.
        assertEquals("ID=1; ", Spielfigur.getStatistics()[1]);

        new Spielfigur("T1", Spielfigur.TERRANER, new FigurImage("astronautblau.png"));
        assertTrue(Spielfigur.getStatistics()[1].contains("Name=T1;"));
        // The new T1 fills the freed slot 1, so the count is back to four instead of five.
        assertEquals(4, Spielfigur.getNumber());
        assertSame(t2, Spielfigur.getActive());   // jede Anmeldung gibt den Zug an Platz 0
    }
}
