/*
 * Builds the board and plays one move per call of run. construct links 96 track fields, 9 planets,
 * 8 asteroids and 8 wormholes through inside/outside references into one closed ring. The
 * constructor then gives Spielfigur its two home planets, places every piece and shows whose turn
 * it is. GameEvents runs run on a new thread for each move: it throws the die, moves the active
 * piece or on a six starts the joke quiz, passes the turn and updates the status panel. An
 * exception from Spielfigur.nextPlayer is taken as the end of the game and opens the winner dialog
 * at most once.
 */
package game;

import frontend.Events;

import grafik.SpielbrettPanel;
import grafik.StatusPanel;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import quiz.Quizmaster;

import sound.Sound;

/**
 * Datei: Sonne.java
 * Zweck: Hauptelement des Spiels orbisTerrArum
 *
 *
 */

public class Sonne implements Runnable
{
    // ===========================================================
    // Felder

    private Wuerfel            wuerfel;

    /**
     * Has a left panel for pieces whose direction is true and a right panel for the others;
     * showPlayer switches between them.
     */
    private StatusPanel        status;

    /**
     * Receives the synthetic menu actions sent from the winner dialog.
     */
    private Events             replyTo;

    /**
     * Track fields 0 to 95; the special fields are kept in their own arrays and spliced between
     * neighbouring track fields by construct.
     */
    private Spielfeld[]        felder;
    private Planet[]           planeten;
    private Asteroid[]         asteroiden;
    private Wurmloch[]         wurmloecher;
    
    /**
     * Set by winner so that the dialog appears only once, even if nextPlayer keeps failing
     * afterwards.
     */
    private boolean            gameOver;

    // ===========================================================
    // Konstruktor
    
    public Sonne(Wuerfel wuerfel, StatusPanel status, Events replyTo)
    {
        System.out.println("Sonne: Neue Sonne erstellt");
        this.wuerfel = wuerfel;
        this.status = status;
        this.replyTo = replyTo;
        
        construct();
        // Must follow construct, because the planets exist only after it; planets 0 and 8 are the
        // two fields joined to each other where the ring closes.
        Spielfigur.setHomePositions(planeten[0],planeten[8]);
        setStart();

        showPlayer();
        status.showHint("'" + Spielfigur.getName() + "' fängt an");
        gameOver = false;
    }
    
    // ===========================================================
    /**
     * Erstellt SpielFelder, setzt die Gabelungen und baut so den
     * Spielplan auf. Er stellt die FeldArrays zur Verfügung
     */
    private void construct()
    {
        felder = new Spielfeld[96];        
        for (int i=0;i<96;i++)
        {
            felder[i] = new Spielfeld(i);
        }
        
        // These end links are provisional: felder[0].inside is replaced by planet 0 and
        // felder[95].outside by planet 8 further down.
        felder[0].setInside(null);
        felder[0].setOutside(felder[1]);
        
        felder[95].setInside(felder[94]);
        felder[95].setOutside(null);
        
        for(int i=1;i<95;i++)
        {
            felder[i].setInside(felder[i-1]);
            felder[i].setOutside(felder[i+1]);
        }
        
        planeten = new Planet[9];        
        for (int i=0;i<9;i++)
        {
            planeten[i] = new Planet(i);
        }
    
        // Planets 0 and 8 point at each other, so going outward from felder[95] leads through
        // planet 8 and planet 0 to felder[0], which closes the board into a ring.
        planeten[0].setInside(planeten[8]);
        planeten[0].setOutside(felder[0]);
        felder[0].setInside(planeten[0]);               
        
        // Planets 1 to 7 each replace the direct link between fields 12i-1 and 12i; for example,
        // going outward from felder[35] now reaches planet 3 instead of felder[36].
        for(int i=1;i<=7;i++)
        {
            planeten[i].setInside(felder[i*12-1]);
            planeten[i].setOutside(felder[i*12]);
            felder[i*12-1].setOutside(planeten[i]);
            felder[i*12].setInside(planeten[i]);
        }        
        
        planeten[8].setInside(felder[95]);
        planeten[8].setOutside(planeten[0]);
        felder[95].setOutside(planeten[8]);
        
        asteroiden = new Asteroid[8];        
        for (int i=0;i<8;i++)
        {
            asteroiden[i] = new Asteroid(i);
        }
        
        // The loop variable is also increased inside the body, so each pass handles one even and
        // one odd index (0 and 1, 2 and 3, and so on). Even asteroids go between fields 12i+3 and
        // 12i+4, odd ones between 12i+7 and 12i+8; asteroid 1, for example, sits between
        // felder[19] and felder[20].
        for(int i=0;i<7;i++)
        {
            asteroiden[i].setInside(felder[i*12+3]);
            asteroiden[i].setOutside(felder[i*12+4]);
            felder[i*12+3].setOutside(asteroiden[i]);
            felder[i*12+4].setInside(asteroiden[i]);
            
            i++;    // ungerade Indizes werden im selben Durchlauf gesetzt
            asteroiden[i].setInside(felder[i*12+7]);
            asteroiden[i].setOutside(felder[i*12+8]);
            felder[i*12+7].setOutside(asteroiden[i]);
            felder[i*12+8].setInside(asteroiden[i]);
        }

        wurmloecher = new Wurmloch[8];
        for (int i=0;i<8;i++)
        {
            wurmloecher[i] = new Wurmloch(i);
        }
        
        // Uses the mirror pattern of the asteroids, so every 12-field segment holds one of each
        // without overlap. Wormhole 0 sits between felder[7] and felder[8], and wormhole 1 between
        // felder[15] and felder[16].
        for(int i=0;i<7;i++)
        {
            wurmloecher[i].setInside(felder[i*12+7]);
            wurmloecher[i].setOutside(felder[i*12+8]);
            felder[i*12+7].setOutside(wurmloecher[i]);
            felder[i*12+8].setInside(wurmloecher[i]);
            
            i++;    // ungerade Indizes werden im selben Durchlauf gesetzt
            wurmloecher[i].setInside(felder[i*12+3]);
            wurmloecher[i].setOutside(felder[i*12+4]);
            felder[i*12+3].setOutside(wurmloecher[i]);
            felder[i*12+4].setInside(wurmloecher[i]);
        }
        System.out.println("Sonne.construct: Spielfelder erstellt !");
    }
    
