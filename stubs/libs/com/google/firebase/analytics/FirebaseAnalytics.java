/*
 * Stand-in for Firebase Analytics, an analytics service that is not rebuilt here. SplashActivity
 * only holds a field of this type.
 */
package com.google.firebase.analytics;

public class FirebaseAnalytics {
}
