/*
 * Applies the chat-disable property to the view. A value of "true", in any letter case, enables
 * chat, and any other value, including null, disables it.
 */
package app.chat.group;

import com.dalvivel.android.data.api.dto.PropertyDto;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ChatPropertyObserver implements SingleObserver<PropertyDto> {
  private final GroupChatPresenter presenter;

  public ChatPropertyObserver(GroupChatPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public void onSuccess(PropertyDto property) {
    if (presenter.isViewAttached()) {
      boolean disabled = !Boolean.parseBoolean(property.getValue());
      presenter.getView().setChatDisabled(disabled);
    }
  }

  @Override
  public void onError(Throwable e) {

  }
}
