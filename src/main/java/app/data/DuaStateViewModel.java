/*
 * Empty ViewModel that adds nothing to what it inherits.
 */
package app.data;

import androidx.lifecycle.ViewModel;

public final class DuaStateViewModel extends ViewModel { }
