/*
 * Contract for receiving a network response in parts: the status code with its headers, body data
 * in ByteArray chunks with size and total counts, and a final finish event.
 */
package unnamed;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

public interface ChannelCallback {
	void onResponseCode(int code, Map<String, List<String>> headers);

	void onDataReceive(int size, int total, ByteArray data);

	void onFinish(DefaultFinishEvent finishEvent);
}
