/*
 * Tests the registration panel through the running program. Each test opens Neuer Spieler from the
 * Game menu, types names, picks a side and clicks the panel's buttons, then checks the result
 * through the static counts and statistics of Spielfigur and the texts the panel shows.
 */
package frontend;

import static hilfe.Programm.anmelden;
import static hilfe.Programm.bereich;
import static hilfe.Programm.eingabe;
import static hilfe.Programm.entfernen;
import static hilfe.Programm.klicken;
import static hilfe.Programm.knopf;
import static hilfe.Programm.menu;
import static hilfe.Programm.teil;
import static hilfe.Programm.texte;
import static hilfe.Programm.tippen;
import static hilfe.Programm.warten;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.Spielfigur;

import hilfe.Programm;

import java.awt.Container;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AnmeldungTest
{
    private Container anmeldung;

    @BeforeEach
    void anmeldungZeigen() throws Exception
    {
        Programm.starten();
        menu("Game", "Neuer Spieler");
        anmeldung = teil("Anmeldung");
        assertTrue(anmeldung.isShowing());
    }

    @Test
    void anmeldenMitBildImErstenFreienPlatz() throws Exception
    {
        // An empty name registers no figure, so the count stays at zero.
        anmelden("", true);
        assertEquals(0, Spielfigur.getNumber());

        anmelden("Anna", true);
        anmelden("Zork", false);
        assertEquals(1, Spielfigur.countTerraner());
        assertEquals(1, Spielfigur.countAliens());
        // The panel lists its slots in order, Terraner first and Aliens from index 4 on, so Zork
        // as the first Alien lands at index 4.
        List<String> plaetze = texte(anmeldung);
        assertEquals("Anna", plaetze.get(0));
        assertEquals("Zork", plaetze.get(4));
        assertEquals("", eingabe(anmeldung).getText());
        // Statistics use the same slot order. Entry 0 is Anna with the first Terraner image, and
        // entry 4 is Zork with the first Alien image.
        assertTrue(Spielfigur.getStatistics()[0].contains("Name=Anna; Team=Terraner;"));
        assertTrue(Spielfigur.getStatistics()[0].contains("Image=astronautblau.png;"));
        assertTrue(Spielfigur.getStatistics()[4].contains("Image=aliencyan.png;"));

        // höchstens vier Figuren je Seite
        for (String name : new String[] { "Ben", "Cleo", "Dan", "Fünfter" })
            anmelden(name, true);
        // Anna, Ben, Cleo and Dan fill the four Terraner slots, so the fifth name is turned away.
        assertEquals(4, Spielfigur.countTerraner());
        assertEquals(List.of("Anna", "Ben", "Cleo", "Dan"), texte(anmeldung).subList(0, 4));
        assertFalse(texte(anmeldung).contains("Fünfter"));
    }

    @Test
    void entfernenMitDemX() throws Exception
    {
        // Counts are taken relative to the starting value, so figures left by earlier tests do not
        // matter.
        int aliens = Spielfigur.countAliens();
        anmelden("Weg", false);
        assertEquals(aliens + 1, Spielfigur.countAliens());

        entfernen("Weg");
        assertEquals(aliens, Spielfigur.countAliens());
        assertFalse(texte(anmeldung).contains("Weg"));
        assertEquals("", eingabe(anmeldung).getText());
    }

    @Test
    void schliessenMitDemXBeiLeeremFeld() throws Exception
    {
        // With the input empty, the X closes the panel instead of removing a figure. The test
        // waits until its tooltip reads Schließen before clicking it.
        tippen(eingabe(anmeldung), "");
        AbstractButton x = knopf(anmeldung, "X");
        warten(() -> "Schließen".equals(x.getToolTipText()), "X schließt");
        klicken(x);
        assertFalse(anmeldung.isVisible());

        // This area of the main menu opens the options panel, which has its own X.
        bereich(560, 425);
        Container optionen = teil("Optionen");
        assertTrue(optionen.isVisible());
        klicken(knopf(optionen, "X"));
        assertFalse(optionen.isVisible());
    }
}
