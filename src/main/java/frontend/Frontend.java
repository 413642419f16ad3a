/*
 * Main menu panel that paints a background picture and treats five rectangular regions as menu
 * entries. A nested mouse listener tests each click against every region and turns a hit into an
 * ActionEvent with the matching command string. It hands that event straight to the shared Events
 * controller, so these strings must match the ones Events.actionPerformed compares against. Moving
 * the mouse over any region shows a hand cursor, and anywhere else the default pointer.
 */
package frontend;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;

import javax.swing.JPanel;

/**
*  Hauptmenue mit klickbaren Bereichen
*/
public class Frontend extends JPanel
{
  private static final long serialVersionUID = -767469556659185637L;

    private Events         myEventListener;

    /**
     * Tracker that blocks the constructor until the background image has loaded.
     */
    private MediaTracker   bildCache = new MediaTracker(this);
    private Image      hintergrund;

  private GeneralPath menu1, menu2, menu3, menu4, menu5;
  private Cursor hand = new Cursor(Cursor.HAND_CURSOR);
  private Cursor pointer = new Cursor(Cursor.DEFAULT_CURSOR);
  /**
   * Konstruktor
   */
  public Frontend(Events listener)
  {
    myEventListener = listener;
    setName("MainMenu");
    hintergrund=getToolkit().getImage(getClass().getResource("images/frontend.jpg"));   //KEINE Imageicon !
        bildCache.addImage(hintergrund,0);
    // If the wait is interrupted, the exception is printed and construction continues;
    // paintComponent then draws whatever part of the image is available.
    try{ bildCache.waitForID(0); }catch(InterruptedException e){ System.out.println( e.toString() ); }
        //path1
    menu1=new GeneralPath();
        menu1.moveTo(200f,60f);
        menu1.lineTo(380f,60f);
        menu1.lineTo(380f,120f);
        menu1.lineTo(200f,120f);
        menu1.closePath();
        //path2
    menu2=new GeneralPath();
        menu2.moveTo(270f,135f);
        menu2.lineTo(460f,135f);
        menu2.lineTo(460f,195f);
        menu2.lineTo(270f,195f);
        menu2.closePath();
        //path3
    menu3=new GeneralPath();
        menu3.moveTo(200f,230f);
        menu3.lineTo(640f,230f);
        menu3.lineTo(640f,345f);
        menu3.lineTo(200f,345f);
        menu3.closePath();
        //path4
    menu4=new GeneralPath();
        menu4.moveTo(445f,395f);
        menu4.lineTo(680f,395f);
        menu4.lineTo(680f,455f);
        menu4.lineTo(445f,455f);
        menu4.closePath();
        //path5
    menu5=new GeneralPath();
        menu5.moveTo(520f,480f);
        menu5.lineTo(710f,480f);
        menu5.lineTo(710f,540f);
        menu5.lineTo(520f,540f);
        menu5.closePath();
        //listeners
    MouseControl mc = new MouseControl(this);
    this.addMouseListener(mc);
    this.addMouseMotionListener(mc);
  }

    /**
    *  Componentenbild zeichnen
    *  @param g
    */
  protected void paintComponent(Graphics g)
  {
        // The panel background is cleared first, then the picture is drawn over it from the
        // origin.
        super.paintComponent(g);

        if(hintergrund!=null)g.drawImage(hintergrund,0,0,this);
  }

  /**
   * Holds the panel to reach its regions, cursors and controller.
   */
  static class MouseControl extends MouseAdapter implements MouseMotionListener
  {
    final Frontend frontend;
    MouseControl(Frontend frontend) {
      this.frontend = frontend;
    }
    public void mouseClicked( MouseEvent e ) {
      if( frontend.menu1.contains(e.getPoint()) ) {
        System.out.println("MouseControl: menu1");
        // The SimpleAction source only carries a short name; the third argument, the action
        // command, alone decides what Events does.
        frontend.myEventListener.actionPerformed( new ActionEvent( new Events.SimpleAction(frontend.myEventListener, "start"), ActionEvent.ACTION_FIRST, "Neuer Spieler" ) );
      }
      if( frontend.menu2.contains(e.getPoint()) ) {
        System.out.println("MouseControl: menu2");
        frontend.myEventListener.actionPerformed( new ActionEvent( new Events.SimpleAction(frontend.myEventListener, "regeln"), ActionEvent.ACTION_FIRST, "Spielregeln" ) );
      }
      if( frontend.menu3.contains(e.getPoint()) ) {
        System.out.println("MouseControl: menu3");
        frontend.myEventListener.actionPerformed( new ActionEvent( new Events.SimpleAction(frontend.myEventListener, "info"), ActionEvent.ACTION_FIRST, "\u00dcber OrbisTerrarum" ) );
      }
      if( frontend.menu4.contains(e.getPoint()) ) {
        System.out.println("MouseControl: menu4");
        frontend.myEventListener.actionPerformed( new ActionEvent( new Events.SimpleAction(frontend.myEventListener, "options"), ActionEvent.ACTION_FIRST, "Optionen" ) );
      }
      if( frontend.menu5.contains(e.getPoint()) ) {
        System.out.println("MouseControl: menu5");
        frontend.myEventListener.actionPerformed( new ActionEvent( new Events.SimpleAction(frontend.myEventListener, "ende"), ActionEvent.ACTION_FIRST, "Programm beenden" ) );
      }
    }
    public void mouseDragged( MouseEvent e ) { }
    /**
     * All five regions are tested on every motion event, and the cursor is set even when it does
     * not change.
     */
    public void mouseMoved( MouseEvent e ) {
      if( frontend.menu1.contains(e.getPoint()) ||
          frontend.menu2.contains(e.getPoint()) ||
          frontend.menu3.contains(e.getPoint()) ||
          frontend.menu4.contains(e.getPoint()) ||
          frontend.menu5.contains(e.getPoint()) )
        frontend.setCursor( frontend.hand );
      else frontend.setCursor( frontend.pointer );
    }
  }

}
