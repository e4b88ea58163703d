package app.listeners;

import v4.CompletionListener;
import v4.CompletionStatus;

/**
 * A completion callback that ignores its event.
 */
public final class VideoTutorialObserver implements CompletionListener {
    @Override
    public final void onComplete(CompletionStatus cropImageEvent) {
    }
}
