package game;

import grafik.FigurImage;

import quiz.Quizmaster;

import sound.Sound;

/*****************************************************************************
@(#)Spielfigur.java
*****************************************************************************/


/**
*Collects all information and abilities of a player.
*/
public class Spielfigur {
	// Daten
	public static final boolean TERRANER = true;
	public static final boolean ALIEN = false;
	public static final boolean DEAD = true;
	public static final boolean ALIVE = false;
	
	private boolean dead;			// Spielfigur hat noch kein Wissen angesammelt.
	private boolean direction;		// false: Richtung Alien; true: Richtung Terraner
	private boolean docking;		// false: will nicht andocken; true: will andocken
	private int id;					// Nummer im Spielfeld-Array 'figures[]'
	private FigurImage image;		// das Bild dieser Figur
	private String name;			// der Name dieser Figur
	private Spielfeld position;		// das Spielfeld auf dem die Figur steht
	private int science;			// "Bildung"
	
	private int battles;			// Anzahl der Quize
	private int won;				// Anzahl davon gewonnen
	private int frags;				// Anzahl getötet
	private int steps;				// Anzahl der Schritte
	
	private static Spielfigur active;	// aktive Spielfigur; Startwert = figures[0]
	/**
	 * Round-robin cursors into figures[]: Terraner use slots 0..3, Aliens 4..7.
	 */
	private static int lastTerraner = -1;
	private static int lastAlien = 3;
	private static int terraner = 0;	// Zähler für (lebende) Terraner; Startwert: 0
	private static int aliens = 0;		// Zähler für Aliens; Startwert = 0
	private static Spielfigur[] figures = new Spielfigur[8];
	private static FigurImage[] allImages;
	private static Spielfeld homeTerraner = null;
	private static Spielfeld homeAlien;
		
	
	/**
	*Creates a player with given name and direction on its team's home position, if set.
	*@param	name		player name
	*@param	direction	false: Aliens, true: Terraner
	*@param	image		graphic of the player
	*/
public Spielfigur(String name, boolean direction, FigurImage image) {
	this.name = name;
	this.direction = direction;
	this.image = image;
	// Home fields apply only if setHomePositions ran before construction; otherwise position stays
	// null and the image is not placed.
	if (homeTerraner != null) {
		if (direction) {
			position = homeTerraner;
		}
		else {
			position = homeAlien;
		}
		image.setPosition(position);
	}
	dead = false;
	docking = false;
	science = 1;
	battles = 0;
	won = 0;
	frags = 0;
	steps = 0;
	// assign id 0..3 / 4..7 and thus store in array
	int max;
	if (direction) {
		id = 0;
		max = 3;
	} else {
		id = 4;
		max = 7;
	}

	// Stops at the team's last slot, so with all four taken id ends on an occupied slot and the
	// check below rejects the figure.
	while ((id < max) && (figures[id] != null))
		id++;
			
	if (figures[id] == null) {
		figures[id] = this;
		// Every successful creation sets the active player back to slot 0 and the Terraner cursor
		// to 0.
		active = figures[0];
		lastTerraner = 0;
		if (direction) 
			terraner++;
		else
			aliens++;
	} else
		System.out.println("nicht verfügbare Spielfigur erstellt!");
}

	/**
	*Deletes a player.
	*@param	noNeed	name of deleted player
	*/
	public static void destruct(String noNeed) {
		// Removes every figure with that name, so duplicate names are all deleted.
		// Rückwärts, denn die Figuren, die unten aufrücken, sind dann schon geprüft.
		for (int i = 7; i >= 0; i--) {
			if ((figures[i] != null) && (figures[i].name.equals(noNeed))) {
				// The turn is handed on before the slot is cleared; if nextPlayer throws, no
				// player is active afterwards.
				if (figures[i] == active)
					// finish the move
					try {
						nextPlayer();
					} catch (Exception e) {
						// exception: only one alive
						// TO_DO: if two players - change dead -button to 'end'
						active = null;
					}
				figures[i] = null;
				// Die folgenden Figuren dieser Seite rücken auf: nextPlayer und der Konstruktor
				// erwarten die Plätze einer Seite ohne Lücke.
				for (int j = i; j % 4 < 3; j++) {
					figures[j] = figures[j + 1];
					figures[j + 1] = null;
				}
				// Counters follow the slot index, not the direction field: 4..7 are Aliens.
				// Der Zeiger der Seite bleibt bei der Figur, die zuletzt dran war; ging diese, zeigt
				// er auf die Figur vor ihr in der Runde.
				if (i > 3) {
					aliens--;
					if (lastAlien >= i)
						lastAlien = (lastAlien > 4) ? lastAlien - 1 : 3 + aliens;
				} else {
					terraner--;
					if (lastTerraner >= i)
						lastTerraner = (lastTerraner > 0) ? lastTerraner - 1 : terraner - 1;
				}
			}
		}
	}

