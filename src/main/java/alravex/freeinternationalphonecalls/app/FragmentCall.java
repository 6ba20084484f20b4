package alravex.freeinternationalphonecalls.app;

import android.support.v4.app.Fragment;

/**
 * Call page. FragmentContact only creates it; it shows nothing of its own.
 */
public class FragmentCall extends Fragment {
}
