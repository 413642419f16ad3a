/*
 * Registration panel where the user types a player name, assigns it to the Terran or Alien side,
 * removes it again or starts the game. Each of its four buttons forwards its action command to the
 * shared Events controller. That controller calls back into getSpielfigurName, setPlayersLabel,
 * clearPlayersLabel and clear to read the input and update the eight roster labels. Painting also
 * switches the left button between closing the panel and deleting the typed player, and greys the
 * start button while no Spielfigur exists.
 */
package frontend;

import game.Spielfigur;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
*  Sichtbare Anmeldung auf der Bildflaeche
*/
public class Anmeldung extends JPanel
{
  private static final long serialVersionUID = -8117057868203074762L;

  /**
   * Controller that receives every button action; it is set once in the constructor.
   */
  private Events           myEventListener;
  private Cursor           hand = new Cursor(Cursor.HAND_CURSOR);
  private Font             plain= new Font("SansSerif",Font.PLAIN,12),
                           bold = new Font("SansSerif",Font.BOLD,14);
  private JTextField       eingabe;
  private JButton          createT,createA,exit,start;
  /**
   * Roster labels: indices 0-3 hold Terran names and 4-7 hold Alien names, and an empty text marks
   * a free slot.
   */
  private JLabel[]         players = new JLabel[8];
  private Image            background;

  /**
  *  Konstruktor
  * @param listener
  */
  public Anmeldung( Events listener )
  {
    myEventListener = listener;
    setName("Anmeldung");

    // waitForID blocks the constructor until the background image is loaded, so the first paint
    // can draw it; an interruption is swallowed and construction simply continues.
    background = getToolkit().getImage(getClass().getResource("images/creare.png"));
    MediaTracker mediaTracker = new MediaTracker(this);
    mediaTracker.addImage(background,0);
    try { mediaTracker.waitForID(0); } catch (InterruptedException ie){}

    // With a null layout every child is placed by explicit setBounds in panel pixel coordinates.
    setLayout(null);
    setOpaque(false);
    setBounds(120,100,560,400);

    eingabe = new JTextField(20);
    eingabe.setOpaque(false);
    eingabe.setBounds(92,187,140,30);
    eingabe.setFont(bold);
    eingabe.setColumns(16);
    eingabe.setToolTipText("Spielernamen eintragen");
    eingabe.setForeground(Color.lightGray);
    eingabe.setCaretColor(Color.white);

    // Terran labels stack from y=88 in 20-pixel steps (88, 108, 128, 148), and Alien labels from
    // y=234 (234, 254, 274, 294); i-4 makes index 4 start the second column.
    for( int i=0;i<8;i++ ){
      players[i] = new JLabel();
      players[i].setSize(120,20);
      if(i<4){
        players[i].setLocation(370,88+(i*20));
        players[i].setForeground(new Color(100,100,255));
      }
      else{
        players[i].setLocation(370,234+((i-4)*20));
        players[i].setForeground(new Color(0,200,0));
      }
      add(players[i]);
    }

    // The two side buttons have empty captions, and their action commands are the exact strings
    // Events.actionPerformed compares against.
    createT = new JButton(""); createT.setActionCommand("Terraner erstellen");
    createT.setBounds(296,140,34,30); createT.setOpaque(false);
    createT.setForeground(Color.white);
    createT.setBackground(Color.black);
    createT.setToolTipText("Terraner unterstützen");
    createT.setCursor(hand);

    createA = new JButton(""); createA.setActionCommand("Alien erstellen");
    createA.setBounds(296,285,34,30); createA.setOpaque(false);
    createA.setForeground(Color.white);
    createA.setBackground(Color.black);
    createA.setToolTipText("Aliens unterstützen");
    createA.setCursor(hand);

    // "Cancel" is only the initial command; paintComponent rewrites it to "Spieler entfernen"
    // whenever the input field holds text.
    exit = new JButton("X"); exit.setActionCommand("Cancel");
    exit.setBounds(68,285,42,30); exit.setOpaque(false);
    exit.setForeground(Color.red);
    exit.setBackground(Color.black);
    exit.setToolTipText("Schließen");
    exit.setCursor(hand);

    start = new JButton("Spielstart"); start.setActionCommand("Spiel starten");
    start.setBounds(137,285,95,30); start.setOpaque(false);
    start.setForeground(Color.white);
    start.setBackground(Color.black);
    start.setToolTipText("Neues Spiel mit diesen Spielern.");
    start.setCursor(hand);

    createT.addActionListener(myEventListener);
    createA.addActionListener(myEventListener);
    exit.addActionListener(myEventListener);
    start.addActionListener(myEventListener);

    add(eingabe);
    add(createT);
    add(createA);
    add(exit);
    add(start);

    setVisible(true);
  }

  /**
  *  Eingabefeld leeren
  */
  public void clear()
  { eingabe.setText(""); }
  /**
  *  Property Lese Methode
  * @return   eingabe.getText()
  */
  public String getSpielfigurName()
  { return eingabe.getText(); }
  /**
  *  Property Schreib Methode
  *  Traegt den Namen in das erste freie Label der Seite ein (0-3 Terraner, 4-7 Aliens)
  */
  public void setPlayersLabel(boolean direction)
  {
    int i, j;
    // true selects the Terran slots 0-3 and false the Alien slots 4-7, and j is the last slot of
    // the chosen group.
    if(direction) i=0; else i=4;
    j = i+3;
    // Skips occupied labels: with slots 0 and 1 filled and direction true, i stops at 2. If i
    // passes j, no slot is free and nothing is written.
    while(!players[i].getText().equals("") && i<=j) {i++;}
    if( i<=j ) { players[i].setText(eingabe.getText());}
  }
  /**
  *  Property Schreib Methode
  */
  public void clearPlayersLabel()
  {
    // Every label whose text equals the current input is cleared, so two players registered under
    // the same name both leave the roster.
    for( int i=0;i<8;i++ )
      if(players[i].getText().equals(eingabe.getText())) {players[i].setText("");}
  }

  /**
  *  Bild zeichnen
  * @param g
  */
  protected void paintComponent(Graphics g)
  {
    // The fixed position and size are re-applied on every paint, so the panel stays at 120,100
    // with 560x400.
    setBounds(120,100,560,400);
    g.drawImage(background,0,0,this);

    g.setFont(plain); g.setColor(Color.white);

    // The left button's command follows the input field, so a click after typing a name reaches
    // sp_destruct in Events instead of closing the panel. The command is only as current as the
    // last repaint.
    if(eingabe.getText().equals("")){ exit.setToolTipText("Schließen"); exit.setActionCommand("Cancel"); }
    else{ exit.setToolTipText("Figur löschen !"); exit.setActionCommand("Spieler entfernen"); }

    // Start is only greyed while no Spielfigur exists; it still fires its command, and Events
    // itself refuses to start with zero figures.
    if(Spielfigur.getNumber()>0) start.setForeground(Color.white); else start.setForeground(Color.gray);

  }

}
