package com.adjust.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Adjust SDK (an ad-measurement service, not had here): keeps the configuration it
 * was started with and the event tokens tracked, in order.
 */
public class Adjust {
    public static AdjustConfig config;
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
        System.out.println("Adjust event " + event.token);
        events.add(event.token);
    }
}
