package com.facebook.android;

/** Stands in for the Facebook SDK's DialogError (a sign-in dialog that failed to load). */
public class DialogError extends Throwable {
}
