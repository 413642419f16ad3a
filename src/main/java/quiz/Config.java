package quiz;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Das Objekt liest und schreibt die Datenbank-Konfiguration:
 * Server-Host, Benutzer, Passwort, Schema-Datenbank und Tabelle.
 * 
 */
public class Config {

  //---------------------------------------------------------------

  private static String all;
  private static String host;
  private static String user;
  private static String password;
  private static String schema;
  private static String table;

  //---------------------------------------------------------------

  /**
   * Liest alle Serverdaten aus der
   * Datei <code>database.cfg</code> bis zum ersten '_'.
   */
  public static void readConfig() {
    // A single read call fills at most 128 chars, and anything after that in the file is never
    // seen, so the key=value part must fit into it.
    char[] buffer = new char[128];
    int length = 0;
    try {
      FileReader config
        = new FileReader("database.cfg");
      length = config.read( buffer );
      config.close();
      } // end try
    catch(FileNotFoundException nofile) {
      System.err.println
        ("Datei 'database.cfg' nicht gefunden");
      } // error output
    catch(IOException ioe) {
      System.err.println
        ("Datei 'database.cfg' nicht lesbar");
      } // error output
    // Only the text before the first '_' is kept. saveConfig starts its help text with a row of
    // underscores, so that text is never parsed as settings. Without a file the text stays empty.
    all
      = new String(buffer, 0, Math.max(length, 0));
    length = all.indexOf("_");
    if (length >= 0)
      all = all.substring(0, length);
    } // end readConfig()

  /**
   * Liefert den String des Hosts.
   * Ruft <code>readConfig()</code> auf, falls noch
   * kein Inhalt von <code>database.cfg</code> gelesen wurde.
   * @return Host als String
   */
  public static String getHost() {
    // The file is read only while no text is cached. After saveConfig the getters return the
    // values just saved, without reading the file again.
    if (all == null)
      readConfig();
    // Takes the first occurrence of the key, then the text between the next '=' and the next ';'.
    // For example, "host=db.local;" gives "db.local". A value must not contain ';', and spaces are
    // kept as written. A key without its ';' gives an empty text.
    int i = all.indexOf("host");
    if (i < 0 || all.indexOf(';', i) < 0)
      return "";
    host
      = all.substring(all.indexOf('=', i)+1, all.indexOf(';', i));
    return host;
    } // end getHost()

  /**
   * Liefert den User für das Schema.
   * Ruft <code>readConfig()</code> auf, falls noch
   * kein Inhalt von <code>database.cfg</code> gelesen wurde.
   * @return User als String.
   */
  public static String getUser() {
    if (all == null)
      readConfig();
    int i = all.indexOf("user");
    if (i < 0 || all.indexOf(';', i) < 0)
      return "";
    user
      = all.substring(all.indexOf('=', i)+1, all.indexOf(';', i));
    return user;
    } // end getUser()

  /**
   * Liefert das Passwort des Users für das Schema.
   * Ruft <code>readConfig()</code> auf, falls noch
   * kein Inhalt von <code>database.cfg</code> gelesen wurde.
   * @return Passwort als String.
   */
  public static String getPassword() {
    if (all == null)
      readConfig();
    int i = all.indexOf("password");
    if (i < 0 || all.indexOf(';', i) < 0)
      return "";
    password
      = all.substring(all.indexOf('=', i)+1, all.indexOf(';', i));
    return password;
    } // end getPassword()

  /**
   * Liefert den String des Schemas.
   * Ruft <code>readConfig()</code> auf, falls noch
   * kein Inhalt von <code>database.cfg</code> gelesen wurde.
   * @return Schema als String.
   */
  public static String getSchema() {
    if (all == null)
      readConfig();
    int i = all.indexOf("schema");
    if (i < 0 || all.indexOf(';', i) < 0)
      return "";
    schema
      = all.substring(all.indexOf('=', i)+1, all.indexOf(';', i));
    return schema;
    } // end getSchema()

  /**
   * Liefert den String der Tabelle im Schema.
   * Ruft <code>readConfig()</code> auf, falls noch
   * kein Inhalt von <code>database.cfg</code> gelesen wurde.
   * @return Tabelle als String.
   */
  public static String getTable() {
    if (all == null)
      readConfig();
    int i = all.indexOf("table");
    if (i < 0 || all.indexOf(';', i) < 0)
      return "";
    table
      = all.substring(all.indexOf('=', i)+1, all.indexOf(';', i));
    return table;
    } // end getTable()

  /**
   * Schreibt die Zugriffsdaten des Servers
   * in die Datei <code>database.cfg</code>.
   * @param host Host des Servers
   * @param user Benutzer
   * @param password Passwort
   * @param schema Schema
   * @param table Tabelle
   */
  public static void saveConfig
    (String host,
     String user,
     String password,
     String schema,
     String table)
  {
    // Builds one "key=value;" entry per setting, each ended by '\r'. The getters find these by
    // key, so their order does not matter when reading.
    all
      = new StringBuffer("\rhost=").append(host).append(";\r").toString();
    all
      = new StringBuffer(all).append("user=").append(user).append(";\r").toString();
    all
      = new StringBuffer(all).append("password=").append(password).append(";\r").toString();
    all
      = new StringBuffer(all).append("schema=").append(schema).append(";\r").toString();
    all
      = new StringBuffer(all).append("table=").append(table).append(";\r").toString();
    System.out.println(all);
    try {
      FileWriter config
        = new FileWriter("database.cfg");
      // The settings are followed by the underscore line, which readConfig uses as its end marker.
      config.write
      ( new StringBuffer(all)
          .append("__________________________________\r\r")
          .append("Zugriffsdaten für den SQL-Server.\r\r")
          .append("Der Host kann über eine Domain oder\r")
          .append("über die IP-Adresse angegeben werden.\r\r")
          .append("Die Daten können verändert werden,\r")
          .append("dürfen aber keine Leerzeichen\r")
          .append("zwischen '=' und ';' enthalten.")
          .toString() );
      config.close();
      } // end try
    catch(FileNotFoundException nofile) {
      System.err.println
        ("Datei 'database.cfg' nicht gefunden");
      } // error output
    catch(IOException ioe) {
      System.err.println
        ("Datei 'database.cfg' nicht beschreibbar");
      } // error output
    } // end saveConfig()

  //---------------------------------------------------------------
  } // end class
