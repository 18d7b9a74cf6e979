/*
 * Routes list item clicks to either the add-location screen or the themes screen. The constructor
 * records which one in id (0 or 1), and onItemClick switches on it, passing the adapter arguments
 * through unchanged.
 */
package addlocation;

import android.view.View;
import android.widget.AdapterView;

import app.themes.ThemesFragment;

public final class ItemClickListener implements AdapterView.OnItemClickListener
{
	public final int id;
	public final Object target;

	public ItemClickListener(AddLocationFragment target)
	{
		this.id = 0;
		this.target = target;
	}

	public ItemClickListener(ThemesFragment target)
	{
		this.id = 1;
		this.target = target;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The switch reads the field, not the item id parameter that shadows it; any value other
		// than 0 goes to the themes handler.
		switch (this.id) {
			case 0: AddLocationFragment.onLocationSelected((AddLocationFragment)target, parent, view, position, id); break;
			default: ThemesFragment.onThemeClick((ThemesFragment)target, parent, view, position, id); break;
		}
	}
}
