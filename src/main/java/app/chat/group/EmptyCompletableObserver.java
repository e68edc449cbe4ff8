/*
 * Completable observer whose three callbacks do nothing. Errors passed to it are dropped, and the
 * Disposable is not kept.
 */
package app.chat.group;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class EmptyCompletableObserver implements CompletableObserver {
  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onError(Throwable e) {

  }
}
