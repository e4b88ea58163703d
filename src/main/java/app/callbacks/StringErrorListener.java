package app.callbacks;

/**
 * Marks the screen that shows the home card's advert; the client calls it as CustomCalendarFragment.
 */
public interface StringErrorListener {
}
