/*
 * Adapts a plain Runnable to the O_2 base type, whose a() simply runs the wrapped Runnable.
 */
package media.bidding;

import com.criteo.publisher.O_2;

class RunnableWrapper extends O_2 {
  final Runnable runnable;

  RunnableWrapper(ThemeAdapter themeAdapter, final Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void a() {
    runnable.run();
  }
}
