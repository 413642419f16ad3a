/*
 * Tests Data, which loads one quiz question of a given type and team together with three answers
 * and the index of the right one. Each question is looked up again by its text through
 * Programm.zeile, which returns the stored type, team and right answer, and every Data is closed
 * after use.
 */
package quiz;

import static hilfe.Programm.zeile;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DataTest
{
    @Test
    void frageIhresTypsFuerDasTeamMitBekannterAntwort() throws Exception
    {
        // All four question types are tried for both teams, eight combinations in all.
        for (String typ : List.of(Data.PLANET, Data.ASTEROID, Data.WURMLOCH, Data.SCHERZ))
            for (boolean terraner : new boolean[] { true, false })
            {
                Data data = new Data(typ, terraner);
                String[] z = zeile(data.getQuestion());
                String[] antworten = data.getAnswers();
                assertEquals(typ, z[0]);
                // The team column may name the player's own team or a shared value, but never the
                // other team.
                assertNotEquals(terraner ? "Alien" : "Terraner", z[1]);
                assertEquals(z[2], antworten[data.getCorrect()]);
                assertEquals(3, Set.of(antworten).size());
                data.close();
            }
    }

    @Test
    void ohneFrageDesTypsKeineEndlosschleife()
    {
        // No question has type X; the preemptive timeout stops the test after ten seconds if the
        // constructor keeps searching, and the placeholder question is expected instead.
        Data data = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new Data("X", true));
        assertEquals("Frage?", data.getQuestion());
        data.close();
    }

    @Test
    void zufallErreichtJedeFrageDesTeams() throws Exception
    {
        Set<String> teams = new HashSet<>();
        // Twenty draws of alien asteroid questions are expected to reach both the Alien and the
        // shared team rows, so the random choice does not stick to one team.
        for (int i = 0; i < 20; i++)
        {
            Data data = new Data(Data.ASTEROID, false);
            teams.add(zeile(data.getQuestion())[1]);
            data.close();
        }
        assertEquals(Set.of("Alien", "Beide"), teams);
    }

    @Test
    void mischenBringtDieRichtigeAntwortAufJedenPlatz() throws Exception
    {
        Data data = new Data(Data.PLANET, true);
        String richtig = zeile(data.getQuestion())[2];
        Set<Integer> plaetze = new HashSet<>();
        // Every call to getAnswers on the same Data is expected to shuffle again, with getCorrect
        // following the right answer; after 200 calls all three positions must have come up.
        for (int i = 0; i < 200; i++)
        {
            String[] antworten = data.getAnswers();
            assertEquals(richtig, antworten[data.getCorrect()]);
            plaetze.add(data.getCorrect());
        }
        assertEquals(Set.of(0, 1, 2), plaetze);
        data.close();
    }
}