	/**
	*Resets all Spielfiguren.
	*/
	public static void reset() {
		// Only the per-game state is reset; statistics and positions are kept.
		for (int i = 0; i < 8; i++)
			if (figures[i] != null) {
				figures[i].dead = false;
				figures[i].docking = false;
				figures[i].science = 1;
			}
	}

	/**
	*@return		current player
	*/
	public static Spielfigur getActive() {
		return active;
	}

	/**
	*@return		false: active player alive; true: dead
	*/
	public static boolean getDead() {
		// With no active player these getters return fallbacks: DEAD, ALIEN, false, "", null, -1.
		if (active != null)
			return active.dead;
		else
			return DEAD;
	}

	/**
	*@return		direction of player: ALIEN (=false) or TERRANER (=true)
	*/
	public static boolean getDirection() {
		if (active != null)
			return active.direction;
		else
			return ALIEN;
	}

	/**
	*@return		true: active player wants to dock; false: does not
	*/
	public static boolean getDocking() {
		if (active != null)
			return active.docking;
		else
			return false;
	}

	/**
	*@return		current active graphic of player
	*/
	public static FigurImage getImage() {
		return active.image;
	}
	
	/**
	*@return		name of current player
	*/
	public static String getName() {
		if (active != null)
			return active.name;
		else
			return "";
	}

	/**
	*@return		current player's position
	*/
	public static  Spielfeld getPosition() {
		if (active != null)
			return active.position;
		else
			return null;
	}

	
	/**
	*@return		number of Wissenpunkte
	*/
	public static int getScience() {
		if (active != null)
			return active.science;
		else
			return -1;
	}

	/**
	*Increases player's science: "Bildungstand".
	*/
	public static void increase() {
		if (active != null) {
			active.science++;
			Sound.play("upgrade");
		}
	}

	/**
	*Decreases player's science: "Bildungstand".
	*/
	public static void decrease() {
		if (active != null)
			active.science--;
		// Science starts at 1, so a single decrease of a fresh figure (1 -> 0) kills it.
		if (active.science < 1) {
			active.dead = true;
			// death-sound
			Sound.play("dead");
			active.image.deadImage(active.direction);

		}
	}

	/**
	*Decreases player's science: "Bildungstand".
	*/
	public static void decrease(Spielfigur offender) {
		if (active != null)
			active.science--;
		if (active.science < 1) {
			active.dead = true;
			// death-sound
			Sound.play("dead");
			active.image.deadImage(active.direction);
			// The offender gets a frag only for a kill, but a won battle on every decrease.
			offender.frags++;
		}
		offender.won++;
	}


	/**
	*Prepare statistics about all players for display.
	*@return		array of strings about individual players
	*/
	public static String[] getStatistics() {
		String player;
		String[] info = new String[8];
		for (int i = 0; i < 8; i++) {
			// Empty slots still get an entry "ID=i; ", so the result always has 8 elements.
			player = "ID=" + i + "; ";
			if (figures[i] != null) {
				player += "Name=" + figures[i].name + "; ";
				if (figures[i].direction)
					player += "Team=Terraner; ";
				else
					player += "Team=Alien; ";
				player += "Science=" + figures[i].science + "; ";
				player += "Battles=" + figures[i].battles + "; ";
				player += "Siege=" + figures[i].won + "; ";
				player += "Frags=" + figures[i].frags + "; ";
				player += "Strecke=" + figures[i].steps + "; ";
				player += "Image=" + figures[i].image.getName() + "; ";
			}
			info[i] = player;
		}
		return info;
	}

	
	/**
	*@param	player	the player whose turn it is next
	*/
	public static void setActive(Spielfigur player) {
		active = player;
	}
	
	/**
	*@param	dock	player's new wish: false: no docking; true: docking
	*/
	public static void setDocking(boolean dock) {
		if (active != null)
			active.docking = dock;
	}

	
	/**
	*@param	position	player's new position
	*/
	public static void setPosition(Spielfeld position) {
		active.position = position;
		active.image.setPosition(position);
	}
	
	
	/**
	*@param	homeT		where the Terraner start
	*@param	homeA		where the Aliens start
	*/
	public static void setHomePositions(Spielfeld homeT, Spielfeld homeA) {
		homeTerraner = homeT;
		homeAlien = homeA;
	}


