package app.menu

// The tree's state reader (kinds 12 to 29 read the held state) under the name SportsScreen uses.
typealias ScreenStateAction = app.ui.StateAction
