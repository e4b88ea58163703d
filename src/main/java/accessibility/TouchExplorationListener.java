package accessibility;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import holder.HostHolder;

import viewsupport.ViewSupport;

import widget.EditorState;

/**
 * Forwards touch exploration state changes to its owner; two listeners
 * are equal when their owners are equal.
 */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
  public final TouchStateOwner owner;

  /** Listener proxy to forward touch exploration changes to 'owner'. */
  public TouchExplorationListener(TouchStateOwner owner) {
    this.owner = owner;
  }

  @Override
  public void onTouchExplorationStateChanged(boolean enabled) {
    // owner must also be a HostHolder whose host is an EditorState, or this cast throws.
    final EditorState editorState = (EditorState) ((HostHolder) owner).host;
    final TextView view = editorState.textView;
    if (view != null) {
      // An input type of 0 means the text view is not editable.
      final boolean editable = view.getInputType() != 0;
      // Only non-editable views have the accessory view's importance changed.
      if (!editable) {
        final int importance = enabled ? 2 : 1;

        ViewSupport.Impl.setImportance(editorState.accessoryView, importance);
      }
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TouchExplorationListener)) {
      return false;
    }
    final TouchExplorationListener otherListener = (TouchExplorationListener) other;

    // Equality and hashCode both defer to owner, so equal listeners hash alike; owner must be
    // non-null.
    return owner.equals(otherListener.owner);
  }

  @Override
  public int hashCode() {
    return owner.hashCode();
  }
}
