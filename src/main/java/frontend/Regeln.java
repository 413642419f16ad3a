/*
 * Shows the rules image in a fixed-size, non-resizable dialog near the right edge of the screen.
 * The constructor blocks until the image has loaded and then makes the dialog visible, and paint
 * draws only that image.
 */
package frontend;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JDialog;

/**
 * Datei: Regeln.java
 * Zweck: DialogKlasse um die Spielregeln anzuzeigen
 *
 *
 */

public class Regeln extends JDialog
{
    // ===========================================================
    // Konstanten

    private static final long serialVersionUID = -7892513647998390933L;
    
    // ===========================================================
    // Felder

    private Image             background;

    //     Konstruktor

    public Regeln()
    {
        background = getToolkit().getImage(getClass().getResource("images/regeln.png"));

        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(background,0);

        try
        {
            // Waits for the image so that the first paint already has its pixels; an interrupt is
            // swallowed and the dialog opens anyway.
            tracker.waitForID(0);
        }
        catch (InterruptedException e)
        {
        }        

        setSize(345,625);
        int sh = getToolkit().getScreenSize().height;
        int sw = getToolkit().getScreenSize().width;
        // The dialog is 345 wide and starts 370 from the right edge, leaving a 25-pixel margin;
        // 325 is slightly more than half of 625, so it sits a little above centre.
        setLocation(sw - 370,sh/2-325);
        setName("Regeln");
        setResizable(false);
        setUndecorated(false);
        setVisible(true);
    }

    public void paint(Graphics g)
    {
        // The dialog is decorated, and its painting origin includes the title bar, so the 25-pixel
        // y offset moves the image below it; super.paint is not called, so only the image is
        // drawn.
        g.drawImage(background,0,25,this);        
    }
}
