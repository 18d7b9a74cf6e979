/*
 * Shared stateless listener that cancels the message dialog passed to its cancel callback; the
 * private constructor leaves INSTANCE as the only instance.
 */
package addlocation;

import app.util.MessageDialog;

public final class CancelListener implements MessageDialog.CancellableListener
{
	public static final CancelListener INSTANCE = new CancelListener();

	@Override
	public final void onCancel(MessageDialog msgDialog)
	{
		msgDialog.cancel();
	}

	private CancelListener() {}
}
