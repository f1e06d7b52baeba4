-- The athletes of a base as the custom database template (initdb-<base>.txt): one line each,
-- name;country;prone;stand;speed;stamina;sex;age, the form generateCustomDb reads.
SELECT p.name || ';' || c.short_name || ';' ||
  (SELECT value FROM person_feature WHERE person_id = p.id AND feature_id = 'SHOOTING_PRONE') || ';' ||
  (SELECT value FROM person_feature WHERE person_id = p.id AND feature_id = 'SHOOTING_STAND') || ';' ||
  (SELECT value FROM person_feature WHERE person_id = p.id AND feature_id = 'SPEED') || ';' ||
  (SELECT value FROM person_feature WHERE person_id = p.id AND feature_id = 'STAMINA') || ';' ||
  CASE WHEN p.status = 0 THEN t.sex ELSE 'J' || t.sex END || ';' ||
  CAST((SELECT value FROM person_feature WHERE person_id = p.id AND feature_id = 'AGE') AS INTEGER)
FROM person p JOIN team t ON p.team_id = t.id JOIN country c ON t.country_id = c.id ORDER BY p.id;
