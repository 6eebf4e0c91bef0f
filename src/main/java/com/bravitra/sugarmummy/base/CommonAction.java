package com.bravitra.sugarmummy.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities: BaseActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class CommonAction {

    private static CommonAction instance;
    private final List<Activity> list = new ArrayList<>();

    public static synchronized CommonAction getInstance() {
        if (instance == null) {
            instance = new CommonAction();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        list.add(activity);
    }

    public void removeActivity(Activity activity) {
        list.remove(activity);
    }

    public List<Activity> getlist() {
        return list;
    }

    /**
     * Finishes every activity (crash path).
     */
    public void OutSign() {
        for (Activity activity : new ArrayList<>(list)) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity except the given one, which is left to start the next screen and
     * finish itself.
     */
    public void OutSign1(Activity keep) {
        for (Activity activity : new ArrayList<>(list)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }
}
