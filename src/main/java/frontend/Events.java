/*
 * Central controller that builds the menu, registration and options panels, adds them to the
 * window container and routes every action command to a private handler. It switches which of the
 * menu, registration, options and game board panels are visible, and changes the background music
 * alongside. Player creation and removal go through Spielfigur's static methods. After a figure is
 * created, the container is repainted and any existing board reloads its figure images. A new game
 * board is built each time a game starts and replaces any earlier one in the container.
 */
package frontend;

import game.Spielfigur;

import grafik.FigurImage;
import grafik.SpielbrettPanel;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import sound.Sound;

/**
 * OrbisTerrarum Frontend Controller
 * Steuerung aller Ereignisse
 */
public class Events implements ActionListener
{
  /**
   * Window content pane; every panel, including each new game board, is added to it, and its
   * component 0 serves as the parent for dialogs.
   */
  private Container       container;
  private Anmeldung       anmeldung;
  private Optionen        optionen;
  /**
   * Null until the first game starts, which is why other handlers check it before use.
   */
  private SpielbrettPanel spielbrett;
  private Frontend         main;
  private Info            info;
  private Regeln          regeln;
  /**
   * Last received action command, read only within actionPerformed.
   */
  private String          command;

  /**
   * Konstruktor
   * @param cp  Das Container des Hauptfensters
   */
  public Events(Container cp)
  {
    System.out.println("Events Konstruktor: "+cp.toString());
    container = cp;

    // Registration and options start hidden, so only the main menu is visible at launch.
    anmeldung = new Anmeldung(this); anmeldung.setVisible(false);
    optionen  = new Optionen(this); optionen.setVisible(false);
    main      = new Frontend(this); main.setVisible(true);

        container.add(anmeldung);container.add(optionen);container.add(main);

        System.out.println("Events Konstruktor: "+main);
        System.out.println("Events Konstruktor: . . . Sound.load() . . .");
        // Sounds are loaded before the first loop call starts the menu music.
        Sound.load();
        Sound.loop("frontend");
  }

  /**
   * Minimal action object used as the event source when Frontend turns mouse clicks into
   * ActionEvents. Its own actionPerformed does nothing because dispatch happens in
   * Events.actionPerformed.
   */
  static public class SimpleAction extends AbstractAction {
      private static final long serialVersionUID = -7100158193163779364L;
      final Events events;
      public SimpleAction( Events events, String c ) {
          super( c, new ImageIcon() );
          this.events = events;
      }
      public void actionPerformed( ActionEvent e ) { }
  }

  /**
   *  Event loop
   *  @param e
   */
  public void actionPerformed(ActionEvent e)     //very simple event loop
  {
    // Each if compares the whole command string on its own, so at most one handler runs per event,
    // and unknown commands are ignored.
    command = e.getActionCommand();

    System.out.println("actionPerformed: "+e.getActionCommand());

    if( command.equals("Terraner erstellen") )   sp_create(true);
    if( command.equals("Alien erstellen") )      sp_create(false);
    if( command.equals("Spieler entfernen") )    sp_destruct();
    if( command.equals("entdocken") )            sp_undock();
    if( command.equals("Neuer Spieler") )        showAnmeldung();
    if( command.equals("Hauptmenu") )            showFrontend();
    if( command.equals("Cancel") )               hidePanels();
    if( command.equals("Spiel starten") )        showSpielbrett();
    // Must equal the string Frontend sends for its third menu region.
    if( command.equals("\u00dcber OrbisTerrarum") )   showInfo();            //Info
    if( command.equals("Spielregeln") )           showRegeln();
    if( command.equals("Optionen") )             showOptionen();
    if( command.equals("Programm beenden") )     exit();

  }

