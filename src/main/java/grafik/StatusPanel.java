package grafik;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Datei: StatusPanel.java
 * Zweck: Anzeige auf dem Spielbrett: links die Terraner, rechts die Aliens,
 *        dazwischen der Hinweis, wer dran ist
 */

public class StatusPanel extends JPanel
{
    // ===========================================================
    // Konstanten

    private static final long serialVersionUID = 4211093846519033771L;

    // ===========================================================
    // Felder

    public Seite              left;         // Terraner
    public Seite              right;        // Aliens
    private JLabel            hinweis;

    //     Konstruktor

    public StatusPanel()
    {
        setLayout(null);
        setOpaque(false);
        setBounds(0,0,800,90);

        // Farben wie in der Anmeldung: Terraner blau, Aliens grün
        left = new Seite(new Color(100,100,255));
        left.setBounds(10,5,240,80);
        right = new Seite(new Color(0,200,0));
        right.setBounds(550,5,240,80);

        hinweis = new JLabel("",JLabel.CENTER);
        hinweis.setBounds(250,30,300,30);
        hinweis.setFont(new Font("SansSerif",Font.BOLD,14));
        hinweis.setForeground(Color.white);

        add(left);
        add(right);
        add(hinweis);
    }

    /**
     * Hinweiszeile: wer dran ist, "Richtig", "Falsch" ...
     */
    public void showHint(String hint)
    {
        hinweis.setText(hint);
    }

    /**
     * Eine Seite der Anzeige: Name, Science und Meldung des Spielers
     */
    public static class Seite extends JPanel
    {
        private static final long serialVersionUID = -2978153610652784122L;

        private JLabel        name, science, text;

        Seite(Color farbe)
        {
            setLayout(new GridLayout(3,1));
            setOpaque(false);
            name = new JLabel();
            name.setFont(new Font("SansSerif",Font.BOLD,14));
            science = new JLabel();
            text = new JLabel();
            name.setForeground(farbe);
            science.setForeground(Color.white);
            text.setForeground(Color.lightGray);
            add(name);
            add(science);
            add(text);
        }

        public void setName(String name)
        {
            super.setName(name);
            this.name.setText(name);
        }

        public void setScience(int science)
        {
            this.science.setText("Science: " + science);
        }

        public void setText(String text)
        {
            this.text.setText(text);
        }
    }
}
