package game;

import quiz.Quizmaster;

/**
 * Datei: Asteroid.java
 * Zweck: Implementation eines Asteroiden, der das 
 *        Endfeld darstellt
 *
 *
 */

public class Asteroid extends Spielfeld
{
    // ===========================================================
    // Konstruktor
    
    public Asteroid(int id)
    {
        super(id);
    }
    
    // ===========================================================

    public void finalField()
    {
        // Arriving on an asteroid opens a Quizmaster for "Asteroid".
        new Quizmaster("Asteroid");
    }
}
