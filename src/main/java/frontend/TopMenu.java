/*
 * Builds the AWT menu bar with the three menus Game, Info and Funktionen, and registers one shared
 * Events listener on each menu. Items are added by label only, so each item's action command is
 * its label text, and these strings are what the listener receives.
 */
package frontend;

import java.awt.Menu;
import java.awt.MenuBar;

/**
 * Datei: TopMenu.java
 * Zweck: Implementierung des Menu's in der Titelleiste
 *
 *
 */

public class TopMenu extends MenuBar
{
    // ===========================================================
    // Konstanten
    
    private static final long serialVersionUID = 8767320835751938876L;
    
    // ===========================================================
    // Felder
    
    private Events           myEventListener;
    private Menu             datei;
    private Menu             info;
    private Menu             funktionen;

    /**
     * replyTo is the single receiver for every menu; the order of items and separators here is the
     * order shown in the title bar menus.
     */
    public TopMenu(Events replyTo) // Name der Klasse *und Methode* gleich ->
                         // Konstruktor
    {
        myEventListener = replyTo;

        datei = new Menu("Game");
        datei.add("Neuer Spieler");
        datei.addSeparator();
        datei.add("Spiel starten");
        datei.add("Hauptmenu");
        datei.addSeparator();
        datei.add("Programm beenden");

        info = new Menu("Info");
        info.add("Spielregeln");
        info.addSeparator();
        info.add("Über OrbisTerrarum");

        funktionen = new Menu("Funktionen");
        funktionen.add("entdocken");

        add(datei);
        add(info);
        add(funktionen);

        // Listeners are registered on the three menus rather than on individual items, after all
        // items have been added.
        datei.addActionListener(myEventListener);
        info.addActionListener(myEventListener);
        funktionen.addActionListener(myEventListener);
    }
}
