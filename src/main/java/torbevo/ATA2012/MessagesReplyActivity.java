/*
 * Collects a subject and a message body and refuses an empty body. It then posts the receiver,
 * thread, subject and body to the server on a background thread. The reply comes back to the UI
 * thread through uiHandler, where it either closes the screen or shows the server's description.
 */
package torbevo.ATA2012;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.Utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Writes a message to the receiver "reciver_id" (shown as "name"), in thread "thread_id" ("" =
 * a new thread) with subject "title"; replies from the inbox also carry "Recivername" and
 * "datetime". The message is posted to sendmessage.php with the login cookies, and the screen
 * closes once the server has taken it.
 */
public class MessagesReplyActivity extends Activity {
	/**
	 * Recivername and datetime are read from the intent but not used anywhere below.
	 */
	String name, title, reciver_id, thread_id, Recivername, datetime;
	/**
	 * Created on the UI thread, so each Runnable posted to it runs there and can touch views and
	 * toasts.
	 */
	Handler uiHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendmessage);
		name = getIntent().getStringExtra("name");
		title = getIntent().getStringExtra("title");
		reciver_id = getIntent().getStringExtra("reciver_id");
		thread_id = getIntent().getStringExtra("thread_id");
		Recivername = getIntent().getStringExtra("Recivername");
		datetime = getIntent().getStringExtra("datetime");
		((TextView) findViewById(R.id.attNameTextId)).setText("To: " + name);
		// Without a cached header drawable, the layout's own background stays.
		if (GridHome.app_header_image_BD != null) {
			findViewById(R.id.sendmessage_heading).setBackgroundDrawable(GridHome.app_header_image_BD);
		}
		final EditText subject = (EditText) findViewById(R.id.subjectEditTextId);
		final EditText message = (EditText) findViewById(R.id.messageEditTextId);
		// Prefills the subject from "title". The user may edit it, and the edited text is what
		// gets sent.
		subject.setText(title);
		findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.sendMessageSendBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The body is checked after trimming, so a body of spaces only counts as empty and
				// nothing is sent.
				String text = message.getText().toString().trim();
				if (text.length() == 0) {
					Toast.makeText(MessagesReplyActivity.this, "Field Can not be Blanked", Toast.LENGTH_LONG).show();
					return;
				}
				final ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
				nvp.add(new BasicNameValuePair("receiver_id", reciver_id));
				// A missing thread id is sent as "", which starts a new thread.
				nvp.add(new BasicNameValuePair("thread_id", thread_id == null ? "" : thread_id));
				nvp.add(new BasicNameValuePair("title", subject.getText().toString().trim()));
				nvp.add(new BasicNameValuePair("content", text));
				// The dialog stays up until the reply is handled and is cancelled on success and
				// on failure alike.
				final ProgressDialog progress = ProgressDialog.show(MessagesReplyActivity.this, "Loading", "Please wait...");
				new Thread() {
					@Override
					public void run() {
						// Runs off the UI thread because the network call blocks. The event id and
						// JSON format go in the query string, and the fields go in the POST body.
						final String result = Utility.postData(MessagesReplyActivity.this, ConstantData.SERVER_URL
								+ "sendmessage.php?event_id=" + ConstantData.EVENT_Id + "&format=json", nvp);
						uiHandler.post(new Runnable() {
							public void run() {
								progress.cancel();
								// The fallback covers a null or malformed reply and a reply that
								// lacks "description". In each of those cases this text is
								// toasted.
								String description = "Message not sent";
								try {
									description = new JSONObject(result).getString("description");
								} catch (Exception e) {
								}
								// Only a "Success" description closes the screen, in any letter
								// case. Any other description is shown as is, and the form stays
								// open so the user can retry.
								if (description.equalsIgnoreCase("Success")) {
									Toast.makeText(MessagesReplyActivity.this, "Your Message Has been Sent successfully !",
											Toast.LENGTH_SHORT).show();
									finish();
								} else {
									Toast.makeText(MessagesReplyActivity.this, description, Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
				}.start();
			}
		});
	}
}
