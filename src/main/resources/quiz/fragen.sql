-- Quiz-Datenbank für orbisTerrArum (MariaDB oder MySQL), als Administrator laden:
--   mysql -u root < fragen.sql
-- Benutzer, Passwort, Schema und Tabelle wie in database.cfg.
-- Spalten: 4 Frage, 5 richtige Antwort, 6 und 7 falsche Antworten.
-- Typ: P Planet, A Asteroid, W Wurmloch, S Scherzfrage.
-- Team: Terraner, Alien oder Beide (wird beiden Teams gestellt).

CREATE DATABASE IF NOT EXISTS orbis CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'orbis'@'localhost' IDENTIFIED BY 'terra';
CREATE USER IF NOT EXISTS 'orbis'@'127.0.0.1' IDENTIFIED BY 'terra';
GRANT SELECT ON orbis.* TO 'orbis'@'localhost';
GRANT SELECT ON orbis.* TO 'orbis'@'127.0.0.1';

DROP TABLE IF EXISTS orbis.fragen;
CREATE TABLE orbis.fragen (
  ID       INT AUTO_INCREMENT PRIMARY KEY,
  Typ      CHAR(1)      NOT NULL,
  Team     VARCHAR(10)  NOT NULL,
  Frage    VARCHAR(255) NOT NULL,
  Antwort1 VARCHAR(100) NOT NULL,
  Antwort2 VARCHAR(100) NOT NULL,
  Antwort3 VARCHAR(100) NOT NULL
) CHARACTER SET utf8mb4;

INSERT INTO orbis.fragen (Typ, Team, Frage, Antwort1, Antwort2, Antwort3) VALUES
('P', 'Terraner', 'Welcher Planet ist der Sonne am nächsten?', 'Merkur', 'Venus', 'Mars'),
('P', 'Alien',    'Welcher Planet hat die meisten bekannten Monde?', 'Saturn', 'Erde', 'Merkur'),
('P', 'Beide',    'Wie heißt der größte Planet des Sonnensystems?', 'Jupiter', 'Neptun', 'Uranus'),
('A', 'Terraner', 'Wo liegt der Asteroidengürtel?', 'Zwischen Mars und Jupiter', 'Zwischen Erde und Mars', 'Hinter Neptun'),
('A', 'Alien',    'Wie heißt der größte Körper im Asteroidengürtel?', 'Ceres', 'Vesta', 'Pallas'),
('A', 'Beide',    'Wie nennt man einen Meteoroiden, der den Boden erreicht?', 'Meteorit', 'Komet', 'Sternschnuppe'),
('W', 'Terraner', 'Wer sagte Wurmlöcher mit Einstein zuerst voraus?', 'Nathan Rosen', 'Isaac Newton', 'Galileo Galilei'),
('W', 'Alien',    'Wie schnell ist das Licht im Vakuum ungefähr?', '300000 km/s', '30000 km/s', '3000 km/s'),
('W', 'Beide',    'Wie heißt der Rand eines Schwarzen Lochs?', 'Ereignishorizont', 'Korona', 'Photosphäre'),
('S', 'Terraner', 'Was essen Astronauten am liebsten?', 'Mondkuchen', 'Sternsuppe', 'Kometenschweif'),
('S', 'Alien',    'Welche Farbe hat ein grünes Alien?', 'Grün', 'Blau', 'Rot'),
('S', 'Beide',    'Wie viele Beine hat ein Alien mit zwei Beinen?', 'Zwei', 'Drei', 'Sieben');
