// Stand-in for the Facebook SDK's AccessToken (a sign-in service that can't be had here):
// it carries the profile that the stand-in login was given.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {
    final JSONObject profile;

    public AccessToken(JSONObject profile) {
        this.profile = profile;
    }
}
