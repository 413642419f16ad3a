package game;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sound.Sound;

/**
 * Datei: GameEvents.java
 * Zweck: Verwaltet Spielzüge und Aktionen,
 *        die direkt dem Spiel zuzuordnen sind
 *
 *
 */
public class GameEvents implements ActionListener
{
    // ===========================================================
    // Felder

    private Thread  spielzugThread;
    private Sonne   sonne;
    
    // ===========================================================
    // Konstruktor
    
    public GameEvents(Sonne sonne)
    {
        this.sonne = sonne;
    }
    
    // ===========================================================
    
    // ActionListener
    /**
     * löst einen Spielzug in einem eigenen Thread aus,
     * sofern gerade kein Spielzug läuft
     */
    public void actionPerformed(ActionEvent action) 
    {
        // Only one move runs at a time. Clicks while the move thread is alive are ignored, without
        // a click sound.
        if ((spielzugThread == null) || !spielzugThread.isAlive())
        {
            Sound.play("click");
            // A new Thread is made for each move because a finished thread cannot be started
            // again; the Sonne itself is reused.
            spielzugThread = new Thread(sonne);
            spielzugThread.start();
        }
    }
}
