// Stand-in for Parse's ParseAnalytics (an analytics service that can't be had here): it records nothing.
package com.parse;

import android.content.Intent;

public class ParseAnalytics {
    public static void trackAppOpened(Intent intent) {
    }
}
