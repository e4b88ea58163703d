/*
 * A single-method callback from a list adapter to its screen, reporting which row was tapped.
 */
package app.callbacks;

/**
 * A list row was tapped; position is the row's adapter position.
 */
public interface ItemClickCallback {
    void onItemClick(int position);
}
