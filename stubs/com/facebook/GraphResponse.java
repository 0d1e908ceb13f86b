// Stand-in for the Facebook SDK's GraphResponse (a sign-in service that can't be had here).
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