	/**
	*@return		at least two figures are on the same field
	*/
	public static boolean isCollision() {
		boolean collision = false;
		for (int i = 0; i < 8; i++)
			for (int j = i + 1; j < 8; j++)
				try {
					// Compares field references; a pair with an empty slot raises a
					// NullPointerException, which is printed and that pair skipped.
					if (figures[i].position == figures[j].position)
						collision = true;
				}
				catch (NullPointerException e) {
					System.out.println("check_collision: " + e.toString());
				}
		return collision;
	}

	
	/**
	*@param		actual	which one to compare, null: take active player
	*@return	the other player on the same field, null if none there
	*/
	public static Spielfigur getCollision(Spielfigur actual) {
		if (actual == null)
			actual = active;
		Spielfigur other = null;
		boolean found = false;
		Spielfeld thisField = actual.position;
		for (int i = 0; i < 8; i++) {
			try {
				// Takes the first figure on the same field; if it is on the same team (including
				// actual itself) or dead, found is cleared and the search goes on.
				if ((figures[i] != null) && (figures[i].position.equals(thisField)) && (!found)) {
				found = true;
				other = figures[i];
				if ((other.direction == actual.direction) || (other.dead))
					found = false;
				}
			}
			catch (NullPointerException e) {
				System.out.println("get_collision: " + e.toString());
			}
		}
		if (found)
			System.out.println("get_collision: " + active.name + " meets " + other.name);
		// Returns an opponent that is alive and on the other team, or null.
		if (found)
			return other;
		else
			return null;
	}

	
	/**
	*Moves the active player to next field.
	*If there's an opponent on the field, the Quiz begins and winner goes on, unless player gets killed.
	*@param steps	number of fields to move on
	*@return		0: no quiz, 1: quiz was played, 2: ended on a planet wanting to dock
	*/
	public static int go(int steps) {
		Spielfigur inactive = null;
		int errLevel = 0;

		for (int i = 0; i < steps; i++) {
			System.out.print(" •");
			active.position = Spielfigur.getPosition().nextField(active.direction, false);
			active.steps++;
			if (active.direction)
				Sound.play("stepT");
			else
				Sound.play("stepA");
			// darf nicht 2x in Planet:
			if (active.position instanceof Planet)
				i = steps;
			// Repeats while an opponent is still on the field and the active player lives, so
			// several opponents on one field are quizzed in turn.
			do {
				inactive = Spielfigur.getCollision(null);
				if ((inactive != null) && (inactive.direction != active.direction) && (!inactive.dead)) {
					System.out.println("go: collision with " + inactive.name + " ... Quiz ...");
					int scienceBefore = active.science;
					new Quizmaster(active, inactive);
					active.battles++;
					inactive.battles++;
					// The move stops after a quiz if the player's science changed or is below 4.
					if ((active.science < 4) || (scienceBefore != active.science))
						i = steps;
					errLevel = 1;
				}
				
				active.image.setPosition(active.position);
				try {
					// Pause of 300 ms per step so the movement is visible.
					Thread.sleep(300);
				}
				catch (InterruptedException e) {}
				
			} while ((inactive != null) && (!active.dead));	// zurück, falls beide Spieler noch leben
		}
		System.out.println(" gone!");
		// finalField runs once, on the field where the move ended.
		active.position.finalField();
		// Docking on a planet returns 2, replacing 1 even if a quiz was played.
		if ((active.position instanceof Planet) && (active.docking))
			errLevel = 2;
		return errLevel;
	}


	/**
	*Moves this player to next field.
	*If there's an opponent on the field, the Quiz begins and the move ends.
	*@param steps	number of fields to move on
	*@param back	move backwards
	*/
	public void go(int steps, boolean back) {
		// The check uses the active player's state, not this figure's.
		if (!active.dead) {
			for (int i = 0; i < steps; i++) {
				position = position.nextField(direction, back);
				this.steps++;
				image.setPosition(position);
				try {
					Thread.sleep(80);
				}
				catch (InterruptedException e) {}
				Spielfigur inactive = Spielfigur.getCollision(this);
				if ((inactive != null) && (inactive.direction != active.direction)) {
					System.out.println("go: collision with " + inactive.name + " ... Quiz ...");
					new Quizmaster(this, inactive);
					battles++;
					inactive.battles++;
					// A quiz ends this move.
					i = steps;
				}
			}
			// Moving backwards does not trigger the landing field's action.
			if (!back)
				position.finalField();
		}
	}



