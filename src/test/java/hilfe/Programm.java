package hilfe;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import frontend.Events;
import frontend.OrbisTerrArum;

import game.Sonne;
import game.Spielfeld;
import game.Spielfigur;
import game.Wuerfel;

import grafik.SpielbrettPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import quiz.Config;

/**
 * Bedient das Spiel wie ein Spieler: startet es mit dem Startbefehl, klickt Knöpfe,
 * Menüpunkte und Dialoge und liest die richtige Antwort einer Quizfrage aus der Datenbank.
 */
public final class Programm
{
    public static JFrame frame;
    public static Events events;

    private Programm() {}

    /** startet das Spiel einmal je JVM, wie OrbisTerrArum.main */
    public static void starten() throws Exception
    {
        if (frame != null) return;
        OrbisTerrArum.main(new String[0]);
        for (Frame f : Frame.getFrames())
            if ("orbisTerrArum".equals(f.getName())) frame = (JFrame) f;
        events = (Events) frame.getMenuBar().getMenu(0).getActionListeners()[0];
        ruhe();
    }

    /** Panel des Hauptfensters nach Namen: MainMenu, Anmeldung, Optionen, Spielbrett */
    public static Container teil(String name)
    {
        Container gefunden = null;
        for (Component c : frame.getContentPane().getComponents())
            if (name.equals(c.getName())) gefunden = (Container) c;
        return gefunden;
    }

    /** die erste Komponente im Baum eines Containers, die passt */
    private static Component suchen(Container c, Predicate<Component> passt)
    {
        for (Component k : c.getComponents())
        {
            if (passt.test(k)) return k;
            if (k instanceof Container)
            {
                Component gefunden = suchen((Container) k, passt);
                if (gefunden != null) return gefunden;
            }
        }
        return null;
    }

    /** Knopf eines Panels nach Aufschrift oder Befehl */
    public static AbstractButton knopf(Container panel, String text)
    {
        return (AbstractButton) suchen(panel, c -> c instanceof AbstractButton
            && (text.equals(((AbstractButton) c).getText()) || text.equals(((AbstractButton) c).getActionCommand())));
    }

    /** Texte aller Beschriftungen eines Panels */
    public static List<String> texte(Container panel)
    {
        List<String> texte = new ArrayList<>();
        for (Component c : panel.getComponents())
        {
            if (c instanceof JLabel) texte.add(((JLabel) c).getText());
            else if (c instanceof Container) texte.addAll(texte((Container) c));
        }
        return texte;
    }

