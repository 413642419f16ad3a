/*
 * Tests program start and exit. A window listener records the order in which windows open, which
 * shows the splash screen comes before the main frame. The test then checks the frame's title,
 * size and menus, and that Programm beenden exits only after Yes. The exit call is caught so the
 * test JVM keeps running.
 */
package frontend;

import static hilfe.Programm.dialog;
import static hilfe.Programm.frame;
import static hilfe.Programm.menu;
import static hilfe.Programm.teil;
import static hilfe.Programm.waehlen;
import static hilfe.Programm.warten;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hilfe.Programm;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class StartTest
{
    @Test
    void erstSplashDannHauptfensterMitMenuleiste() throws Exception
    {
        // Window events arrive on the event thread while the test thread reads the list, hence the
        // copy-on-write list. The listener is added before starting so that the splash is not
        // missed.
        List<Window> geoeffnet = new CopyOnWriteArrayList<>();
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED) geoeffnet.add(((WindowEvent) e).getWindow());
        }, AWTEvent.WINDOW_EVENT_MASK);

        Programm.starten();
        warten(() -> geoeffnet.size() >= 2, "Splash und Hauptfenster öffnen sich");
        Window splash = geoeffnet.get(0);
        assertTrue(splash instanceof Screen);
        assertSame(frame, geoeffnet.get(1));
        // By the time the frame has opened, the splash is hidden again.
        assertFalse(splash.isVisible());

        // "loading ..." in einer der Farben der Animation
        BufferedImage bild = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        splash.paint(bild.getGraphics());
        boolean text = false;
        // In a TYPE_INT_RGB image, untouched pixels read as opaque black, 0xff000000. Any other
        // value in the 80 by 20 strip means the loading text was drawn.
        for (int x = 110; x < 190; x++)
            for (int y = 80; y < 100; y++)
                text |= bild.getRGB(x, y) != 0xff000000;
        assertTrue(text);

        assertEquals("orbisTerrArum - pugna scienta", frame.getTitle());
        assertEquals(new Dimension(800, 645), frame.getSize());
        assertEquals(3, frame.getMenuBar().getMenuCount());
        assertEquals("Game", frame.getMenuBar().getMenu(0).getLabel());
        assertEquals("Info", frame.getMenuBar().getMenu(1).getLabel());
        assertEquals("Funktionen", frame.getMenuBar().getMenu(2).getLabel());
        assertTrue(teil("MainMenu").isShowing());
        assertFalse(teil("Anmeldung").isVisible());
        assertFalse(teil("Optionen").isVisible());
    }

    @Test
    void beendenNurNachJa() throws Exception
    {
        Programm.starten();
        menu("Game", "Programm beenden");
        waehlen(dialog("Wirklich beenden?"), UIManager.getString("OptionPane.noButtonText"));
        // After No, the frame is still showing.
        assertTrue(frame.isShowing());

        int[] beendet = { -1 };
        // This security manager stands in for exit: it records the status and throws, so
        // System.exit does not end the JVM. Every other permission check passes.
        System.setSecurityManager(new SecurityManager()
        {
            public void checkPermission(Permission p) {}
            public void checkExit(int status)
            {
                beendet[0] = status;
                throw new SecurityException("beendet");
            }
        });
        try
        {
            menu("Game", "Programm beenden");
            waehlen(dialog("Wirklich beenden?"), UIManager.getString("OptionPane.yesButtonText"));
            warten(() -> beendet[0] == 0, "Programm endet mit 0");
        }
        finally
        {
            // Clearing the manager in finally restores normal exit behaviour for later tests.
            System.setSecurityManager(null);
        }
    }
}
