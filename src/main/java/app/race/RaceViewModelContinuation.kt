package app.race
