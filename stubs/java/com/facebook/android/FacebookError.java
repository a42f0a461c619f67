package com.facebook.android;

/** Stands in for the Facebook SDK's FacebookError (an error answered by the sign-in service). */
public class FacebookError extends RuntimeException {
}
