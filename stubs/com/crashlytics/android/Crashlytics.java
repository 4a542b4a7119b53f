/* Stand-in for the Crashlytics kit: reports nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
