/*
 * Describes a Boolean view property stored under the accessibility-heading tag id, read and
 * written through ViewTagSupport's accessors.
 */
package app.view.tags;

import android.view.View;

import com.cyberix.rahihijaziurducalender.R;

public final class BooleanViewTag extends ViewTagSupport.ViewPropertyBase {
    public BooleanViewTag() {
        super(R.id.tag_accessibility_heading, Boolean.class, 0, 28);
    }

    @Override
    public final void setValue(View view, Object value) {
        ViewTagSupport.ViewTagAccessors.setTagValue(view, (Boolean) value);
    }

    @Override
    public final boolean hasChanged(Object oldValue, Object newValue) {
        // Reports a change only when areEqual finds the two Boolean values different.
        return !ViewTagSupport.ViewPropertyBase.areEqual((Boolean) oldValue, (Boolean) newValue);
    }

    @Override
    public final Object getValue(View view) {
        return ViewTagSupport.ViewTagAccessors.getTagValue(view);
    }

}
