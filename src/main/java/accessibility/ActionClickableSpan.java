package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Proxy class between a clickable span and action performed on 'this.spanId'.
 */
public final class ActionClickableSpan extends ClickableSpan {
  public final int spanId;
  public final AccessibilityNodeInfoCompat delegate;
  public final int action;

  /** Proxy for performing the given 'action' on 'delegate'. */
  public ActionClickableSpan(
          final int spanId,
          final AccessibilityNodeInfoCompat delegate,
          final int action) {
    this.spanId = spanId;
    this.delegate = delegate;
    this.action = action;
  }

  /** Dispatch onClick to delegate. */
  @Override
  public void onClick(View view) {
    // A fresh Bundle per click, so arguments from earlier clicks never carry over.
    final Bundle args = new Bundle();
    // The span id travels under this key, telling the node provider which span the action targets.
    args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
    delegate.performAction(action, args);
  }
}
