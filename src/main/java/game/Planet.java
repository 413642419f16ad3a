package game;

import quiz.Quizmaster;

/**
 * Datei: Planet.java
 * Zweck: Implementation eines Planeten, der das 
 *        Endfeld darstellt
 *
 *
 */

public class Planet extends Spielfeld
{
    // ===========================================================
    // Konstruktor
    
    public Planet(int id)
    {
        super(id);
    }
    
    // ===========================================================
    
    public Spielfeld nextField(boolean richtung, boolean back)
    {
        // Unlike Spielfeld, a step from a planet never sets docking. A back move always clears
        // docking first, so the figure leaves.
        if (back)
        {                   // wenn entdockt werden soll wird
            Spielfigur.setDocking(false);   // Docking deaktiviert
        }
        if (Spielfigur.getDocking())
        {                   // wenn gedockt wird einfach diese Methode verlassen
            // While docked, the figure stays on this planet.
            return this;
        }
        else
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
            return next;
        }
    }

    public void finalField()
    {
        new Quizmaster("Planet");
    }

}
