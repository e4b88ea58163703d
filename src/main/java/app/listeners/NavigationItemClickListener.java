package app.listeners;

import v4.CompletionListener;
import v4.CompletionStatus;

/**
 * Stores a position, but its completion callback does nothing.
 */
public final class NavigationItemClickListener implements CompletionListener {
    public final int position;

    public NavigationItemClickListener(int position) {
        this.position = position;
    }

    @Override
    public void onComplete(CompletionStatus navigationItemSelectedEvent) {
    }
}
