package torbevo.ATA2012;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Message reply screen for the receiver "reciver_id" (shown as "name"), in thread "thread_id"
 * ("" = a new thread) with subject "title"; replies from the inbox also carry "Recivername" and
 * "datetime". For now it shows whom the message is for; composing and sending come later.
 */
public class MessagesReplyActivity extends Activity {
	String name, title, reciver_id, thread_id, Recivername, datetime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		name = getIntent().getStringExtra("name");
		title = getIntent().getStringExtra("title");
		reciver_id = getIntent().getStringExtra("reciver_id");
		thread_id = getIntent().getStringExtra("thread_id");
		Recivername = getIntent().getStringExtra("Recivername");
		datetime = getIntent().getStringExtra("datetime");
		TextView text = new TextView(this);
		text.setText("To: " + name + "\n" + title);
		setContentView(text);
	}
}
