/*
 * Tests how Config writes and reads database.cfg in the working directory. Each test copies the
 * file's bytes first and writes them back in a finally block, so its changes never reach other
 * tests or the game's quiz database access.
 */
package quiz;

import static hilfe.Programm.bereich;
import static hilfe.Programm.eingabe;
import static hilfe.Programm.teil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import hilfe.Programm;

import org.junit.jupiter.api.Test;

class ConfigTest
{
    @Test
    void gespeicherteZugangsdatenWerdenWiederGelesen() throws Exception
    {
        Path cfg = Paths.get("database.cfg");
        byte[] vorher = Files.readAllBytes(cfg);
        try
        {
            Config.readConfig();
            assertEquals("localhost", Config.getHost());
            assertEquals("fragen", Config.getTable());

            // The arguments are host, user, password, schema and table, in the order the saved
            // file is expected to list them.
            Config.saveConfig("db.example", "nutzer", "geheim", "orbis2", "quiz");
            String datei = new String(Files.readAllBytes(cfg), StandardCharsets.UTF_8);
            // Each entry is expected to start with a carriage return and end with a semicolon,
            // followed by a line of underscores.
            assertTrue(datei.startsWith("\rhost=db.example;\ruser=nutzer;\rpassword=geheim;\rschema=orbis2;\rtable=quiz;\r___"));

            // der Hilfetext nach den Unterstrichen zählt nicht mit
            Config.readConfig();
            assertEquals("db.example", Config.getHost());
            assertEquals("nutzer", Config.getUser());
            assertEquals("geheim", Config.getPassword());
            assertEquals("orbis2", Config.getSchema());
            assertEquals("quiz", Config.getTable());
        }
        finally
        {
            Files.write(cfg, vorher);
        }
    }

    @Test
    void ohneDateiOderUnterstricheStartetDasSpiel() throws Exception
    {
        Path cfg = Paths.get("database.cfg");
        byte[] vorher = Files.readAllBytes(cfg);
        try
        {
            // Without the file, the game must still start, and the first text field of the
            // Optionen panel must stay empty.
            Files.delete(cfg);
            Programm.starten();
            bereich(560, 425);
            assertEquals("", eingabe(teil("Optionen")).getText());

            // There are no underscores here, and the last entry has no closing semicolon: host is
            // read, while table is expected to come back empty, like the password that is missing
            // entirely.
            Files.write(cfg, "host=localhost;user=orbis;table=fragen".getBytes(StandardCharsets.UTF_8));
            Config.readConfig();
            assertEquals("localhost", Config.getHost());
            assertEquals("", Config.getPassword());
            assertEquals("", Config.getTable());
        }
        finally
        {
            Files.write(cfg, vorher);
        }
    }
}
