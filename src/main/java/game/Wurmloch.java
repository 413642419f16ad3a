package game;

import quiz.Quizmaster;

/*****************************************************************************
@(#)Wurmloch.java
*****************************************************************************/


/**
*Extends Spielfeld: a Spielfigur ending its move on this field gets a Wurmloch quiz.
*/
public class Wurmloch extends Spielfeld{

	
	/**
	 * Creates field in the case it requires extra attention.
	 * @param id    an identifiying number of the field
	 */
	public Wurmloch(int id) {
		super(id);
	}
	
	
	/**
	 * Called when a move ends here, not while passing; moving backwards never triggers it.
	 */
	public void finalField() {
		new Quizmaster("Wurmloch");
	}

}
