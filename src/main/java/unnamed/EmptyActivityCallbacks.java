/*
 * Implements every Application.ActivityLifecycleCallbacks method as a no-op. A subclass can
 * override only the lifecycle events it handles, and registering a plain instance has no effect.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class EmptyActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
