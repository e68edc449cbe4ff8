/*
 * Handles socket lifecycle events on the main thread. On open it starts the keep-alive timer,
 * shows the connection state, loads the group's chat-disable property and subscribes to the
 * conversation topic. On close it stops the timer and refreshes the view, and errors are only
 * logged.
 */
package app.chat.group;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;

import ua.naiksoftware.stomp.dto.LifecycleEvent;

final class StompEventConsumer implements Consumer<LifecycleEvent> {
  private final GroupChatPresenter presenter;

  StompEventConsumer(GroupChatPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(LifecycleEvent lifecycleEvent) throws Exception {
    switch (lifecycleEvent.getType()) {
      case OPENED:
        Log.d(GroupChatPresenter.TAG, "Stomp connection opened");
        // At most one timer runs at a time; stopPolling sets the field to null, so a later open
        // starts a new timer.
        if (presenter.pollTimer == null) {
          presenter.pollTimer = new Timer();
          // The first poll comes after 5 seconds and the next ones every 30 seconds, inside the
          // 40-second server heartbeat set in connect.
          presenter.pollTimer.scheduleAtFixedRate(new ChatPollTask(presenter), 5000L, 30000L);
        }
        if (presenter.isViewAttached()) {
          presenter.getView().showConnecting();
          presenter.getView().notifyDataChanged();

          // For group 42 the name is "push.disable_chat.42". firstOrError fails when no property
          // passes the filter, and ChatPropertyObserver ignores that error.
          String chatDisablePropertyName = "push.disable_chat." + presenter.getView().getGroupId();
          presenter.apiService.getProperties()
              .subscribeOn(Schedulers.io())
              .flatMapIterable(ChatHistoryPassthrough.INSTANCE)
              .filter(new PropertyNamePredicate(chatDisablePropertyName))
              .firstOrError()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ChatPropertyObserver(presenter));

          presenter.subscribeToTopic();
        }
        break;
      case CLOSED:
        Log.d(GroupChatPresenter.TAG, "Stomp connection closed");
        presenter.stopPolling();
        if (presenter.isViewAttached()) {
          presenter.getView().showConnecting();
          presenter.getView().notifyDataChanged();
        }
        break;
      case ERROR:
        Log.e(GroupChatPresenter.TAG, "Error", lifecycleEvent.getException());
        break;
    }
  }
}
