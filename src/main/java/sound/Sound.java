/*
 * Plays the game's sound effects and background music through static AudioClip fields, chosen by
 * the string keys declared below. load reads every WAV file from a sound folder under the working
 * directory; play and loop call it on first use, while stop and stopAll expect it to have run. The
 * game and asteroid fields have no file of their own but point at one of the loaded music clips,
 * and play, loop and reset re-point them depending on two shared flags, fighting and scherzSound.
 * Because of this aliasing, stopping GAME stops whichever clip game points at at that moment.
 */
package sound;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;
import java.net.MalformedURLException;

public class Sound {

	/**
	 * Keys passed to play, loop and stop; each method compares them with equals, so callers must
	 * pass these exact values, and a null key throws NullPointerException.
	 */
	public static final String	FRONTEND	= "frontend";
	public static final String	ANMELDUNG	= "anmeldung";
	public static final String	GAME		= "game";
	public static final String	BATTLE		= "battle";
	public static final String	DEAD		= "dead";
	public static final String	PLANET		= "planet";
	public static final String	UPGRADE		= "upgrade";

	public static final String	LOOSE_TER	= "looseT";
	public static final String	LOOSE_ALI	= "looseA";

	public static final String	BEAM		= "beam";

	public static final String	SCHERZ		= "scherz";

	public static final String	CORRECT		= "correct";
	public static final String	WRONG		= "wrong";

	public static final String	STEP_TER	= "stepT";
	public static final String	STEP_ALI	= "stepA";
	
	public static final String	CLICK		= "click";
	
	public static final String  WIN			= "win";
	
	public static final String  ASTEROID	= "asteroid";
	

	private static AudioClip	frontend;
	private static AudioClip	anmeldung;
	/**
	 * Points at ufo, starwars1, starwars3, deep or starwars2 depending on state; load never reads
	 * a file into it directly.
	 */
	private static AudioClip	game;
	private static AudioClip	battle;
	private static AudioClip	dead;
	private static AudioClip	planet;
	private static AudioClip	upgrade;

	private static AudioClip	looseT;
	private static AudioClip	looseA;

	private static AudioClip	beam;

	private static AudioClip	scherz;

	private static AudioClip	correct;
	private static AudioClip	wrong;

	private static AudioClip	stepT;
	private static AudioClip	stepA;
	
	private static AudioClip	click;
	
	private static AudioClip	win;

	/**
	 * Points at starwars4 after load or reset, and at starwars5 once play(BATTLE) has run.
	 */
	private static AudioClip	asteroid;

	/**
	 * These music clips are reached only through the game and asteroid aliases.
	 */
	private static AudioClip	ufo;
	private static AudioClip	deep;
	private static AudioClip	starwars;
	private static AudioClip	starwars1;
	private static AudioClip	starwars2;
	private static AudioClip	starwars3;
	private static AudioClip	starwars4;
	private static AudioClip	starwars5;
	
	/**
	 * Set only at the end of load, so play and loop load lazily the first time either is called.
	 */
	private static boolean		isLoaded		= false;
	
	/**
	 * True from play(BATTLE) until load, reset or loop(WIN); it selects the battle variants of the
	 * music in SCHERZ and loop(PLANET).
	 */
	private static boolean		fighting		= false;

	/**
	 * True once the scherz clip has started, so it plays at most once until reset, loop(PLANET) or
	 * loop(WIN) clears it; while true, play(ASTEROID) is ignored.
	 */
	private static boolean		scherzSound	= false;

