// Stand-in for the Facebook SDK's CallbackManager (a sign-in service that can't be had here).
// Login results reach callbacks through LoginManager directly, so nothing is routed here.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
