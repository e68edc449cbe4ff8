package app.chat.group;

import io.reactivex.functions.Consumer;

import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * Forwards every frame from the conversation topic to the presenter, which parses it by its
 * "dalvivel-type" header.
 */
final class StompChatMessageConsumer implements Consumer<StompMessage> {
  private final GroupChatPresenter presenter;

  StompChatMessageConsumer(GroupChatPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(StompMessage stompMessage) throws Exception {
    presenter.processStompMessage(stompMessage);
  }
}
