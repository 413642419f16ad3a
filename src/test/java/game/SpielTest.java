/*
 * Plays games through the interface in a fixed order. The first test registers Terra and Alia and
 * starts the board. The later tests start fresh games with Programm.neuesSpiel and drive the die,
 * the quiz dialogs, the docking menu entry and the end-of-game dialog.
 */
package game;

import static hilfe.Programm.anmelden;
import static hilfe.Programm.antworten;
import static hilfe.Programm.dialog;
import static hilfe.Programm.entfernen;
import static hilfe.Programm.feld;
import static hilfe.Programm.gegner;
import static hilfe.Programm.klicken;
import static hilfe.Programm.knopf;
import static hilfe.Programm.menu;
import static hilfe.Programm.offen;
import static hilfe.Programm.setzen;
import static hilfe.Programm.sonne;
import static hilfe.Programm.teil;
import static hilfe.Programm.texte;
import static hilfe.Programm.von;
import static hilfe.Programm.waehlen;
import static hilfe.Programm.warten;
import static hilfe.Programm.zug;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import grafik.FigurImage;
import grafik.SpielbrettPanel;
import grafik.StatusPanel;
import grafik.WuerfelSicht;

import hilfe.Programm;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Order matters, because tests 2 to 5 rely on the figures registered in test 1.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SpielTest
{
    private static Spielfigur terra, alia;
    private static StatusPanel status;

    /**
     * SpielbrettPanel.spielbrett points to the most recently built board, so the status panel is
     * fetched again after each new game.
     */
    private static void neuesSpiel() throws Exception
    {
        Programm.neuesSpiel();
        status = SpielbrettPanel.spielbrett.getStatusPanel();
    }

    /** merkt sich die Figuren eines frisch aufgestellten Spiels; Terra ist am Zug */
    private static Spielfeld figuren() throws Exception
    {
        terra = Spielfigur.getActive();
        alia = gegner();
        return Spielfigur.getPosition();
    }

    @Test
    @Order(1)
    void spielStartenZeigtDasBrettOderVerlangtFiguren() throws Exception
    {
        Programm.starten();
        menu("Game", "Spiel starten");
        // Starting with no figures only shows a hint and builds no board.
        waehlen(dialog("Erst Spielfiguren erstellen!"), UIManager.getString("OptionPane.okButtonText"));
        assertNull(teil("Spielbrett"));

        menu("Game", "Neuer Spieler");
        anmelden("Terra", true);
        anmelden("Zorg", false);
        anmelden("Alia", false);
        // der erste Alien geht vor dem Start; ohne Aufrücken hängt setStart in nextPlayer
        entfernen("Zorg");
        // The timeout fails the test instead of letting a hang in the start click block the whole
        // run.
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> klicken(knopf(teil("Anmeldung"), "Spielstart")));
        status = SpielbrettPanel.spielbrett.getStatusPanel();
        assertTrue(teil("Spielbrett").isShowing());
        assertFalse(teil("MainMenu").isVisible());
        assertFalse(teil("Anmeldung").isVisible());
        assertTrue(knopf(teil("Spielbrett"), "?") instanceof WuerfelSicht);

        // Only the status half of the side to move is visible, here the Terraner.
        assertTrue(status.left.isVisible());
        assertFalse(status.right.isVisible());
        assertEquals(List.of("Terra", "Science: 1"), texte(status.left).subList(0, 2));
        assertTrue(texte(status).contains("'Terra' fängt an"));

        // Terra starts on planet 0 and Alia on planet 8, the two ends of the chain.
        Spielfeld planet0 = figuren();
        assertTrue(planet0 instanceof Planet && planet0.getID() == 0);
        Spielfeld planet8 = von(alia, Spielfigur::getPosition);
        assertTrue(planet8 instanceof Planet && planet8.getID() == 8);
    }

    @Test
    @Order(2)
    void zugMitDemWuerfel() throws Exception
    {
        neuesSpiel();
        Spielfeld planet0 = figuren();
        WuerfelSicht wuerfel = (WuerfelSicht) knopf(teil("Spielbrett"), "?");
        List<Object> zahlen = new CopyOnWriteArrayList<>();
        wuerfel.addPropertyChangeListener("text", e -> zahlen.add(e.getNewValue()));

        klicken(wuerfel);
        // Schritte aufzeichnen und Quizfragen richtig beantworten, bis der Zug vorbei ist
        List<Spielfeld> weg = new ArrayList<>();
        // Polls every 20 ms, at most 1000 times, until the Aliens' half appears or the roll-again
        // hint shows. Each new field Terra reaches is kept once, and any open quiz is answered
        // correctly so the move continues.
        for (int z = 0; z < 1000 && !(status.right.isVisible() || texte(status).contains("Noch einmal Würfeln !")); z++)
        {
            Spielfeld f = Spielfigur.getPosition();
            if (Spielfigur.getActive() == terra && !weg.contains(f)) weg.add(f);
            JOptionPane quiz = offen();
            if (quiz != null) antworten(quiz, true);
            Thread.sleep(20);
        }
        int zahl = Integer.parseInt(wuerfel.getText());
        // At least three text changes show that the die counted through values before settling.
        assertTrue(zahlen.size() >= 3, "Würfel zählt durch");
        // A six gives Terra another roll, so the path is not checked.
        if (zahl == 6)
        {
            assertSame(terra, Spielfigur.getActive());
            return;
        }
        // Terra moves outward one field per pip. For a roll of 4, weg holds chain indices 0 to 4:
        // planet 0 followed by the next four fields.
        for (int i = 0; i <= zahl; i++)
            assertSame(feld(planet0, i), weg.get(i), "Schritt " + i);
        assertSame(alia, Spielfigur.getActive());
        // The status halves may swap after the active figure changes, so the test waits for it.
        warten(() -> !status.left.isVisible(), "Aliens sind dran");
        assertTrue(texte(status).contains("'Alia' ist dran"));
    }

    @Test
    @Order(3)
    void entdockenLoestDieFigurAmZug() throws Exception
    {
        neuesSpiel();
        // Docking is forced on first so that the menu entry has something to clear.
        Spielfigur.setDocking(true);
        menu("Funktionen", "entdocken");
        assertFalse(Spielfigur.getDocking());
    }

    /** die Farbe, in der das Bild der Figur gemalt wird, allein auf einem leeren Brett */
    private static int farbe(Spielfigur figur)
    {
        FigurImage bild = von(figur, Spielfigur::getImage);
        // Paints one figure onto a transparent board with a null observer. Its picture is drawn 12
        // pixels up and left of punkt, so the row that getZindex returns, punkt.y, runs through
        // the picture.
        BufferedImage brett = new BufferedImage(800, 700, BufferedImage.TYPE_INT_ARGB);
        bild.paint(brett.getGraphics(), null);
        int x = 0, y = bild.getZindex();
        while (brett.getRGB(x, y) == 0 || brett.getRGB(x, y) == Color.yellow.getRGB()) x++;
        return brett.getRGB(x, y);
    }

    @Test
    @Order(4)
    void spielendeNenntDieSiegerUndFuehrtZumHauptmenue() throws Exception
    {
        neuesSpiel();
        figuren();
        int terraFarbe = farbe(terra), aliaFarbe = farbe(alia);
        // erst "Neu starten", dann im neuen Spiel "Hauptmenü"
        for (String wahl : List.of("Neu starten", "Hauptmenü"))
        {
            // On the second pass, this checks that both figures show their own images again after
            // Neu starten.
            assertEquals(List.of(terraFarbe, aliaFarbe), List.of(farbe(terra), farbe(alia)), "eigene Bilder");
            Sonne sonne = sonne(1);
            // Reads terra and alia again after the restart.
            Spielfeld planet0 = figuren();
            // Alia on chain index 8 and Terra on index 7 stand side by side before the move thread
            // runs.
            setzen(alia, feld(planet0, 8));
            setzen(terra, feld(planet0, 7));
            Thread zug = zug(sonne);

            JOptionPane sieger = dialog("Verteidigt !!!", "Erobert !!!");
            // Exactly one figure is dead. If it is Alia, the Terraner have won.
            boolean terranerSiegen = von(alia, Spielfigur::getDead);
            assertTrue(terranerSiegen != von(terra, Spielfigur::getDead));
            assertEquals(terranerSiegen ? "Die Terraner haben gewonnen !" : "Die Aliens haben gewonnen !",
                sieger.getMessage());
            assertEquals(List.of("Hauptmenü", "Neu starten", "Weiter spielen"), Arrays.asList(sieger.getOptions()));
            // nur der Verlierer zeigt das Bild der toten Figur
            assertEquals(List.of(!terranerSiegen, terranerSiegen),
                List.of(farbe(terra) != terraFarbe, farbe(alia) != aliaFarbe));
            waehlen(sieger, wahl);
            // The move thread is joined after the choice, so the next pass starts only once it has
            // finished.
            zug.join();
        }
        assertFalse(teil("Spielbrett").isVisible());
        assertTrue(teil("MainMenu").isVisible());
    }

    @Test
    @Order(5)
    void zurueckZumHauptmenue() throws Exception
    {
        neuesSpiel();
        assertTrue(teil("Spielbrett").isShowing());
        menu("Game", "Hauptmenu");
        assertFalse(teil("Spielbrett").isVisible());
        assertTrue(teil("MainMenu").isShowing());
    }
}
