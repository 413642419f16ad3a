package quiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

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

            Config.saveConfig("db.example", "nutzer", "geheim", "orbis2", "quiz");
            String datei = new String(Files.readAllBytes(cfg), StandardCharsets.UTF_8);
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
}
