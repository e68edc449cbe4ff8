/*
 * Completion action for the queued-message pipeline that logs one debug line once every queued
 * send has completed.
 */
package app.chat.group;

import android.util.Log;

import io.reactivex.functions.Action;

final class MessageSentAction implements Action {
  static final MessageSentAction INSTANCE = new MessageSentAction();

  @Override
  public void run() {
    Log.d(GroupChatPresenter.TAG, "Chat message sent");
  }
}
