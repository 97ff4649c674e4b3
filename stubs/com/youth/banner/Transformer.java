package com.youth.banner;

/** Replacement for the banner library's page animations (see Banner): Default, a plain switch. */
public class Transformer {
    public static final int Default = 0;
}
