/*
 * View callback that receives either a message object or plain text.
 */
package unnamed;

public interface MessageListener extends BaseView {
	void onResponse(Object message);
	void onText(String text);

}
