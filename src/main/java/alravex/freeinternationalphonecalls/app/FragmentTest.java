/*
 * Builds the test_fragment view and wires its new-message icon to switch the host activity's tab
 * bar to the first tab. The RingerWelcome row gets a click listener whose body is empty, so taps
 * on it change nothing.
 */
package alravex.freeinternationalphonecalls.app;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FragmentTest extends Fragment  {
    ImageView newsms;
    View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.test_fragment,container,false);

        newsms = rootView.findViewById(R.id.new_sms_icon);
        newsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TabLayout is looked up in the host activity, not in this fragment's view.
                // The activity's layout must therefore hold tabalayout_id with at least one tab.
                TabLayout tabLayout = getActivity().findViewById(R.id.tabalayout_id);
               tabLayout.getTabAt(0).select();


            }
        });

        LinearLayout welcomeringer = rootView.findViewById(R.id.RingerWelcome);

        welcomeringer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return rootView ;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
