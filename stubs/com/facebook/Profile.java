package com.facebook;

import android.net.Uri;

/** Stand-in for the Facebook SDK's profile of the logged-in player (see login.LoginManager). */
public class Profile {
    private static Profile currentProfile;
    private final String id;
    private final String name;
    private final Uri picture;

    public Profile(String id, String name, Uri picture) {
        this.id = id;
        this.name = name;
        this.picture = picture;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Ignores width and height; Facebook's Profile builds a sized picture URI.
     */
    public Uri getProfilePictureUri(int width, int height) {
        return picture;
    }
}