	/**
	 * lädt alle Sounds
	 */
	public static void load() {
		// Paths are relative to the current working directory. Each file has its own try block, so
		// a MalformedURLException is printed and loading continues with the next file.
		File file = new File(".", "sound/breave.wav");
		try {
			frontend = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/click_5.wav");
		try {
			anmeldung = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/lightsaber.wav");
		try {
			battle = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/SP_HUM_1.wav");
		try {
			dead = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/bugs.wav");
		try {
			planet = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/upgrade.wav");
		try {
			upgrade = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/S_HUM_1.wav");
		try {
			looseT = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/S_ALI_0.wav");
		try {
			looseA = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/beam2.wav");
		try {
			beam = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/MoodEpi.wav");
		try {
			scherz = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/correct.wav");
		try {
			correct = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/wrong1.wav");
		try {
			wrong = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}

		file = new File(".", "sound/mhuman.wav");
		try {
			stepT = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}
		file = new File(".", "sound/malien.wav");
		try {
			stepA = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}
		
		file = new File(".", "sound/click_1.wav");
		try {
			click = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}
		
		file = new File(".", "sound/wingcommander.wav");
		try {
			win = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}
		
		file = new File(".", "sound/starwars4.wav");
		try {
			starwars4 = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}
		
		file = new File(".", "sound/starwars5.wav");
		try {
			starwars5 = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}
				
		file = new File(".", "sound/ufo.wav");
		try {
			ufo = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}
		
		file = new File(".", "sound/starwars1.wav");
		try {
			starwars1 = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}
		
		file = new File(".", "sound/deep.wav");
		try {
			deep = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}
		
		file = new File(".", "sound/starwars3.wav");
		try {
			starwars3 = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}
		
		file = new File(".", "sound/starwars2loop.wav");
		try {
			starwars2 = Applet.newAudioClip(file.toURL());
		} catch (MalformedURLException ex) {
			System.out.println(ex);
		}
		
		// Aliases, not copies: asteroid and game now refer to the same clip objects as starwars4
		// and ufo.
		asteroid = starwars4;

		game = ufo;
		
		isLoaded = true;
		fighting = false;
	}
	
	/**
	 * Restores the flags and music aliases to their state after load without reading any file; it
	 * does not stop or start any clip.
	 */
	public static void reset(){
		fighting = false;
		scherzSound = false;
		game = ufo;
		asteroid = starwars4;
	}

	/**
	 * Starts the clip for the key once. The checks are separate ifs, but the keys are distinct, so
	 * at most one branch runs; an unknown key such as WIN does nothing beyond the lazy load.
	 */
	public static void play(String select) {
		if (!isLoaded) {
			load();
		}

		if (select.equals(FRONTEND)) {
			frontend.play();
		}

		if (select.equals(ANMELDUNG)) {
			anmeldung.play();
		}

		if (select.equals(GAME)) {
			game.play();
		}

		if (select.equals(BATTLE)) {
			battle.play();
			// Switches the asteroid cue to its battle variant; fighting also steers later music
			// choices in SCHERZ and loop(PLANET).
			fighting = true;
			asteroid = starwars5;
		}

		if (select.equals(DEAD)) {
			dead.play();
		}

		if (select.equals(PLANET)) {
			planet.play();

		}

		if (select.equals(UPGRADE)) {
			upgrade.play();
		}

		if (select.equals(LOOSE_TER)) {
			looseT.play();
		}

		if (select.equals(LOOSE_ALI)) {
			looseA.play();
		}

		if (select.equals(BEAM)) {
			beam.play();
		}

		if (select.equals(SCHERZ)) {
			if (!scherzSound) {
				scherz.play();
				scherzSound = true;

				// The old music is stopped before game is re-pointed, because afterwards no field
				// would still reference it to stop it.
				game.stop();
				if(!fighting){
					game = starwars1;
				}else{
					game = starwars3;
				}
				game.loop();

			}
		}

		if (select.equals(CORRECT)) {
			correct.play();
		}

		if (select.equals(WRONG)) {
			wrong.play();
		}

		if (select.equals(STEP_TER)) {
			stepT.play();
		}

		if (select.equals(STEP_ALI)) {
			stepA.play();
		}
		
		if (select.equals(CLICK)) {
			click.play();
		}
		
		// Stops the background music for the asteroid cue; nothing here restarts game, so it stays
		// silent until GAME is played or looped again.
		if (select.equals(ASTEROID) && !scherzSound) {
			game.stop();
			asteroid.play();	
		}
		
	}

	/**
	 * Starts the clip for the key repeating; PLANET and WIN also switch the background music, and
	 * keys other than FRONTEND, ANMELDUNG, GAME, PLANET and WIN are ignored.
	 */
	public static void loop(String select) {
		if (!isLoaded) {
			load();
		}

		if (select.equals(FRONTEND)) {
			frontend.loop();
		}

		if (select.equals(ANMELDUNG)) {
			anmeldung.loop();
		}

		if (select.equals(GAME)) {
			game.loop();
		}
		
		if (select.equals(PLANET)) {
			planet.loop();
			
			// Both cues are stopped before game is re-pointed, and scherzSound is cleared so the
			// scherz clip can play again.
			game.stop();
			asteroid.stop();
			scherzSound = false;
			// Half-second pause before the new music starts; an interrupt ends the pause early and
			// is otherwise ignored.
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			
			// For example, after play(BATTLE) the planet music becomes starwars2, otherwise deep.
			if(!fighting){
				game = deep;
			}else{
				game = starwars2;
			}		
			game.loop();
		}
		
		if (select.equals(WIN)) {
			win.loop();
					
			game.stop();
			asteroid.stop();
			
			// Clears both flags but leaves game and asteroid pointing at their last clips; reset
			// restores those.
			fighting = false;
			scherzSound = false;
		}
	}

	/**
	 * Stops the clip for the key. Unlike play and loop it does not call load, so every field it
	 * touches must already be set. GAME and ASTEROID stop whatever clip those aliases point at
	 * now.
	 */
	public static void stop(String select) {
		if (select.equals(FRONTEND)) {
			frontend.stop();
		}

		if (select.equals(ANMELDUNG)) {
			anmeldung.stop();
		}

		if (select.equals(GAME)) {
			game.stop();
		}

		if (select.equals(BATTLE)) {
			battle.stop();
		}

		if (select.equals(DEAD)) {
			dead.stop();
		}

		if (select.equals(PLANET)) {
			planet.stop();
		}

		if (select.equals(UPGRADE)) {
			upgrade.stop();
		}

		if (select.equals(LOOSE_TER)) {
			looseT.stop();
		}

		if (select.equals(LOOSE_ALI)) {
			looseA.stop();
		}

		if (select.equals(BEAM)) {
			beam.stop();
		}

		if (select.equals(SCHERZ)) {
			scherz.stop();
		}

		if (select.equals(CORRECT)) {
			correct.stop();
		}

		if (select.equals(WRONG)) {
			wrong.stop();
		}

		if (select.equals(STEP_TER)) {
			stepT.stop();
		}

		if (select.equals(STEP_ALI)) {
			stepA.stop();
		}
		
		if (select.equals(CLICK)) {
			click.stop();
		}
		
		if (select.equals(WIN)) {
			win.stop();
		}
		
		if (select.equals(ASTEROID)) {
			asteroid.stop();
		}
		
	}
	
	/**
	 * Stops only the frontend, anmeldung, current game, battle, planet and win clips; others such
	 * as asteroid and scherz are left as they are.
	 */
	public static void stopAll(){
		frontend.stop();
		anmeldung.stop();
		game.stop();
		battle.stop();
		planet.stop();
		win.stop();
	}
}
