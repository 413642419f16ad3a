package game;

/**
 * Datei: Spielfeld.java
 * Zweck: Jedes Spielfeld legt mit 'nextField' das nächste Feld fest;
 *        'finalField' wird ausgeführt, wenn eine Figur dort ankommt.
 *
 *
 */

public class Spielfeld
{
    // ===========================================================
    // Felder

    protected Spielfeld inside;
    protected Spielfeld outside;
    
    protected int       id;
    
    // ===========================================================
    // Konstruktor
    
    public Spielfeld(int id)
    {
        this.id = id;
    }
    
    // ===========================================================
    /**
     * Methode die das nächste Spielfeld festlegt,
     * normalerweise ist das ein Feld nach innen oder außen,
     * aber es kann auch als Dock-Methode verwendet werden
     */

    public Spielfeld nextField(boolean richtung, boolean back)
    {
        Spielfeld next;
        // With back false, richtung true moves outward and false moves inward; back reverses
        // either.
        if (richtung == back) // richtung == back -> innen, sonst aussen
        {
            next = inside;
        }
        else
        {
            next = outside;
        }
        // Only a forward step onto a planet sets docking; stepping back onto one does not.
        if (next instanceof Planet && !back)
        {
            Spielfigur.setDocking(true);  // vor einem Planeten wird angedockt
        }
        return next;
    }

    /**
     * Plain fields do nothing on arrival; subclasses override this to start a quiz.
     */
    public void finalField()
    {
        // normales Feld: keine Aktion
    }
    
    // ===========================================================
    // Getter & Setter
    
    public void setInside(Spielfeld inside)
    {
        this.inside = inside;
    }

    public void setOutside(Spielfeld outside)
    {
        this.outside = outside;
    }

    public int getID()
    {
        return id;
    }
}
