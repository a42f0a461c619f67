/*
 * Holds one message as twelve string fields with a getter and setter each; no method transforms or
 * checks a value, so ids, the timestamp and the read flag stay in whatever text form the caller
 * sets.
 */
package torbevo.ATA2012.data;

/**
 * One message of an inbox thread; field names follow the keys of the messages feed.
 */
public class MessageData {
	/**
	 * message_id names this message and thread_id the thread that groups it with others; both are
	 * strings, so they compare with equals, not by numeric order.
	 */
	private String message_id = "";
	private String thread_id = "";
	private String sender_id = "";
	/**
	 * Sender and receiver each carry an id plus first and last name, so both names can be shown
	 * straight from this object.
	 */
	private String sender_first_name = "";
	private String sender_last_name = "";
	private String receiver_id = "";
	private String receiver_first_name = "";
	private String receiver_last_name = "";
	private String title = "";
	private String content = "";
	/**
	 * datetime is kept as given; no format is enforced here.
	 */
	private String datetime = "";
	/**
	 * is_read is a string flag, not a boolean, and stays "" until a setter fills it.
	 */
	private String is_read = "";

	public String getMessage_id() {
		return message_id;
	}
	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}
	public String getThread_id() {
		return thread_id;
	}
	public void setThread_id(String thread_id) {
		this.thread_id = thread_id;
	}
	public String getSender_id() {
		return sender_id;
	}
	public void setSender_id(String sender_id) {
		this.sender_id = sender_id;
	}
	public String getSender_first_name() {
		return sender_first_name;
	}
	public void setSender_first_name(String sender_first_name) {
		this.sender_first_name = sender_first_name;
	}
	public String getSender_last_name() {
		return sender_last_name;
	}
	public void setSender_last_name(String sender_last_name) {
		this.sender_last_name = sender_last_name;
	}
	public String getReceiver_id() {
		return receiver_id;
	}
	public void setReceiver_id(String receiver_id) {
		this.receiver_id = receiver_id;
	}
	public String getReceiver_first_name() {
		return receiver_first_name;
	}
	public void setReceiver_first_name(String receiver_first_name) {
		this.receiver_first_name = receiver_first_name;
	}
	public String getReceiver_last_name() {
		return receiver_last_name;
	}
	public void setReceiver_last_name(String receiver_last_name) {
		this.receiver_last_name = receiver_last_name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public String getIs_read() {
		return is_read;
	}
	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
}
