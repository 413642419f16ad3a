/*
 * Checks that each sound file is a WAVE file and that, once Sound.load has run, every sound
 * constant can be played, looped and stopped. It then stops everything, resets, and plays one
 * sound again to show that playing still works after a reset.
 */
package sound;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

class SoundTest
{
    /** die 23 Dateien, die Sound.load() öffnet */
    private static final String[] DATEIEN = { "breave", "click_5", "lightsaber", "SP_HUM_1", "bugs",
        "upgrade", "S_HUM_1", "S_ALI_0", "beam2", "MoodEpi", "correct", "wrong1", "mhuman", "malien",
        "click_1", "wingcommander", "starwars4", "starwars5", "ufo", "starwars1", "deep", "starwars3",
        "starwars2loop" };

    private static final String[] KLAENGE = { Sound.FRONTEND, Sound.ANMELDUNG, Sound.GAME, Sound.BATTLE,
        Sound.DEAD, Sound.PLANET, Sound.UPGRADE, Sound.LOOSE_TER, Sound.LOOSE_ALI, Sound.BEAM, Sound.SCHERZ,
        Sound.CORRECT, Sound.WRONG, Sound.STEP_TER, Sound.STEP_ALI, Sound.CLICK, Sound.WIN, Sound.ASTEROID };

    @Test
    void jederKlangSpieltLooptUndStopptOhneFehler() throws Exception
    {
        // AudioSystem reads only each file's header, and every file under sound/ must report the
        // WAVE type.
        for (String name : DATEIEN)
            assertEquals("WAVE", AudioSystem.getAudioFileFormat(new File("sound/" + name + ".wav")).getType().toString());

        // The sounds are loaded once before the loop, so every play, loop and stop call works on
        // loaded sounds.
        Sound.load();
        for (String klang : KLAENGE)
        {
            Sound.play(klang);
            Sound.loop(klang);
            Sound.stop(klang);
        }
        Sound.stopAll();
        // GAME is played again after reset, which checks that playing still works once the sounds
        // have been reset.
        Sound.reset();
        Sound.play(Sound.GAME);
        Sound.stop(Sound.GAME);
    }
}
