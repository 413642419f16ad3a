package quiz;

import game.Spielfigur;

import grafik.SpielbrettPanel;
import grafik.StatusPanel;

import javax.swing.JOptionPane;

import sound.Sound;

/**
 * Objekte dienen dazu Datenbankabfrage, Quiz und
 * Dialog miteinander zu verquicken.
 * 
 */

public class Quizmaster {

	// Variablen-Deklaration
	private StatusPanel status;
	private Data datenbank;
	private Spielfigur battler1;
	private Spielfigur battler2;
	private String question;
	private String[] answers;

	//------------------------------------------------------------

	/**
	 * Erzeugt Quizmaster mit Zugriff auf das Statuspanel,
	 * ohne ein Quiz zu starten.
	 */
	public Quizmaster () {

		// GUI
		status = SpielbrettPanel.spielbrett.getStatusPanel();
	} // end Konstruktor

	//------------------------------------------------------------

	/**
	 * Erzeugt Quizmaster für Statuspanel
	 * und ruft Quiz für Battles auf.
	 * Übergibt außerdem die Figuren.
	 * @param battler1 Angreifer
	 * @param battler2 Verteidiger
	 */
	public Quizmaster (Spielfigur battler1, Spielfigur battler2) {
		// The battle runs to its end inside the constructor, pauses included.
		this.battler1 = battler1;
		this.battler2 = battler2;
		status = SpielbrettPanel.spielbrett.getStatusPanel();
		battleQuiz();
	} // end Konstruktor

	//------------------------------------------------------------

	/**
	 * Erzeugt Quizmaster für Statuspanel und <br>startet Quiz für den Typ:</br>
	 * String vom Sonderfeld.
	 * @param sonderfeld bestimmt, welches Quiz aktiv werden soll
	 */
	public Quizmaster (String sonderfeld) {

		// GUI
		status = SpielbrettPanel.spielbrett.getStatusPanel();

		// Startet Quiz und wählt Datenbankfrage
		if ("Planet".equals(sonderfeld)) planetQuiz();
		// Only these three names start a quiz; any other value leaves the object idle. The joke
		// quiz is started separately through scherzQuiz().
		if ("Asteroid".equals(sonderfeld)) asteroidQuiz();
		if ("Wurmloch".equals(sonderfeld)) wurmlochQuiz();
	} // end Konstruktor

	//------------------------------------------------------------

	/**
	 * Erzeugt Scherz-Dialog mit einer Scherz-Frage
	 * und wertet die Antwort aus.
	 * @return <b>true</b> wenn richtig <br>else</br> <b>false</b>.
	 * @see quiz.Data
	 */
	public boolean scherzQuiz () {
		boolean answer = false;
		System.out.println
		("                                  SCHERZ-FRAGE");

		Sound.play("scherz");

		// The active figure's direction decides which team's rows are left out.
		datenbank = new Data (Data.SCHERZ, Spielfigur.getDirection());
		question = datenbank.getQuestion();
		answers = datenbank.getAnswers();
		// Returns the index of the clicked answer, or -1 when the dialog is closed. -1 never
		// matches getCorrect(), so closing counts as wrong.
		int n = JOptionPane.showOptionDialog
				(null, question, "Scherzfrage",
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null,answers,answers[0]);
		// getCorrect() is valid only after getAnswers(), which sets it while shuffling.
		if ( n == datenbank.getCorrect() )
		{answer = true;
		Sound.play("correct");
		status.showHint("Richtig");}
		else {
			Sound.play("wrong");
			status.showHint("Falsch");
		}
		datenbank.close();
		return answer;
	} // end scherzQuiz()

	//------------------------------------------------------------

