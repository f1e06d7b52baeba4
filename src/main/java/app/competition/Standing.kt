package app.competition

/**
 * A team's standing in a competition as TeamSectionContent's result row reads it: its place,
 * counted from 0.
 */
class Standing(val position: Int)
