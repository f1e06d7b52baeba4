-- The base of a new game that starts from season 24/25 (initdb-Version_25.04.05-s24): the seed
-- with fewer nations to pick (Austria and USA take part but cannot be selected).
UPDATE country SET selectable = 0 WHERE short_name IN ('AUT', 'USA');
