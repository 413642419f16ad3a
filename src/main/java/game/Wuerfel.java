package game;

import grafik.WuerfelSicht;

import java.awt.Component;
import java.util.Random;

/*****************************************************************************
@(#)Wuerfel.java
*****************************************************************************/


/**
*Mathematically throw a number.
*@see	Spielfeld
*/
public class Wuerfel {
	
  	private WuerfelSicht wuerfelSicht;
  	private int num;

	
	/**
	* Constructs an object to throw a dice with its own graphics.
    * @param myGrafik	graphic object to display the dice thrown.
	*/
  	public Wuerfel(WuerfelSicht myGrafik) {
	    wuerfelSicht = myGrafik;
	}

	
  	/**
   	* throws a dice
   	*/
	public void throwDice() {
		Random r = new Random();

		// Ten values are shown 100 ms apart; only the last one is kept as the result.
		for(int i=0;i<10;i++) {
			// The remainder lies in 0..5, so adding 1 gives a die value 1..6.
			num = 1+(Math.abs(r.nextInt()) % 6);
			if (wuerfelSicht != null)
				wuerfelSicht.neueNummer(num);
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {}
			}
    }
  
	
	/**
	 * Returns 0 until throwDice has run once.
	 */
	public int getNumber() {
	  	return num;
  }


	public Component getSicht() {
	  	return wuerfelSicht;
  }


	public void setSicht(WuerfelSicht wuerfelSicht) {
	  	this.wuerfelSicht = wuerfelSicht;
  }

}
