package grafik;

import game.Asteroid;
import game.Planet;
import game.Spielfeld;
import game.Wurmloch;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

import javax.swing.JPanel;

/**
 * Datei: FigurImage.java
 * Zweck: Das Bild einer Spielfigur und sein Platz auf dem Spielbrett
 */

public class FigurImage
{
    // ===========================================================
    // Konstanten

    /**
     * Die Kette, die Sonne.construct baut, von Planet 0 innen bis Planet 8 außen:
     * je zwölf Felder mit einem Asteroiden, einem Wurmloch und dem nächsten Planeten,
     * 121 Punkte auf einer Spirale um die Sonne in der Mitte.
     */
    private static final Point[]      punkte = new Point[121];
    private static final MediaTracker bildCache = new MediaTracker(new JPanel());

    static
    {
        double winkel = 0;
        for (int i = 0; i < punkte.length; i++)
        {
            double radius = 50 + 2 * i;
            punkte[i] = new Point(400 + (int)(radius * 1.25 * Math.cos(winkel)),
                                  330 + (int)(radius * 0.9 * Math.sin(winkel)));
            winkel += 22 / radius;      // etwa gleiche Abstände auf der Spirale
        }
    }

    // ===========================================================
    // Felder

    private String            name;
    private Image             bild;
    private Point             punkt;        // null, solange die Figur auf keinem Feld steht
    private boolean           dran;

    //     Konstruktor

    public FigurImage(String name)
    {
        this.name = name;
        eigenesBild();
    }

    /**
     * lädt ein Bild aus grafik/images und wartet, bis es da ist
     */
    static Image laden(String datei)
    {
        Image bild = Toolkit.getDefaultToolkit().getImage(FigurImage.class.getResource("images/" + datei));
        bildCache.addImage(bild,0);
        try { bildCache.waitForID(0); } catch (InterruptedException ie){}
        return bild;
    }

    /**
     * Platz des Feldes in der Kette: Planet p steht an Stelle 15p, Feld k dahinter
     * nach allen Planeten, Asteroiden und Wurmlöchern vor ihm.
     */
    private static int stelle(Spielfeld feld)
    {
        int id = feld.getID();
        if (feld instanceof Planet)
            return id * 15;
        // gerade Asteroiden und ungerade Wurmlöcher folgen Feld 12i+3, die anderen 12i+7
        if (feld instanceof Asteroid)
            return feldStelle(id * 12 + (id % 2 == 0 ? 3 : 7)) + 1;
        if (feld instanceof Wurmloch)
            return feldStelle(id * 12 + (id % 2 == 0 ? 7 : 3)) + 1;
        return feldStelle(id);
    }

    private static int feldStelle(int id)
    {
        int rest = id % 12;
        return id + 1 + 3 * (id / 12) + (rest >= 4 ? 1 : 0) + (rest >= 8 ? 1 : 0);
    }

    // ===========================================================

    public void setPosition(Spielfeld feld)
    {
        punkt = punkte[stelle(feld)];
        neuZeichnen();
    }

    /**
     * Zeichenreihenfolge: weiter unten stehende Figuren werden später gezeichnet
     */
    public int getZindex()
    {
        if (punkt == null)
            return 0;
        return punkt.y;
    }

    /**
     * markiert, ob diese Figur am Zug ist
     */
    public void toggleImage(boolean aktiv)
    {
        dran = aktiv;
        neuZeichnen();
    }

    /**
     * zeigt das Bild der toten Figur ihrer Seite
     */
    public void deadImage(boolean direction)
    {
        if (direction)
            bild = laden("astronauttot.png");
        else
            bild = laden("alientot.png");
        neuZeichnen();
    }

    /**
     * zeigt das eigene Bild der Figur, auch wieder, wenn ein neues Spiel beginnt
     */
    void eigenesBild()
    {
        bild = laden(name);
    }

    public String getName()
    {
        return name;
    }

    public void paint(Graphics g, ImageObserver beobachter)
    {
        if (punkt == null)
            return;
        g.drawImage(bild,punkt.x - 12,punkt.y - 12,beobachter);
        if (dran)
        {
            g.setColor(Color.yellow);
            g.drawOval(punkt.x - 16,punkt.y - 16,31,31);
        }
    }

    private void neuZeichnen()
    {
        if (SpielbrettPanel.spielbrett != null)
            SpielbrettPanel.spielbrett.repaint();
    }
}
