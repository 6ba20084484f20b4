/*
 * Shows the credit balance and lets the user spend 91 credits on a pack, or go to EarnCredit to
 * earn more. The balance is the float EarnCredit keeps under key1. Buying a pack takes 91 from
 * key1 and sets active1 to 2, and RecyclerViewAdapter reads active1 to choose the message a call
 * tap shows. Each time the view is built, two dialogs are created and reused: buyDialog confirms a
 * purchase and myDialog reports a short balance. Whenever the tab becomes visible, the fragment is
 * detached and attached again, which rebuilds the view and re-reads the balance.
 */
package alravex.freeinternationalphonecalls.app;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

public class FragmentCredit extends Fragment {
    View rootView;
    Dialog myDialog;
    Dialog buyDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.credit_fragment, container, false);

        // A balance below 1 is raised to 5, so 0.4 becomes 5. A balance of 1 or more is shown as
        // it is.
        if (EarnCredit.getDefaults("key1", rootView.getContext())<1) {
            EarnCredit.setDefaults("key1", 5.0f, rootView.getContext());
            updateTextView(Float.valueOf(EarnCredit.getDefaults("key1",rootView.getContext())).toString());
        } else {
            updateTextView(Float.valueOf(EarnCredit.getDefaults("key1",rootView.getContext())).toString());

        }
        // Both dialogs get a transparent window background, so only their layouts' own drawing
        // shows.
        myDialog = new Dialog(rootView.getContext());
        myDialog.setContentView(R.layout.creditdialog);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        buyDialog = new Dialog(rootView.getContext());
        buyDialog.setContentView(R.layout.buy_dialog);
        buyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateTextView(Float.toString(EarnCredit.getDefaults("key1",rootView.getContext())));
            LinearLayout openads = rootView.findViewById(R.id.OpenAds);
        LinearLayout buyCredits = rootView.findViewById(R.id.india);
        LinearLayout privacy = rootView.findViewById(R.id.privacy);

        openads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens EarnCredit and finishes the host activity, so pressing back does not
                // return to this screen.
                Intent intent = new Intent(getActivity(), EarnCredit.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Hands the privacy link to whichever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://app-privacy.example/"));
                startActivity(intent);
            }
        });

        buyCredits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 91 is the pack price, and the test is inclusive: 91 passes, while 90.5 shows the
                // short-balance dialog instead.
                if (EarnCredit.getDefaults("key1", (v.getContext())) >= 91) {

                    final Button yesBtn;
                    final Button noBtn;


                        ((TextView)buyDialog.findViewById(R.id.title)).setText("Checking");
                        ((TextView)buyDialog.findViewById(R.id.dialogmessage)).setText("Please Click YES In Order To Activate unlimited CALLS Worldwide pack For 91 Credits Or NO To Reject");
                        yesBtn = buyDialog.findViewById(R.id.actionbtn);
                        yesBtn.setText("Yes");
                        noBtn = buyDialog.findViewById(R.id.nobutton);
                        noBtn.setText("No");
                        buyDialog.show();

                        // setOnClickListener replaces any earlier listener, so each tap on
                        // buyCredits leaves only the newest yes and no handlers on the reused
                        // dialog.
                        yesBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads key1 again at confirm time and writes it back less 91. For
                                // example, 100 becomes 9.
                                EarnCredit.setDefaults("key1", EarnCredit.getDefaults("key1", v.getContext()) - 91, v.getContext());
                                updateTextView(Float.valueOf(EarnCredit.getDefaults("key1", v.getContext())).toString());
                                // active1 equal to 2 is the value RecyclerViewAdapter treats as an
                                // active pack.
                                EarnCredit.setDefaults("active1", 2.0f, v.getContext());
                                buyDialog.dismiss();
                            }
                        });

                        noBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buyDialog.dismiss();

                            }
                        });
                    } else {


                        ((TextView)myDialog.findViewById(R.id.title)).setText("Ops!");
                        ((TextView)myDialog.findViewById(R.id.dialogmessage)).setText("Ops! sorry we are enable to manage your order. you need 91 credits to activate this offre please try to collect more credits for free by watching ads and try again");
                        Button button = myDialog.findViewById(R.id.actionbtn);
                        button.setText("get free credits");
                        myDialog.show();

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the host activity finishes and
                                // EarnCredit takes over.
                                myDialog.dismiss();
                                Intent intent = new Intent(getActivity(), EarnCredit.class);
                                startActivity(intent);
                                getActivity().finish();

                            }
                        });


                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called when the pager shows or hides this tab. On show, detach followed by attach runs
     * onCreateView again, so the balance text reflects key1 as it is now.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

            if (isVisibleToUser) {
                Log.d("visible" , "its visible");
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.detach(this).attach(this).commit();
            }

    }

    /**
     * rootView must already be inflated, so callers run only from onCreateView onward. The pattern
     * ##.## gives at most two decimals and drops trailing zeros: "5.0" shows as 5 and "150.0" as
     * 150.
     */
    public void updateTextView(final String toThis) {
        TextView t = rootView.findViewById(R.id.bal);
        DecimalFormat df = new DecimalFormat("##.##");
        double rounded = Float.valueOf(toThis);
        t.setText(df.format(rounded));
    }

}
