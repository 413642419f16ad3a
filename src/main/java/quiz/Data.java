package quiz;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Objekt erzeugt die aktuellen Verbindungsdaten zum SQL-Server
 * und holt eine zufällige Quizfrage mit Antworten aus der Datenbank.
 * 
 */
public class Data {

	// Typ der Frage (Fragenkategorien)
	public static final String ASTEROID = "A";
	/**
	 * These codes are matched against the Typ column.
	 */
	public static final String PLANET = "P";
	public static final String SCHERZ = "S";
	public static final String WURMLOCH = "W";

	// Datenbankzugriff
	private String host;
	private String schema;
	private String table;
	private String user;
	private String password;

	/**
	 * The connection is static, so every new Data replaces it. close() closes whichever connection
	 * was opened last.
	 */
	private static Connection con;
	private String query;
	private ResultSet rs;
	private String category;
	private String notTeam;

	// Quiz und Antworten
	private int line;
	private int correct;

	//------------------------------------------------------------

	/**
	 *  Konstruktor instanziiert Datenbankzugriff
	 *  und liest Quiz aus übergebener Kategorie aus.
	 *  @param category : Art der Frage
	 *  @param team : Richtung Aliens/true oder Terraner/false
	 */
	public Data(String category, boolean team) {
		this.category = category;
		// True leaves out rows whose Team is "Alien", false leaves out "Terraner" rows.
		if (team) notTeam = "Alien";
		else notTeam = "Terraner";
		rs = readSQL();
	} // end Konstruktor

	//------------------------------------------------------------

	/**
	 * Verbindet mit der Datenbank auf dem SQL-Server
	 * und wählt Datensatz per Zufall aus.
	 * Verbindungsdaten kommen von der Klasse <code>Config</code>.
	 * @return ResultSet oder null
	 */
	private ResultSet readSQL () {
		rs = null;

		try {
			// A missing driver is only printed. getConnection then fails and its SQLException is
			// caught below.
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException na) {
			System.err.println("jdbc Treiber nicht gefunden");
		} catch (NoClassDefFoundError no) {
			System.err.println("jdbc Treiber-Definition nicht gefunden");
		}

		// Konfig einlesen und Verbindungsdaten setzen.
		Config.readConfig();
		host = Config.getHost();
		schema = Config.getSchema();
		table = Config.getTable();
		user = Config.getUser();
		password = Config.getPassword();

		try {
			// Verbindung aufbauen
			String url = new StringBuffer("jdbc:mysql://")
					.append(host)
					.append("/")
					.append(schema)
					.toString();

			// Verbindung öffnen
			con = DriverManager.getConnection(url, user, password);

			// Abfrage formulieren
			query = new StringBuffer("SELECT * FROM ")
					.append(schema)
					.append(".")
					.append(table)
					.append(" WHERE Typ='")
					.append(category)
					.append("' AND Team!='")
					.append(notTeam)
					.append("'")
					.toString();

			// Statement erzeugen und abschicken
			Statement stmt = con.createStatement
					( ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery(query);

			// Teste, ob das ResultSet eine Zeile enthält
			if (!rs.next())
				System.out.println("Kein ResultSet...");

			// Anzahl der Zeilen bestimmen (0, wenn es keine gibt)
			int number = rs.getRow();
			while (rs.next())
				number++;

			// Aktuelle Zeile zufällig bestimmen und dorthin springen
			do {
				// Math.random() is in [0,1), so the value lies in [0.5, number+0.5) and rounds to
				// 1..number. With number=4, 0.5..4.5 gives rows 1 to 4. If absolute() fails, the
				// loop draws again; with no row it stops and the getters report the failure.
				line = Math.round((float)(Math.random()*number+0.5));
			} while (number > 0 && !rs.absolute(line));

		} // Ende try - Anweisung

		// Fehlermeldungen ausgeben
		catch (SQLException sqle) {
			sqle.printStackTrace();
			System.err.println("SQL-Verbindungsaufbau"
					+ " fehlgeschlagen");
		}

		//Ergebnismenge zurückgeben
		return rs;
	} //readSQL()

	//------------------------------------------------------------

	/**
	 * Holt Fragetext aus aktuellem ResultSet.
	 * @return Den aktuellen Fragetext
	 */
	public String getQuestion() {
		String question = "Frage?";
		if (rs != null) {
			try {
				// Column 4 holds the question and columns 5 to 7 the answers. Column 5 is the
				// correct one, because correct starts at 0 below.
				question = rs.getString(4);
			} // end try
			catch (SQLException sx) {
				System.err.println
				("getQuestion: Datenbank-Abfrage fehlgeschlagen");
			} // Information über Fehler
		} // Ergebnismenge da?
		else
			System.err.println
			("getQuestion: Keine Verbindung zur Datenbank");
		return question;
	} // end getQuestion()

	//------------------------------------------------------------

	/**
	 * Holt die aktuellen Antworten aus dem ResultSet
	 * und mischt sie.
	 * @return Array mit den drei Antworten
	 */
	public String[] getAnswers () {
		String answers[] = {"Antwort1", "Antwort2", "Antwort3"};
		if (rs != null) {
			for ( int i = 0 ; i < 3 ; i++ )
			{
				try {
					answers[i] = rs.getString(i+5);
				} // end try
				catch(SQLException sx) {
					System.err.println
					("getAnswers: Datenbank-Abfrage fehlgeschlagen");
				} // Information über Fehler
			} // end for
		} // Ergebnismenge da?
		else
			System.err.println
			("getAnswers: Keine Verbindung zur Datenbank");
		// Follows where the first (correct) answer ends up across the three swaps. For example, if
		// all three swaps happen it moves 0→1→2→0, so correct ends at 0.
		correct = 0;
		if (Math.random() > 0.6) {
			String temp = answers[0];
			answers[0] = answers[1];
			answers[1] = temp;
			correct++;
		} // first one
		if (Math.random() > 0.833) {
			String temp = answers[1];
			answers[1] = answers[2];
			answers[2] = temp;
			if (correct == 1) correct++;
		} // second one
		if (Math.random() > 0.5) {
			String temp = answers[2];
			answers[2] = answers[0];
			answers[0] = temp;
			switch (correct) {
			case 0 : correct = 2; break;
			case 2 : correct = 0; break;
			} // end switch
		} // third one
		return answers;
	} // end getAnswers()

	//------------------------------------------------------------

	/**
	 * Schickt zurück, welche Antwort die richtige ist.
	 * @return index der richtigen Antwort
	 */
	public int getCorrect () {
		return correct;
	} // end getCorrect()

	//------------------------------------------------------------

	/**
	 * Schließt die Verbindung zur Datenbank.
	 */
	public void close () {
		try {
			// Any exception is ignored here, including one caused by a connection that was never
			// opened.
			con.close();
			System.out.println("Verbindung getrennt");
		} // Ende try
		catch (Exception e) {
		} // bei fehlgeschlagenem Verbindungsabbruch
	} // end close()

	//------------------------------------------------------------

} // end class Data
