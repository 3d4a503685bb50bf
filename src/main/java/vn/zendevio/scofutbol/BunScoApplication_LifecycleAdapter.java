/*
 * Calls the application's foreground hook on each ON_START event from the observed lifecycle;
 * other events and the catch-all ON_ANY pass do nothing.
 */
package vn.zendevio.scofutbol;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards ON_START events to the application's onMoveToForeground.
 */
public class BunScoApplication_LifecycleAdapter implements GeneratedAdapter {
    final BunScoApplication mReceiver;

    BunScoApplication_LifecycleAdapter(BunScoApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass returns early, so the hook runs only on the specific-event pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger the call goes ahead; otherwise the logger must approve it.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}
