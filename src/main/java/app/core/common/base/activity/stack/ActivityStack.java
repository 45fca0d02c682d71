/*
 * Keeps a list of activities from creation to destruction through lifecycle callbacks, registered
 * on the application in MyApp, so other code can find a live activity by class. Other lifecycle
 * events are ignored.
 */
package app.core.common.base.activity.stack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的Activity，由Application注册
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack instance = new ActivityStack();
    /**
     * Kept in creation order; the last entry is the most recently created activity still alive.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * 最近打开的该类Activity，没有时为null
     */
    public Activity getActivity(Class<?> clazz) {
        // Scans from newest to oldest and matches the exact class, so an instance of a subclass is
        // not returned for its parent class.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == clazz) return activities.get(i);
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing here keeps destroyed activities from being returned or held after onDestroy.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
