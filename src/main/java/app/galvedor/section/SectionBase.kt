package app.galvedor.section

/**
 * The state of a one-shot request shown by a screen section: [SecondSectionMarker.marker] while it
 * is being sent, then [FirstSectionMarker.first] (it succeeded) or [FirstSectionMarker.second]
 * (it failed).
 */
abstract class SectionBase
