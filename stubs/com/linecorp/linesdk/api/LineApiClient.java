// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the API client of one channel.
package com.linecorp.linesdk.api;

public class LineApiClient {
    public void logout() {
    }
}