    /** Klick in einen Bereich des Hauptmenübildes */
    public static void bereich(int x, int y) throws Exception
    {
        Component menu = teil("MainMenu");
        EventQueue.invokeLater(() -> menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_CLICKED,
            System.currentTimeMillis(), 0, x, y, 1, false)));
        ruhe();
    }

    public static JTextField eingabe(Container panel)
    {
        for (Component c : panel.getComponents())
            if (c instanceof JTextField) return (JTextField) c;
        return null;
    }

    /** Klick ohne auf einen Dialog zu warten, den er öffnet */
    public static void klicken(AbstractButton knopf) throws Exception
    {
        EventQueue.invokeLater(knopf::doClick);
        ruhe();
    }

    public static void tippen(JTextField feld, String text) throws Exception
    {
        EventQueue.invokeAndWait(() -> feld.setText(text));
    }

    /** Menüpunkt in der Titelleiste wählen */
    public static void menu(String menuName, String punkt) throws Exception
    {
        for (int i = 0; i < frame.getMenuBar().getMenuCount(); i++)
        {
            Menu m = frame.getMenuBar().getMenu(i);
            if (!m.getLabel().equals(menuName)) continue;
            for (int j = 0; j < m.getItemCount(); j++)
            {
                MenuItem item = m.getItem(j);
                if (item.getLabel().equals(punkt))
                {
                    EventQueue.invokeLater(() -> item.dispatchEvent(
                        new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
                    ruhe();
                    return;
                }
            }
        }
        fail("Menüpunkt fehlt: " + menuName + " / " + punkt);
    }

    /** wartet, bis die Ereignisschlange alles bis hierher abgearbeitet hat */
    public static void ruhe() throws Exception
    {
        EventQueue.invokeAndWait(() -> {});
    }

    public static void warten(BooleanSupplier bedingung, String was) throws Exception
    {
        for (int i = 0; i < 300 && !bedingung.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(bedingung.getAsBoolean(), was);
    }

    /** ein Fenster, das gerade angezeigt wird, nach Titel oder Name */
    public static Window fenster(String titelOderName) throws Exception
    {
        Window[] gefunden = new Window[1];
        warten(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && (titelOderName.equals(w.getName())
                    || (w instanceof JDialog && titelOderName.equals(((JDialog) w).getTitle()))))
                    gefunden[0] = w;
            return gefunden[0] != null;
        }, "Fenster erscheint: " + titelOderName);
        return gefunden[0];
    }

    /** der Dialog von JOptionPane mit einem dieser Titel oder Nachrichten */
    public static JOptionPane dialog(String... titelOderText) throws Exception
    {
        warten(() -> offen(titelOderText) != null, "Dialog erscheint: " + String.join(" / ", titelOderText));
        return offen(titelOderText);
    }

    /** ein offener Dialog von JOptionPane; ohne Angabe irgendeiner */
    public static JOptionPane offen(String... titelOderText)
    {
        // Unter dem Baumschloss ist ein sichtbarer Dialog ganz gezeigt: sein COMPONENT_SHOWN, das den
        // Wert der JOptionPane zurücksetzt, steht dann vor jedem Klick in der Ereignisschlange.
        synchronized (frame.getTreeLock())
        {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog)
                {
                    JOptionPane p = pane((JDialog) w);
                    if (p == null) continue;
                    if (titelOderText.length == 0) return p;
                    for (String t : titelOderText)
                        if (t.equals(((JDialog) w).getTitle()) || t.equals(p.getMessage())) return p;
                }
            return null;
        }
    }

    private static JOptionPane pane(Container c)
    {
        return (JOptionPane) suchen(c, k -> k instanceof JOptionPane);
    }

    /** klickt im Dialog den Knopf mit dieser Aufschrift und wartet, bis er zu ist */
    public static void waehlen(JOptionPane p, String text) throws Exception
    {
        Window w = javax.swing.SwingUtilities.getWindowAncestor(p);
        AbstractButton b = knopf(p, text);
        assertTrue(b != null, "Knopf im Dialog: " + text);
        klicken(b);
        warten(() -> !w.isShowing(), "Dialog schließt");
    }

    /** schließt den Dialog mit dem Fensterknopf */
    public static void schliessen(JOptionPane p) throws Exception
    {
        Window w = javax.swing.SwingUtilities.getWindowAncestor(p);
        EventQueue.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        warten(() -> !w.isShowing(), "Dialog schließt");
    }

    /**
     * beantwortet den Quizdialog richtig oder falsch
     * @return die Frage
     */
    public static String antworten(String titel, boolean richtig) throws Exception
    {
        return antworten(dialog(titel), richtig);
    }

    public static String antworten(JOptionPane p, boolean richtig) throws Exception
    {
        String frage = (String) p.getMessage();
        String recht = zeile(frage)[2], antwort = recht;
        if (!richtig)
            for (Object o : p.getOptions())
                if (!o.equals(recht)) antwort = (String) o;
        waehlen(p, antwort);
        return frage;
    }

    /** Typ, Team und richtige Antwort einer Frage, aus der Datenbank von database.cfg */
    public static String[] zeile(String frage) throws Exception
    {
        try (Connection con = DriverManager.getConnection(
                "jdbc:mysql://" + Config.getHost() + "/" + Config.getSchema(),
                Config.getUser(), Config.getPassword());
             PreparedStatement st = con.prepareStatement(
                "SELECT Typ, Team, Antwort1 FROM " + Config.getTable() + " WHERE Frage=?"))
        {
            st.setString(1, frage);
            ResultSet rs = st.executeQuery();
            assertTrue(rs.next(), "Frage steht in der Datenbank: " + frage);
            return new String[] { rs.getString(1), rs.getString(2), rs.getString(3) };
        }
    }

    /** meldet eine Figur über die Anmeldung an */
    public static void anmelden(String name, boolean terraner) throws Exception
    {
        Container anmeldung = teil("Anmeldung");
        tippen(eingabe(anmeldung), name);
        klicken(knopf(anmeldung, terraner ? "Terraner erstellen" : "Alien erstellen"));
    }

    /** entfernt eine Figur über die Anmeldung: Name eintippen, dann X */
    public static void entfernen(String name) throws Exception
    {
        Container anmeldung = teil("Anmeldung");
        tippen(eingabe(anmeldung), name);
        AbstractButton x = knopf(anmeldung, "X");
        warten(() -> "Figur löschen !".equals(x.getToolTipText()), "X wird zum Löschknopf");
        klicken(x);
    }

    /** neues Spiel über das Menü mit Terra und Alia, die beim ersten Mal angemeldet werden */
    public static void neuesSpiel() throws Exception
    {
        starten();
        if (Spielfigur.getNumber() == 0)
        {
            anmelden("Terra", true);
            anmelden("Alia", false);
        }
        menu("Game", "Spiel starten");
    }

    /** ein Würfel, der immer dieselbe Zahl wirft */
    public static Wuerfel wuerfel(int zahl)
    {
        return new Wuerfel(null)
        {
            public void throwDice() {}
            public int getNumber() { return zahl; }
        };
    }

    /** neues Spiel auf dem laufenden Brett mit festem Würfel; Terraner zuerst am Zug */
    public static Sonne sonne(int zahl)
    {
        return new Sonne(wuerfel(zahl), SpielbrettPanel.spielbrett.getStatusPanel(), events);
    }

    /** das Feld so viele Schritte von Planet 0 nach außen, ohne anzudocken */
    public static Spielfeld feld(Spielfeld planet0, int schritte)
    {
        Spielfeld f = planet0;
        boolean dock = Spielfigur.getDocking();
        for (int i = 0; i < schritte; i++)
        {
            Spielfigur.setDocking(false);
            f = f.nextField(true, false);
        }
        Spielfigur.setDocking(dock);
        return f;
    }

    public static void setzen(Spielfigur figur, Spielfeld feld)
    {
        Spielfigur.setActive(figur);
        Spielfigur.setPosition(feld);
    }

    /** die Figur, die nach der am Zug drankommt; die am Zug bleibt dran */
    public static Spielfigur gegner() throws Exception
    {
        Spielfigur aktiv = Spielfigur.getActive();
        Spielfigur.nextPlayer();
        Spielfigur gegner = Spielfigur.getActive();
        Spielfigur.setActive(aktiv);
        return gegner;
    }

    /** liest einen Wert der Figur, die gerade nicht am Zug sein muss */
    public static <T> T von(Spielfigur figur, Supplier<T> wert)
    {
        Spielfigur aktiv = Spielfigur.getActive();
        Spielfigur.setActive(figur);
        T t = wert.get();
        Spielfigur.setActive(aktiv);
        return t;
    }

    /** spielt einen Zug im eigenen Thread, wie GameEvents nach einem Klick auf den Würfel */
    public static Thread zug(Sonne sonne)
    {
        Thread t = new Thread(sonne);
        t.start();
        return t;
    }
}