    // ===========================================================
    /**
     * setzt die Spieler auf ihre Startpositionen und
     * initialisiert alles Notwendige
     */
    private void setStart()
    {
        // Both start as the active piece. Each loop pass places the active piece on planet 0 if
        // its direction is true, otherwise on planet 8, and number counts placements until it
        // reaches Spielfigur.getNumber().
        Spielfigur firstT = Spielfigur.getActive();
        Spielfigur firstA = Spielfigur.getActive();
        System.out.println("Sonne.setStart: Auf die Plätze ... ! ");
        int number = 0;

        do
        {
            Spielfigur active = Spielfigur.getActive();
            if (Spielfigur.getDirection())
            {
                if (number == 1)
                {
                     firstT = active;
                }
                // When the piece stored in firstT comes round again, number is lowered and then
                // raised, so the repeat visit adds nothing to the count.
                if ((firstT == active) && (number != 0))
                {
                    number--;
                }
                Spielfigur.setPosition(planeten[0]);
                number ++;
            }
            else
            {
                if (number == 1)
                {
                     firstA = active;
                }
                // Same for the other side, except that the net-zero case is skipped while number
                // is 1.
                if ((firstA == active) && (number != 1))
                {
                    number--;
                }
                Spielfigur.setPosition(planeten[8]);
                number++;
            }

            try
            {
                Spielfigur.nextPlayer();
            }
            catch (Exception e)
            {
                System.err.println("kein nächster Spieler gewählt");
                // If no next piece can be chosen, the turn goes back to the piece just placed, so
                // the next pass works on it again.
                Spielfigur.setActive(active);
            }
        }
        while (number < Spielfigur.getNumber());
        System.out.println("Sonne setStart: Spielfiguren positioniert");
    }
    
    // ===========================================================
    /**
     * zeigt den spielenden Spieler auf dem Spielfeld an
     */
    private void showPlayer()
    {
        if (Spielfigur.getDirection()) // Links = Terraner
        {
            // Only the active piece's side panel is visible; the other is hidden first.
            status.right.setVisible(false);
            status.left.setName(Spielfigur.getName());
            status.left.setScience(Spielfigur.getScience());
            status.left.setText("         Drück den Würfel    -----");
            status.left.setVisible(true);
            
        }
        else // Rechts = Aliens
        {
            status.left.setVisible(false); 
            status.right.setName(Spielfigur.getName());
            status.right.setScience(Spielfigur.getScience());
            status.right.setText("-----    Drück den Würfel");
            status.right.setVisible(true);
        }
        // Spielfeld neu zeichnen !
        SpielbrettPanel.spielbrett.repaint();
    }
    
    // ===========================================================
    
