package com.rallalia.google;

import android.app.Activity;

/** Stand-in for the activity that Unity generates (the engine can't be had here): a plain Activity. */
public class UnityPlayerActivity extends Activity {
}