	/**
	 * Führt ein Battle zwischen den beiden Figuren aus und
	 * bestimmt per Zufall und Science den Verlierer:<br>dieser wird
	 * herabgestuft und zurückgesetzt.</br>
	 */
	private void battleQuiz () {
		System.out.println
		("                                  BATTLE ");

		Sound.play("battle");

		status.showHint("Ein Battle ... !");
		// Spielfigur works on a static active figure, so this is the science of the figure active
		// on entry. setActive changes what every later static call refers to.
		int skill1 = Spielfigur.getScience();
		Spielfigur.setActive(battler2);
		if ( !Spielfigur.getDirection() )
		{
			status.right.setName(Spielfigur.getName());
			status.right.setScience(Spielfigur.getScience());
			status.left.setText("Feind erwischt!");
			status.right.setText("Terraner greifen an!");
			status.right.setVisible(true);
			SpielbrettPanel.spielbrett.repaint();
		} // falls Terraner angreifen
		else {
			status.left.setName(Spielfigur.getName());
			status.left.setScience(Spielfigur.getScience());
			status.left.setVisible(true);
			status.right.setText("Feind erwischt!");
			status.left.setText("Aliens greifen an!");
			SpielbrettPanel.spielbrett.repaint();
		} // falls Aliens angreifen
		int skill2 = Spielfigur.getScience();
		try {Thread.sleep(3500);} catch (InterruptedException e) {}
		Spielfigur loser;
		// random lies in 0..100, so each side of p comes up about half the time. The skill
		// comparison only decides which figure loses on which side. Equal skill takes the else
		// branch.
		int p = 50;
		int random = Math.round((float)Math.random()*100);
		if ( skill1 > skill2)
			if ( random > p ) loser = battler2; else loser = battler1;
		else
			if ( random > p ) loser = battler1; else loser = battler2;
		// The loser is made active so that getName and decrease below apply to it.
		Spielfigur.setActive(loser);
		if ( !Spielfigur.getDirection() )
		{
			status.left.setText("Gewonnen !");
			status.right.setText("Verloren !");
			Sound.play("looseA");
		} // Terraner haben verloren
		else {
			status.right.setText("Gewonnen !");
			status.left.setText("Verloren !");
			Sound.play("looseT");
		} // Aliens haben verloren
		status.showHint(new StringBuffer("'")
		.append(Spielfigur.getName())
		.append("' hat verloren")
		.toString());
		Spielfigur.decrease();
		if ( Spielfigur.getDirection() )
			status.left.setScience(Spielfigur.getScience());
		else
			status.right.setScience(Spielfigur.getScience());
		loser.go(6, true);									// verloren, zurück
		try {Thread.sleep(1000);} catch (InterruptedException e) {}
		// battler2 is made active only to hide its panel. The method ends with battler1 active
		// again, so callers find the attacker active as before.
		Spielfigur.setActive(battler2);
		if ( !Spielfigur.getDirection() )
			status.right.setVisible(false);
		else
			status.left.setVisible(false);
		Spielfigur.setActive(battler1);
	} // end battleQuiz()

	//------------------------------------------------------------

	/**
	 * Erzeugt Planeten-Dialog, befragt Datenbank mit SELECT und
	 * erhöht bei richtiger Antwort Science:<br>dann kann es weitergehen.</br>
	 * @see quiz.Data
	 */
	private void planetQuiz () {
		System.out.println
		("                                  PLANET QUIZ");

		// The loop runs while the dialog is open. Both outcomes reach the stop call further down.
		Sound.loop("planet");

		datenbank = new Data (Data.PLANET, Spielfigur.getDirection());
		question = datenbank.getQuestion();
		answers = datenbank.getAnswers();
		int n = JOptionPane.showOptionDialog
				(null, question, "Planet",
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null,answers,answers[0]);
		if ( n == datenbank.getCorrect() )						// richtig
		{
			// Docking is released only on a right answer; after a wrong one the figure stays
			// docked.
			Spielfigur.setDocking(false);
			Spielfigur.increase();
			status.showHint("Richtig");
			if ( Spielfigur.getDirection() )
			{
				status.left.setScience(Spielfigur.getScience());
				status.left.setText("Richtig! - Kannst weiter.");
			} // falls Alien am Werk
			else
			{
				status.right.setScience(Spielfigur.getScience());
				status.right.setText("Richtig! - Kannst weiter.");
			} // falls Terraner am Werk
		} else														// falsch
		{
			Sound.play("wrong");
			status.showHint("Falsch");
			if ( Spielfigur.getDirection() )
				status.left.setText("Falsch!");
			else
				status.right.setText("Falsch!");
		} // falsch
		// Short pause so the loop is still heard after the result appears.
		try {Thread.sleep(500);} catch (InterruptedException e) {}
		Sound.stop("planet");
		datenbank.close();
		datenbank = null;
	} // end planetQuiz()

