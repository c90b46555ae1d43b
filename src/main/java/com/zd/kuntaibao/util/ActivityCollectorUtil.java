/*
 * A static registry of open activities in insertion order, each keyed by the activity with an int
 * type. finishAllActivity finishes every entry and finishAllPayActivity only those of type 1, both
 * through finish.
 */
package com.zd.kuntaibao.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open screens, each with a type: 1 marks a screen of the buying flow, which
 * finishAllPayActivity closes once a payment is done.
 */
public class ActivityCollectorUtil {

    private static final Map<Activity, Integer> activities = new LinkedHashMap<>();

    public static void addActivity(Activity activity) {
        // Adding again without a type keeps the type already stored, so a screen marked 1 stays
        // marked.
        if (!activities.containsKey(activity)) {
            activities.put(activity, 0);
        }
    }

    public static void addActivity(Activity activity, int type) {
        // Overwrites any type already stored for this activity.
        activities.put(activity, type);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivity() {
        finish(null);
    }

    public static void finishAllPayActivity() {
        finish(1);
    }

    private static void finish(Integer type) {
        // Matches are gathered first and removed in a second loop, since removing from the map
        // while iterating its entry set would throw ConcurrentModificationException.
        List<Activity> list = new ArrayList<>();
        for (Map.Entry<Activity, Integer> entry : activities.entrySet()) {
            if (type == null || type.equals(entry.getValue())) {
                list.add(entry.getKey());
            }
        }
        for (Activity activity : list) {
            activities.remove(activity);
            // An activity that is already finishing is only dropped from the map, not finished
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
