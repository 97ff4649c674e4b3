package com.adjust.sdk;

/** Stand-in for an Adjust event (see Adjust). */
public class AdjustEvent {
    final String token;

    public AdjustEvent(String token) {
        this.token = token;
    }
}