	//------------------------------------------------------------

	/**
	 * Erzeugt Asteroid-Dialog, befragt Datenbank mit SELECT und
	 * erhöht oder senkt Science:<br>bei richtiger Antwort geht es zwei Felder weiter.</br>
	 * @see quiz.Data
	 */
	private void asteroidQuiz () {
		System.out.println
		("                                  ASTEROID QUIZ");

		Sound.play("asteroid");

		datenbank = new Data (Data.ASTEROID, Spielfigur.getDirection());
		question = datenbank.getQuestion();
		answers = datenbank.getAnswers();
		int n = JOptionPane.showOptionDialog
				(null, question, "Asteroid",
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null,answers,answers[0]);
		if ( n == datenbank.getCorrect() )
		{
			Spielfigur.increase();
			status.showHint("Richtig");
			if ( Spielfigur.getDirection() )
			{
				status.left.setScience(Spielfigur.getScience());
				status.left.setText("Richtig! Science gewonnen");
			} // falls Alien am Werk
			else
			{
				status.right.setScience(Spielfigur.getScience());
				status.right.setText("Richtig! Science gewonnen");
			} // falls Terraner am Werk
			// The figure moves two fields forward only after its science has been raised.
			Spielfigur.getActive().go(2, false);
		} // richtig
		else
		{
			Sound.play("wrong");
			Spielfigur.decrease();
			status.showHint("Falsch");
			if ( Spielfigur.getDirection() )
			{
				status.left.setScience(Spielfigur.getScience());
				status.left.setText("Falsch! Science verloren");
			} // falls Alien am Werk
			else
			{
				status.right.setScience(Spielfigur.getScience());
				status.right.setText("Falsch! Science verloren");
			} // falls Terraner am Werk
		} // falsch
		datenbank.close();
	} // end asteroidQuiz()

	//------------------------------------------------------------

	/**
	 * Erzeugt Wurmloch-Dialog, befragt Datenbank mit SELECT und
	 * versetzt Figur:<br>bei richtiger Antwort zehn Felder vor, bei falscher
	 * je nach Position zehn Felder zurück.</br>
	 * @see quiz.Data
	 */
	private void wurmlochQuiz () {
		System.out.println
		("                                  WURMLOCH QUIZ");

		datenbank = new Data (Data.WURMLOCH, Spielfigur.getDirection());
		question = datenbank.getQuestion();
		answers = datenbank.getAnswers();
		int n = JOptionPane.showOptionDialog
				(null, question, "Wurmloch",
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null,answers,answers[0]);
		if ( n == datenbank.getCorrect() )
		{
			Sound.play("beam");
			status.showHint("Richtig");
			if ( Spielfigur.getDirection() )
			{
				status.left.setText("Richtig! Flieg zum Planeten.");
			} // falls Alien am Werk
			else
			{
				status.right.setText("Richtig! Flieg zum Planeten.");
			} // falls Terraner am Werk
			try {Thread.sleep(100);} catch (InterruptedException e) {}
			Spielfigur.getActive().go(10, false);
		} // richtig
		else
		{
			Sound.play("wrong");
			status.showHint("Falsch");
			if ( Spielfigur.getDirection() )
			{
				status.left.setText("Leider Falsch!");
			} // falls Alien am Werk
			else
			{
				status.right.setText("Leider Falsch!");
			} // falls Terraner am Werk
			// The figure is sent back only from position IDs 3 and 4; anywhere else a wrong answer
			// costs nothing.
			if ( Spielfigur.getPosition().getID() > 2
					&& Spielfigur.getPosition().getID() < 5 )
				Spielfigur.getActive().go(10, true);
		} // falsch
		datenbank.close();
	} // end wurmlochQuiz()

	//------------------------------------------------------------

} // end class Quizmaster
