/* Stand-in for the UC game SDK: the listener every SDK call answers. */
package cn.uc.gamesdk.open;

public interface UCCallbackListener {
	void callback(int code, Object data);
}