	/**
	*Chooses the next player depending to who's turn it is.
	*@throw Exception		in case all players of a team are dead
	*/
	public static void nextPlayer() throws Exception {
		// Team extinction is decided before the turn passes, but thrown only after the other
		// team's player has been selected.
		boolean noMoreAliens = false;
		boolean noMoreTerraner = false;
		
		if (active != null) {

			// Spieler dieser Figur hat kein Wissen angesammelt:
			if (active.dead) {
				if (active.direction) {
					noMoreTerraner = true;
					for (int i = 0; i < 4; i++) {
						if ((figures[i] != null) && (!figures[i].dead))
							noMoreTerraner = false;
					}
				} // Ende Terraner
				else {	// Alien-Spieler dead
					noMoreAliens = true;
					for (int i = 4; i < 8; i++) {
						// mindestens ein Alien ist nicht 'dead'
						if ((figures[i] != null) && (!figures[i].dead))
							noMoreAliens = false;
					}
				}
			}


			// bisherige Grafik Anpassen:
			active.image.toggleImage(false);
			
			if (active.direction) {
				// Searches the next living Alien after the last one, wrapping from 7 to 4.
				int n = lastAlien;
				do {
					n++;
					if (figures[4] == null) {
						n = 0;
						System.err.println("Es greifen gar keine Aliens an."); 
					}
					if (n >= 8)
						n = 4;
					if (figures[n] == null)
						n = 4;
				} while (figures[n].dead && (n != lastAlien));
				if ((figures[n].dead) || (figures[n] == null)) {
					// Before throwing, the highlight goes back to the last Terraner, whose image
					// was just switched off.
					figures[lastTerraner].image.toggleImage(true);
					System.err.println("Keine Überlebende bei den Aliens"); 
					throw new Exception("Keine Überlebende bei den Aliens");
				} // Ende Terraner-Spielfigur dead bzw. gar keine da
				lastAlien = n;
				active = figures[n];
				active.image.toggleImage(true); // Graphic aktuallisieren
			} // Ende Terraner am Zug
			else {	// Alien ist am Zug
				// Searches the next living Terraner after the last one, wrapping from 3 to 0.
				int n = lastTerraner;
				do {
					n++;
					if (figures[0] == null) {
						n = 4;
						System.err.println("Der Planet wird nicht verteidigt."); 
					}
					if ((figures[n] == null) || (n > 3))
						n = 0;
				} while (figures[n].dead && (n != lastTerraner));
				if ((figures[n].dead) || (figures[n] == null)) {
					figures[lastAlien].image.toggleImage(true); // Graphic aktuallisieren
					System.err.println("Keine Überlebende bei den Terranern"); 
					throw new Exception("Keine Überlebende bei den Terranern");
				} // Alle Aliens dead
				lastTerraner = n;
				active = figures[n];
				active.image.toggleImage(true); // Graphic aktuallisieren
			}
		
			// Planetbeendigung nach mehrfachem Quiz
			if (noMoreTerraner) {
				throw new Exception ("Keine Überlebende bei den Terranern");
			}
			else if (noMoreAliens)
				throw new Exception ("Keine Überlebende bei den Aliens");
			}
	}


	/**
	*@return		number of instances of this class: total 
	*/
	public static int getNumber() {
		return terraner + aliens;
	}
	
	
	/**
	*@return		number of instances of this class: terraner
	*/
	public static int countTerraner() {
		return terraner;
	}

	
	/**
	*@return		number of instances of this class: aliens
	*/
	public static int countAliens() {
		return aliens;
	}
	
	
	/**
	*@return 	existing and allocated graphic images, sorted by z-index
	*/
	public static FigurImage[] getAllImages() {
		// The array size comes from the counters, so they must match the number of filled slots.
		allImages = new FigurImage[Spielfigur.getNumber()]; // size is good
		int j = 0;
		for (int i = 0; i < 8; i++) {
			if (figures[i] != null) {
				allImages[j] = figures[i].image;
				j++;
			}
		} // Ende alle Spielfiguren abgelaufen
		// Sorting fixes the drawing order by z-index.
		Spielfigur.sortImages();	// Zeichenstapel egal in welcher Reihenfolge
		return allImages;
	}

	
	/**
	 * sorts the images array by z-index, the active player's image last among equals
	 */
	public static void sortImages()   {
		 int n = allImages.length; // Anzahl der Elemente im Array
		 // Der Algorithmus durchläuft das Array vom Anfang bis zum Ende
		 // und vergleicht das aktuelle Element jeweils mit dem nachfolgenden
		 for ( int durchlauf = 1; durchlauf < n; durchlauf++ )  {
		   for ( int position = 0; position < n-durchlauf; position++ )
		      // Die Größe des aktuellen Elements wird mit dem nachfolgenden verglichen.
		      // Falls das aktuelle größer ist als das nachfolgende,
		      // werden die beiden Elemente getauscht.
			  if ((allImages[position].getZindex() > allImages[position+1].getZindex())
				  || ((allImages[position].getZindex() == allImages[position+1].getZindex())
					  && allImages[position].equals(active.image))) {
		         FigurImage temp = allImages[position];
		         allImages[position] = allImages[position + 1];
		         allImages[position + 1] = temp;
		   }
		 }
	}
}
