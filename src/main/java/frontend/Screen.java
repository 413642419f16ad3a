/*
 * Shows a small black splash window whose "loading ..." text pulses in brightness during start-up.
 * The constructor makes the window visible and starts a thread on this object. run requests a
 * repaint every 70 ms, and each paint draws the text in the colour for the current step and then
 * advances step. Across eight steps the text fades from dark grey up to white and back down. stop
 * interrupts the thread, which ends the loop; hiding the window is left to the caller.
 */
package frontend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JWindow;

/**
 * Datei: Screen.java
 * Zweck: Kleine JWindow zur Überbrückung der Wartezeit
 *        und um die Welt aufzuhübschen.
 *
 *
 */

public class Screen extends JWindow implements Runnable
{
    // ===========================================================
    // Konstanten

    private static final long serialVersionUID = 7638549530000602433L;
    
    // ===========================================================
    // Felder

    private Thread            outputThread;  
    private Font              bold;
    /**
     * Position 0 to 7 in the fade cycle; only paint changes it, and it wraps from 7 back to 0, so
     * one cycle takes eight paints, about 560 ms if every 70 ms repaint is honoured.
     */
    private int               step;
    
    //     Konstruktor

    public Screen()
    {
        bold = new Font("SansSerif",Font.BOLD,14);
        step = 0;

        setBackground(Color.black);
        setSize(300,200);
        int sh = getToolkit().getScreenSize().height;
        int sw = getToolkit().getScreenSize().width;
        // Centres the 300 by 200 window by subtracting half its size, 150 and 100.
        setLocation(sw/2 - 150,sh/2 - 100);
        setVisible(true);

        outputThread = new Thread(this);
        outputThread.start();
    }

    public void paint(Graphics g)
    {
        g.setFont(bold);
        setBackground(Color.black);

        // White appears twice (cases 3 and 4), so the brightest colour is held for two frames
        // before fading down again.
        switch(step)
        {
            case 0 :
                g.setColor(Color.darkGray);
                g.drawString("loading ...",110,95);
                step++;
                break;
            case 1 :
                g.setColor(Color.gray);
                g.drawString("loading ...",110,95);
                step++;
                break;
            case 2 :
                g.setColor(Color.lightGray);
                g.drawString("loading ...",110,95);
                step++;
                break;
            case 3 :
                g.setColor(Color.white);
                g.drawString("loading ...",110,95);
                step++;
                break;
            case 4 :
                g.setColor(Color.white);
                g.drawString("loading ...",110,95);
                step++;
                break;
            case 5 :
                g.setColor(Color.lightGray);
                g.drawString("loading ...",110,95);
                step++;
                break;
            case 6 :
                g.setColor(Color.gray);
                g.drawString("loading ...",110,95);
                step++;
                break;
            case 7 :
                g.setColor(Color.darkGray);
                g.drawString("loading ...",110,95);
                step = 0;
                break;
        }
    }

    public void run()
    {
        while(true)
        {
            repaint();
            try
            {
                Thread.sleep(70);         // wegen (throws InterruptedException)
            }
            catch(InterruptedException e)
            {
                return;                   // stop() beendet die Animation
            }
        }
    }

    public void stop()
    {
        outputThread.interrupt();         // weckt run() auf, das dann endet
    }
}