  /**
   * Neue Spielfigur mit dem eingegebenen Namen erstellen
   * @param direction  true fuer Terraner, false fuer Aliens
   */
  private void sp_create( boolean direction )
  {
    // A blank name returns before any check or sound, so pressing a side button with an empty
    // field does nothing.
    String    name = anmeldung.getSpielfigurName();
    if(name.equals("")) return;

    FigurImage dieSicht;
    // Total number of figures on both sides, read before the new one is created, chooses the
    // image. With two figures already present, a Terran gets astronautrot and an Alien gets
    // aliengray.
    int        select = Spielfigur.getNumber();


    if(direction)                               //Terraner
    {
      // Each side allows at most four figures. The label is filled while the input field still
      // holds the name.
      if(Spielfigur.countTerraner()<4)
      {
         anmeldung.setPlayersLabel(direction);
         // Cases 4-7 repeat 0-3 in reverse order, and any count above 7 falls to the default
         // image.
         switch(select){
          case 0:dieSicht = new FigurImage("astronautblau.png");       break;
          case 1:dieSicht = new FigurImage("astronautorange.png");     break;
          case 2:dieSicht = new FigurImage("astronautrot.png");        break;
          case 3:dieSicht = new FigurImage("astronautsilber.png");     break;
          case 4:dieSicht = new FigurImage("astronautsilber.png");     break;
          case 5:dieSicht = new FigurImage("astronautrot.png");        break;
          case 6:dieSicht = new FigurImage("astronautorange.png");     break;
          case 7:dieSicht = new FigurImage("astronautblau.png");       break;
          default:dieSicht= new FigurImage("astronautweiss.png");      break;
         }
         // The new object is not stored here; later access goes through Spielfigur's static
         // methods.
         new Spielfigur(name,direction,dieSicht);            //Instance created
         // clear runs last because setPlayersLabel and the constructor above both read the name
         // from the field.
         Sound.play("upgrade");anmeldung.clear();

      }
      else System.out.println("Keine weiteren Terraner verfügbar !!!");
    }
    else                                        //Aliens
    {
      if(Spielfigur.countAliens()<4)
      {
         anmeldung.setPlayersLabel(direction);
         switch(select){
          case 0:dieSicht = new FigurImage("alienbrown.png");     break;
          case 1:dieSicht = new FigurImage("aliencyan.png");      break;
          case 2:dieSicht = new FigurImage("aliengray.png");      break;
          case 3:dieSicht = new FigurImage("aliengreen.png");     break;
          case 4:dieSicht = new FigurImage("aliengreen.png");     break;
          case 5:dieSicht = new FigurImage("aliengray.png");      break;
          case 6:dieSicht = new FigurImage("aliencyan.png");      break;
          case 7:dieSicht = new FigurImage("alienbrown.png");     break;
          default:dieSicht= new FigurImage("alienpurple.png");    break;
         }
         new Spielfigur(name,direction,dieSicht);            //Instance created
         Sound.play("upgrade");anmeldung.clear();

      }
      else System.out.println("Keine weiteren Aliens verfügbar !!!");
    }
    // Also runs when a side is full; board images are reloaded only if a board already exists, and
    // the repaint refreshes Anmeldung's button states.
    if(spielbrett!=null)spielbrett.loadFigurImages();
    container.repaint();
  }

  /**
   * Spielfigur mit dem eingegebenen Namen entfernen
   */
  private void sp_destruct()
  {
        // The order matters: clearPlayersLabel compares labels with the field text, which clear
        // empties only afterwards.
        Spielfigur.destruct(anmeldung.getSpielfigurName());
        anmeldung.clearPlayersLabel();
        Sound.play("dead");
        anmeldung.clear();
  }

  /**
  *   Andocken beenden
  */
  private void sp_undock()
  {
    Spielfigur.setDocking(false);
  }

  /**
   *   Showing frontend
   */
  private void showFrontend()
  {
        Sound.stop("game");Sound.play("frontend");
        // The board is only hidden here; showSpielbrett removes it from the container before
        // building a new one.
        anmeldung.setVisible(false);if(spielbrett!=null)spielbrett.setVisible(false);
        main.setVisible(true);
  }

  /**
   *   Anmeldung anzeigen
   */
  private void showAnmeldung()
  {
    Sound.play("anmeldung");
        anmeldung.setVisible(true);
        optionen.setVisible(false);
        anmeldung.repaint();
  }

  /**
   * Handles "Cancel" from both the registration and options panels by hiding both; the main menu's
   * visibility is left unchanged.
   */
  private void hidePanels()
  {         anmeldung.setVisible(false);
            optionen.setVisible(false);
            Sound.play("anmeldung");
  }

  /**
   *   Neues Spielbrett anzeigen
   */
  private void showSpielbrett()
  {
     // At least one figure is required; otherwise a message dialog appears and nothing else
     // changes.
     if( Spielfigur.getNumber() >= 1)
     {
            Sound.stopAll();
                Spielfigur.reset();
                // The previous board is hidden and removed before the new one is added, so the
                // container holds at most one board.
                if(spielbrett != null) { spielbrett.setVisible(false);container.remove(spielbrett); }
                spielbrett = new SpielbrettPanel(this);
                container.add(spielbrett);

                spielbrett.setVisible(true);
                main.setVisible(false);
                anmeldung.setVisible(false);
                Sound.loop("game");
     }
     else{ JOptionPane.showMessageDialog(container.getComponent(0),"Erst Spielfiguren erstellen!"); }
  }

  /**
   *   Info-Dialog anzeigen
   */
  private void showInfo()
  {
    Sound.play("click");
    // A new Info dialog is created on each call, and its constructor already shows it.
    info = new Info();
    info.setModal(true);
  }

  private void showRegeln()
  {
    Sound.play("click");
    regeln = new Regeln();
    regeln.setModal(false);
  }

  /**
  *   Optionen anzeigen
  */
  private void showOptionen( )
  {
    Sound.play("anmeldung");
    optionen.setVisible(true);
    anmeldung.setVisible(false);
    optionen.repaint();
  }

    /**
    *   Programm beenden
    */
    private void exit()
    {
        Sound.play("click");
        // Only an explicit Yes ends the JVM; No, Cancel or closing the dialog returns to the
        // program.
        if( JOptionPane.showConfirmDialog(container.getComponent(0),"Wirklich beenden?") == JOptionPane.YES_OPTION ){
            System.exit(0);
        }
    }


}
