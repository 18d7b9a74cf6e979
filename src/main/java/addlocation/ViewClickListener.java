/*
 * Click listener for the add-location screen: id 0 triggers the back action, and every other id
 * clears the search.
 */
package addlocation;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener
{
	public final int id;
	public final AddLocationFragment target;

	public ViewClickListener(AddLocationFragment target, int id)
	{
		this.id = id;
		this.target = target;
	}

	@Override
	public final void onClick(View v)
	{
		switch (id) {
			case 0: AddLocationFragment.onBackPressed(target, v); break;
			default: AddLocationFragment.clearSearch(target, v); break;
		}
	}
}
