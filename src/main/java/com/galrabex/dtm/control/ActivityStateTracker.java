/*
 * Keeps one shared table of on/off flags keyed by activity name, created lazily by getInstance;
 * callers then read flags with isRunning and change them with setChangeState.
 */
package com.galrabex.dtm.control;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityStateTracker {

    private static ActivityStateTracker instance = null;

    private final Map<String, AtomicBoolean> mMap = new HashMap<>();

    private ActivityStateTracker() {

    }

    /**
     * Each call replaces any stored flag for activityName with a new one set to defaultVal, so
     * calling it again for a running activity resets its state.
     */
    public static ActivityStateTracker getInstance(String activityName, boolean defaultVal) {
        if (instance == null) {
            instance = new ActivityStateTracker();
        }
        instance.setDefaultValue(activityName, defaultVal);
        return instance;
    }

    private void setDefaultValue(String activityName, boolean defaultVal) {
        mMap.put(activityName, new AtomicBoolean(defaultVal));
    }

    /**
     * Names never registered report false rather than throwing.
     */
    public boolean isRunning(String activityName) {
        AtomicBoolean atomicBool = mMap.get(activityName);
        return mMap.get(activityName) == null ? false : atomicBool.get();
    }

    public void setChangeState(String activityName, boolean value) {
        AtomicBoolean atomicBool = mMap.get(activityName);
        if (atomicBool == null) {
            setDefaultValue(activityName, value);
        } else {
            atomicBool.set(value);
            mMap.put(activityName, atomicBool);
        }
    }

}
