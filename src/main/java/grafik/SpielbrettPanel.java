package grafik;

import frontend.Events;

import game.GameEvents;
import game.Sonne;
import game.Spielfigur;
import game.Wuerfel;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Datei: SpielbrettPanel.java
 * Zweck: Das Spielbrett eines Spiels mit Statusanzeige, Würfel und Figuren
 */

public class SpielbrettPanel extends JPanel
{
    // ===========================================================
    // Konstanten

    private static final long serialVersionUID = -1733482509184624455L;

    // ===========================================================
    // Felder

    /**
     * Das Brett des laufenden Spiels; Sonne und Quizmaster erreichen es hier,
     * schon aus dem Konstruktor der Sonne heraus.
     */
    public static SpielbrettPanel spielbrett;

    private StatusPanel       status;
    private WuerfelSicht      wuerfelSicht;
    private FigurImage[]      figuren;
    private Image             hintergrund;

    //     Konstruktor

    public SpielbrettPanel(Events replyTo)
    {
        spielbrett = this;
        setName("Spielbrett");
        setLayout(null);
        setBounds(0,0,800,600);

        hintergrund = FigurImage.laden("spielbrett.jpg");

        status = new StatusPanel();
        wuerfelSicht = new WuerfelSicht();
        add(status);
        add(wuerfelSicht);
        loadFigurImages();
        // Ein neues Spiel: auch eine im letzten Spiel gestorbene Figur zeigt ihr eigenes Bild
        for (int i = 0; i < figuren.length; i++)
            figuren[i].eigenesBild();

        // Ein Klick auf den Würfel spielt einen Zug
        Sonne sonne = new Sonne(new Wuerfel(wuerfelSicht),status,replyTo);
        wuerfelSicht.addActionListener(new GameEvents(sonne));
    }

    public StatusPanel getStatusPanel()
    {
        return status;
    }

    /**
     * holt die Bilder aller Figuren, auch einer während des Spiels hinzugekommenen
     */
    public void loadFigurImages()
    {
        figuren = Spielfigur.getAllImages();
        repaint();
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        g.drawImage(hintergrund,0,0,this);

        // Die Figuren ziehen: die Reihenfolge nach jedem Schritt neu bestimmen
        Spielfigur.sortImages();
        for (int i = 0; i < figuren.length; i++)
            figuren[i].paint(g,this);
    }
}
