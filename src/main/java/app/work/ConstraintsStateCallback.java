/*
 * Callback pair for work specs whose constraints have all become met or have stopped being met.
 */
package app.work;

import java.util.ArrayList;
import java.util.List;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintsStateCallback {
    void onAllConstraintsMet(ArrayList workSpecs);

    void onConstraintsNotMet(List<WorkSpec> workSpecs);
}