    public synchronized void run()
    {
        // run is synchronized on this Sonne, so move threads can never overlap; GameEvents also
        // starts no new thread while one is alive.
        if (Spielfigur.getDirection())
        {
            status.left.setText("Spielzug läuft ...");
        }
        else
        {
            status.right.setText("Spielzug läuft ...");
        }
        
        wuerfel.throwDice();
        
        try
        {
            // Pauses 100 ms before the number is read; an interrupt only shortens the pause.
            Thread.sleep(100);  // wegen (throws InterruptedException)
        }
        catch (InterruptedException e)
        {

        }
        
        int num = wuerfel.getNumber();
        // The default branch is listed first but matches every number except 6. Those numbers move
        // the piece by that many steps, while a six skips the move and starts the joke quiz.
        switch (num)
        {
            default :
                // go reports the two blocked cases as 1 and 2 for the status text; any other
                // result shows nothing.
                switch (Spielfigur.go(num))
                {
                    case 1 :
                        if (Spielfigur.getDirection())
                        {
                            status.left.setText("Brauche Verstärkung !");
                        }
                        else
                        {
                            status.right.setText("Brauche Verstärkung !");
                        }
                        break;

                    case 2 :
                        if (Spielfigur.getDirection())
                        {
                            status.left.setText("Ich häng hier fest !");
                        }
                        else
                        {
                            status.right.setText("Ich häng hier fest !");
                        }
                    default :
                }

                try  // kurz warten bis Spielfigur angezeigt werden kann
                {
                    Thread.sleep(1500); // wegen (throws InterruptedException)
                }
                catch (InterruptedException e)
                {

                }

                // The turn passes after every ordinary move; if nextPlayer throws, winner ends the
                // game, and the gameOver guard keeps the dialog to one showing.
                try
                {
                    Spielfigur.nextPlayer();
                    status.showHint("'" + Spielfigur.getName() + "' ist dran");
                }
                catch (Exception e)
                {
                    if (!gameOver)
                    {
                        winner();   // nur einmal aufrufen !
                    }
                }

                // Checked after the turn has passed, so getPosition belongs to whichever piece is
                // then active. That field's finalField runs (a quiz for planets and asteroids),
                // and the turn passes a second time.
                if (Spielfigur.getDocking())
                {
                    SpielbrettPanel.spielbrett.repaint(); // damit Raumschiff sich bewegt
                    try // kurz warten bis Spielerposition korrekt angezeigt werden kann
                    {
                        Thread.sleep(1000); // wegen (throws InterruptedException)
                    }
                    catch (InterruptedException e)
                    {
                        
                    }
                    Spielfigur.getPosition().finalField();
                    try
                    {
                        Spielfigur.nextPlayer();
                        status.showHint("'" + Spielfigur.getName() 
                            + "' ist dran");
                    }
                    catch (Exception e)
                    {
                        if (!gameOver)
                        {
                            winner();   // nur einmal aufrufen !
                        }
                    }
                
                }
                
                break;

            case 6 :
                Quizmaster scherzQuiz = new Quizmaster();
                // If the joke quiz returns false, the turn passes; if it returns true, the same
                // piece keeps the turn and rolls again.
                if (!scherzQuiz.scherzQuiz())
                {
                    try
                    {
                        Spielfigur.nextPlayer();
                        status.showHint("'" + Spielfigur.getName()
                            + "' ist dran");
                    }
                    catch (Exception e)
                    {
                        if (!gameOver)
                        {
                            winner();   // nur einmal aufrufen !
                        }
                    }

                }
                else
                {
                    status.showHint("Noch einmal Würfeln !");
                }
                break;
        }
        // Runs on every path, including after the winner dialog, so the panel always shows whoever
        // is active at the end of the move.
        showPlayer();
    }
    
    // ===========================================================
    /**
     * Gewinnerdialog => wenn ein Spieler gewonnen hat
     */    
    private void winner()
    {
        // Set before the modal dialog, so any later failure of nextPlayer, including after "Weiter
        // spielen", no longer opens it.
        gameOver = true;
        
        String message;
        String title;

        String[] options = { "Hauptmenü", "Neu starten", "Weiter spielen" };
        String winningTeam;
        // The winning side comes from the direction of the piece active when nextPlayer failed:
        // true gives Terraner, false gives Aliens.
        if (Spielfigur.getDirection())
        {
            winningTeam = "Terraner";
            title = "Verteidigt !!!";
        }
        else
        {
            winningTeam = "Aliens";
            title = "Erobert !!!";
        }

        message = "Die " + winningTeam + " haben gewonnen !";

        Sound.loop("win");
        Sound.stop("game");
        Sound.stop("asteroid");
        // Blocks this move thread until a button is chosen. n is the button index 0 to 2, or -1
        // (JOptionPane.CLOSED_OPTION) if the dialog is closed; -1 matches no case, so only the win
        // sound is stopped.
        int n = JOptionPane.showOptionDialog(null,
             message,title,
             JOptionPane.DEFAULT_OPTION,
             JOptionPane.QUESTION_MESSAGE,
             null,options,options[0]);
        Sound.stop("win");

        switch (n)
        {
            case 0 :
                Sound.reset();
                // Sends Events an action whose command is the "Hauptmenu" menu label from TopMenu,
                // so it is handled like choosing that menu item.
                replyTo.actionPerformed(
                    new ActionEvent(new Events.SimpleAction(replyTo, "end"),
                    ActionEvent.ACTION_FIRST, "Hauptmenu")
                );
                break;
            case 1 :
                Sound.reset();
                // Same mechanism with the "Spiel starten" label, so a new game starts as if it had
                // been chosen from the Game menu.
                replyTo.actionPerformed(
                    new ActionEvent(new Events.SimpleAction(replyTo, "new"),
                    ActionEvent.ACTION_FIRST, "Spiel starten")
                );
                break;
            case 2 :
                // Resumes the game music; gameOver stays true, so the dialog is not shown again
                // during continued play.
                Sound.play("game");
                break;
        }
    }
}
