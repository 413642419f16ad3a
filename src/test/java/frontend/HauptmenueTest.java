/*
 * Tests the main menu and the windows reached from it, with one program started once for all
 * tests. It covers clicks on five areas of the menu picture, the cursor over those areas, the
 * rules and about dialogs, and the options panel that edits the database access stored in
 * database.cfg.
 */
package frontend;

import static hilfe.Programm.bereich;
import static hilfe.Programm.dialog;
import static hilfe.Programm.fenster;
import static hilfe.Programm.klicken;
import static hilfe.Programm.knopf;
import static hilfe.Programm.menu;
import static hilfe.Programm.teil;
import static hilfe.Programm.tippen;
import static hilfe.Programm.waehlen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hilfe.Programm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import quiz.Config;
import quiz.Data;

class HauptmenueTest
{
    @BeforeAll
    static void starten() throws Exception
    {
        Programm.starten();
    }

    /**
     * Sends a synthetic mouse move to the menu and reads back the cursor type the menu sets in
     * response. invokeAndWait makes sure the cursor is read only after the event has been handled.
     */
    private static int cursorBei(int x, int y) throws Exception
    {
        Component menu = teil("MainMenu");
        EventQueue.invokeAndWait(() -> menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_MOVED,
            System.currentTimeMillis(), 0, x, y, 0, false)));
        return menu.getCursor().getType();
    }

    @Test
    void fuenfBereicheVonObenNachUnten() throws Exception
    {
        // The five areas run from top left to bottom right. The Regeln and About windows are
        // disposed so they do not stay open, and the exit question is answered No so the shared
        // program keeps running.
        bereich(290, 90);
        assertTrue(teil("Anmeldung").isVisible());
        bereich(365, 165);
        fenster("Regeln").dispose();
        bereich(420, 290);
        fenster("About...").dispose();
        bereich(560, 425);
        assertTrue(teil("Optionen").isVisible());
        // Opening the options hides the registration panel opened by the first area.
        assertFalse(teil("Anmeldung").isVisible());
        bereich(615, 510);
        waehlen(dialog("Wirklich beenden?"), UIManager.getString("OptionPane.noButtonText"));

        int[][] bereiche = { { 290, 90 }, { 365, 165 }, { 420, 290 }, { 560, 425 }, { 615, 510 } };
        for (int[] b : bereiche)
            assertEquals(Cursor.HAND_CURSOR, cursorBei(b[0], b[1]));
        // A point outside every area, here (100, 580), keeps the default cursor.
        assertEquals(Cursor.DEFAULT_CURSOR, cursorBei(100, 580));
    }

    @Test
    void spielregelnAusDemMenu() throws Exception
    {
        menu("Info", "Spielregeln");
        JDialog regeln = (JDialog) fenster("Regeln");
        assertEquals(new Dimension(345, 625), regeln.getSize());
        regeln.dispose();
    }

    @Test
    void ueberDasSpielMitSeinemText() throws Exception
    {
        menu("Info", "Über OrbisTerrarum");
        JDialog info = (JDialog) fenster("About...");
        Component inhalt = info.getContentPane().getComponent(0);
        BufferedImage bild = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // Paints the about content into an offscreen 400 by 300 image on the event thread, so its
        // pixels can be read.
        EventQueue.invokeAndWait(() -> inhalt.paint(bild.getGraphics()));
        // "Nordwind Studio" steht blau auf dem Bild
        int blau = 0;
        // Counts pixels in a 125 by 20 strip whose red and green parts are zero and whose blue
        // part is above 128. More than 20 of them mean the blue text was drawn.
        for (int x = 235; x < 360; x++)
            for (int y = 60; y < 80; y++)
                if ((bild.getRGB(x, y) & 0xffff00) == 0 && (bild.getRGB(x, y) & 0xff) > 128) blau++;
        assertTrue(blau > 20);
        info.dispose();
    }

    @Test
    void optionenZeigenUndSpeichernDenDatenbankzugang() throws Exception
    {
        Path cfg = Paths.get("database.cfg");
        // The config file is saved as bytes first and written back in finally. This way the edited
        // first and third fields never outlast the test, even when an assertion fails.
        byte[] vorher = Files.readAllBytes(cfg);
        try
        {
            bereich(560, 425);
            Container optionen = teil("Optionen");
            List<JTextField> felder = new ArrayList<>();
            for (Component c : optionen.getComponents())
                if (c instanceof JTextField) felder.add((JTextField) c);
            List<String> werte = new ArrayList<>();
            for (JTextField f : felder) werte.add(f.getText());
            // Text fields are collected in component order. Index 0 holds the host, as the check
            // after saving shows.
            assertEquals(List.of("localhost", "orbis", "terra", "orbis", "fragen"), werte);

            tippen(felder.get(0), "127.0.0.1");
            klicken(knopf(optionen, "Speichern"));
            // Rereads the saved file so that Config reports the new host.
            Config.readConfig();
            assertEquals("127.0.0.1", Config.getHost());
            Data data = new Data(Data.PLANET, true);
            assertNotEquals("Frage?", data.getQuestion());
            data.close();

            // With the third value changed to falsch, Data returns Frage? as its question, the
            // text the working setting above is asserted not to give.
            tippen(felder.get(2), "falsch");
            klicken(knopf(optionen, "Speichern"));
            data = new Data(Data.PLANET, true);
            assertEquals("Frage?", data.getQuestion());
        }
        finally
        {
            Files.write(cfg, vorher);
        }
    }
}
