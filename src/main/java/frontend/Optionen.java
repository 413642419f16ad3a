/*
 * Options panel for editing database connection settings: host, user, password, schema and table.
 * Construction reads the current values through Config.readConfig and fills five text fields with
 * them. The save button writes all five back via Config.saveConfig. Saving is handled by the panel
 * itself, while the close button sends "Cancel" to the shared Events controller, which hides the
 * panel. The field captions are drawn during painting over a background image.
 */
package frontend;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import quiz.Config;

import sound.Sound;

/**
 *        Datenbankverwaltung im Frontendbereich
 */

public class Optionen extends JPanel implements ActionListener
{
  private static final long serialVersionUID = 5337517658995113425L;
    private Events     myEventListener;
    private Cursor   hand = new Cursor(Cursor.HAND_CURSOR);
    private Font     plain= new Font("SansSerif",Font.PLAIN,12),
                     bold = new Font("SansSerif",Font.BOLD,14);
    /**
     * Fields are stacked 50 pixels apart starting at y=88, and the captions in paintComponent sit
     * 27 pixels lower, on baselines 115, 165, 215, 265 and 315.
     */
    private JTextField host, user, password, schema, table;
    private JButton    exit,save;
    private Image      background;

  public Optionen(Events listener)
  {
    myEventListener = listener;
    setName("Optionen");

    background = getToolkit().getImage(getClass().getResource("images/options.png"));
    MediaTracker mediaTracker = new MediaTracker(this);
    mediaTracker.addImage(background,0);
    try { mediaTracker.waitForID(0); } catch (InterruptedException ie){}

    setLayout(null);
    setOpaque(false);
    setBounds(120,100,560,400);

    // Must run before the fields are built, because each field's initial text comes from a Config
    // getter.
    Config.readConfig(); //Konfiguration lesen

    host = new JTextField(Config.getHost(),16);  host.setOpaque(false);
    host.setBounds(370,88,120,30); host.setFont(bold);
    host.setForeground(Color.lightGray);
    host.setCaretColor(Color.white);

    user = new JTextField(Config.getUser(),16); user.setOpaque(false);
    user.setBounds(370,138,120,30); user.setFont(bold);
    user.setForeground(Color.lightGray);
    user.setCaretColor(Color.white);

    password = new JTextField(Config.getPassword(),16); password.setOpaque(false);
    password.setBounds(370,188,120,30); password.setFont(bold);
    password.setForeground(Color.lightGray);
    password.setCaretColor(Color.white);

    schema = new JTextField(Config.getSchema(),16); schema.setOpaque(false);
    schema.setBounds(370,238,120,30); schema.setFont(bold);
    schema.setForeground(Color.lightGray);
    schema.setCaretColor(Color.white);

    table = new JTextField(Config.getTable(),16); table.setOpaque(false);
    table.setBounds(370,288,120,30); table.setFont(bold);
    table.setForeground(Color.lightGray);
    table.setCaretColor(Color.white);

    exit = new JButton("X"); exit.setActionCommand("Cancel");
    exit.setBounds(68,285,42,30); exit.setOpaque(false);
    exit.setForeground(Color.red);
    exit.setBackground(Color.black);
    exit.setToolTipText("Schließen");
    exit.setCursor(hand);

    save = new JButton("Speichern"); save.setActionCommand("config speichern");
    save.setBounds(137,285,95,30); save.setOpaque(false);
    save.setForeground(Color.white);
    save.setBackground(Color.black);
    save.setCursor(hand);

    // Save is handled by this panel's own actionPerformed, not by Events, and exit shares the
    // "Cancel" command with the registration panel's close button.
    exit.addActionListener(myEventListener);save.addActionListener(this);

    add(host);add(user);add(password);add(schema);add(table);
    add(exit);add(save);
    setVisible(true);
  }

  /**
   * Save is the only button registered here, so the command string is not checked. The current
   * text of all five fields is saved at once, whether changed or not.
   */
  public void actionPerformed( ActionEvent e ) {
    Sound.play("click");
    Config.saveConfig(host.getText(),user.getText(),password.getText(),schema.getText(),table.getText());
  }

  /**
   *  Optionenbild zeichnen
   * @param g
   */
  protected void paintComponent(Graphics g)
  {
    // The same fixed placement as the registration panel is re-applied on every paint.
    setBounds(120,100,560,400);
    g.drawImage(background,0,0,this);

    // Captions start at x=300, to the left of the fields, which begin at x=370.
    g.setFont(plain);g.setColor(Color.white);
    g.drawString("Host",300,115);
    g.drawString("User",300,165);
    g.drawString("Password",300,215);
    g.drawString("Schema",300,265);
    g.drawString("table",300,315);

  }

}
