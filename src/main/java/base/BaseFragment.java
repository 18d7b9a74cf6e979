/*
 * Subclasses read the stored context field instead of calling requireContext.
 */
package base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: keeps the host context from attach on.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until onAttach runs. It is not cleared on detach, so it keeps the last host context.
     */
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        // super runs first, as Fragment requires, and only then is the context stored.
        super.onAttach(context);
        this.context = context;
    }
}
