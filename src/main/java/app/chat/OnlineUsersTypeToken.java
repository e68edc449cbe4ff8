/*
 * TypeToken that captures Map<String, Boolean> so Gson can parse online-user payloads.
 */
package app.chat;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class OnlineUsersTypeToken extends TypeToken<Map<String, Boolean>> {

	public OnlineUsersTypeToken(WebSocketManager webSocketManager) {

	}
}
