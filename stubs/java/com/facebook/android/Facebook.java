package com.facebook.android;

import android.os.Bundle;

/**
 * Stands in for the Facebook Android SDK's Facebook class (a sign-in service that
 * cannot be reached here). It answers as never signed in: every Graph request
 * answers "false", the Graph API's failure answer, and no dialog ever succeeds.
 */
public class Facebook {

	/** Callbacks of a Facebook dialog. */
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public String request(String graphPath) {
		return "false";
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) {
		return "false";
	}
}
