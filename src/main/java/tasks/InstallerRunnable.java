/*
 * Runs one action chosen by kind. Kind 0 treats target as a Context and starts profile
 * installation with a result callback. Any kind other than 0, 1 or 2 turns target on as a
 * Toggleable.
 */
package tasks;

import android.content.Context;

import androidx.profileinstaller.c_2;

import callbacks.ResultCallback;

import widget.Toggleable;

public final class InstallerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public void run() {
        switch (kind) {
            case 0:

                c_2.b((Context) target,
                        new ResultCallback(1),
                        c_2.a,
                        false);
                return;
            case 1:
                throw null;
            case 2:
                throw null;
            default:
                // The default branch needs target to be a Toggleable, or this cast fails.
                final Toggleable toggleable = (Toggleable) this.target;
                toggleable.setActive(/* isActive= */ true);
                break;
        }

    }

    public InstallerRunnable(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
