/*
 * Starts the program: it shows the loading window, builds a fixed-size main frame near the centre
 * of the screen, and attaches a menu bar whose actions go to an Events object bound to the frame's
 * content pane. Once the frame is visible, it stops and hides the loading window.
 */
package frontend;

import java.awt.Container;

import javax.swing.JFrame;

/**
 * Datei: OrbisTerrArum.java
 * Zweck: Hauptklasse
 *
 *
 */

public class OrbisTerrArum
{
    // ===========================================================
    // Felder

    private static JFrame     frame;
    private static Container  contentPane;

    private static Events     eventsTo;
    private static Screen     screen;
    private static TopMenu    menuBar;

    public static void main(String[] args)
    {
        // Created first because its constructor shows the window and starts its animation thread,
        // which keeps running while the frame is built.
        screen = new Screen();

        frame = new JFrame("orbisTerrArum - pugna scienta");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        frame.setSize(800,645);
        int sh = frame.getToolkit().getScreenSize().height;
        int sw = frame.getToolkit().getScreenSize().width;
        // Subtracts half the frame width (800/2 = 400), but 350 vertically instead of 645/2, so
        // the frame sits about 27 pixels above true centre.
        frame.setLocation(sw/2 - 400,sh/2 - 350);
        frame.setName("orbisTerrArum");
        frame.setResizable(false);

        contentPane = frame.getContentPane();
        contentPane.setName("orbisTerrArum - ContentPane");

        eventsTo = new Events(contentPane);
        menuBar = new TopMenu(eventsTo);

        frame.setMenuBar(menuBar);
        frame.setVisible(true);

        // stop only ends the animation thread, so the window has to be hidden separately.
        screen.stop();
        screen.setVisible(false);
    }
}
