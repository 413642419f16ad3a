/*
 * Non-resizable about dialog of 400 by 300 pixels that is centred on the screen and shown as soon
 * as it is constructed. Its content panel waits for a picture to load, then paints it with credit
 * and contact text on top.
 */
package frontend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
*  Info-Dialog
*/
public class Info extends JDialog
{
  private static final long serialVersionUID = -5514814371695209502L;

    /**
    *  Konstruktor
    */
  public Info()
  {
        this.setSize(400,300);
        int screenHeight = this.getToolkit().getScreenSize().height;
        int screenWidth = this.getToolkit().getScreenSize().width;
        // Centring example: on a 1920x1080 screen the top-left corner lands at (760, 390), half
        // the dialog size away from the screen centre.
        this.setLocation(screenWidth/2-200,screenHeight/2-150);
        this.setName("About...");
    this.setResizable(false); this.setUndecorated(false);
        // The content is added before setVisible, so the first display already includes it.
        this.getContentPane().add( new Content(this) );
    this.setVisible(true);
  }

  private static class Content extends JPanel
  {
    private static final long serialVersionUID = -5417548039866101637L;
    private Image pic;
        Font plain,bold;
        /**
         * Back reference used only to bring the dialog to the front during construction.
         */
        final Info dialog;

        Content( Info dialog ) {
            this.dialog = dialog;
            plain = new Font("SansSerif",Font.PLAIN,12);
            bold = new Font("SansSerif",Font.BOLD,14);
      this.setBackground(Color.white);
            dialog.toFront();
            pic = getToolkit().getImage(getClass().getResource("images/infopic.jpg"));
            MediaTracker bildCache = new MediaTracker(this);
            bildCache.addImage(pic,0);
            // Blocks until the picture is loaded; an interruption is printed and construction
            // continues.
            try{ bildCache.waitForID(0); }catch(InterruptedException e){ System.out.println( e.toString() ); }
      this.setVisible(true);
      this.repaint();
        }

    protected void paintComponent(Graphics g)
    {
            super.paintComponent(g);
      if(pic!=null)g.drawImage(pic,0,0,this);

            // Text positions are absolute pixels over the picture, and the two fonts alternate
            // between headings and entries.
            g.setFont(plain); g.setColor(Color.gray);
            g.drawString("Copyright (c)2005",262,46);
            g.setColor(Color.blue);
            g.setFont(bold);
            g.drawString("Nordwind Studio",235,75);

            g.setFont(plain); g.setColor(Color.black);
            g.drawString("Idee und Implementierung",214,110);
            g.setColor(Color.gray);
            g.drawString("Anna Beispiel",236,130);
            g.drawString("Bernd Muster",236,145);
            g.drawString("Carla Probe",236,160);
            g.drawString("Dieter Platzhalter",236,175);
            g.drawString("Eva Exempel",236,190);

            g.setColor(Color.black);
            g.drawString("Informationen im Internet",214,215);
            g.setColor(Color.gray);
            g.drawString("www.spielseite.example",236,235);

    }
  }
}
