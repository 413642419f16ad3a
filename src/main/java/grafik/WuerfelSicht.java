package grafik;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * Datei: WuerfelSicht.java
 * Zweck: Der Würfel auf dem Spielbrett; ein Klick darauf löst einen Spielzug aus
 */

public class WuerfelSicht extends JButton
{
    // ===========================================================
    // Konstanten

    private static final long serialVersionUID = -6034381172952746129L;

    //     Konstruktor

    public WuerfelSicht()
    {
        super("?");
        setBounds(730,530,50,50);
        setMargin(new Insets(0,0,0,0));
        setFont(new Font("SansSerif",Font.BOLD,24));
        setForeground(Color.black);
        setBackground(Color.white);
        setToolTipText("Würfeln");
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /**
     * zeigt die gewürfelte Zahl an
     */
    public void neueNummer(int nummer)
    {
        setText(String.valueOf(nummer));
    }
}
