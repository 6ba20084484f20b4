/*
 * Binds a contact list to item_contact rows, each showing a name and an avatar. Tapping a row
 * copies that contact's name and phone into the public static fields name and phone, which hold
 * the latest selection for other classes to read. The call icon reads active1 through EarnCredit.
 * At 2 it shows a busy-network message; otherwise it shows a no-pack message whose button moves
 * the activity's tab bar to index 2. A single myDialog field is replaced in every
 * onCreateViewHolder call and is read by all rows when tapped.
 */
package alravex.freeinternationalphonecalls.app;

import agency.tango.android.avatarview.IImageLoader;
import agency.tango.android.avatarview.loader.PicassoLoader;
import agency.tango.android.avatarview.views.AvatarView;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    /**
     * The activity whose layout holds tabalayout_id. It is used when the no-pack dialog's button
     * is pressed.
     */
    public FragmentActivity activity;

    FragmentManager fragmentManager;
    Dialog myDialog;


    Context mContext;
    private Context context;
    /**
     * The caller's list itself, so getItemCount follows its current size.
     */
    List<Contact> mData;
    private FragmentActivity myContext;
    /**
     * name and phone hold the last tapped row's values and stay null until a row is tapped.
     */
    public static String name;
    public static String phone;
    public static String done;
    public static boolean ClickSign;
    private FragmentAListener listener;
    public interface FragmentAListener {
        void onInputASent(CharSequence input);
    }

    /**
     * Points at the call icon of the holder created most recently. Each icon gets its own listener
     * before this field moves on to the next row.
     */
    public ImageView contact_call;
    public RecyclerViewAdapter(Context mContext, List<Contact> mData, FragmentActivity activity) {
        this.mContext = mContext;
        this.mData = mData;
        this.activity = activity;

    }



    @NonNull
    @Override
    public RecyclerViewAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final RecyclerViewAdapter.MyViewHolder vHolder;
        View v;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        v = mInflater.inflate(R.layout.item_contact, viewGroup, false);
        vHolder = new RecyclerViewAdapter.MyViewHolder(v);

        // A new dialog replaces myDialog each time a holder is created. Listeners read the field
        // when tapped, so every row shows the dialog built last.
        myDialog = new Dialog(mContext);
        myDialog.setContentView(R.layout.creditdialog);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        contact_call = v.findViewById(R.id.contact_call);

                vHolder.item_contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at tap time because a holder is reused for
                        // different positions as the list scrolls.
                        name = mData.get(vHolder.getAdapterPosition()).getName();

                        phone = mData.get(vHolder.getAdapterPosition()).getPhone();
                    }
                });

        contact_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exact float comparison against 2, the value FragmentCredit writes after a
                // purchase.
                if (EarnCredit.getDefaults("active1", (v.getContext())) == 2){

                    Log.d("keyy" , "activeee "+EarnCredit.getDefaults("active1", (v.getContext())));

                    ((TextView)myDialog.findViewById(R.id.title)).setText("Ops!");
                    ((TextView)myDialog.findViewById(R.id.dialogmessage)).setText("network is busy ,we are unable to complete your call at this time, please try again later");
                    Button btn = myDialog.findViewById(R.id.actionbtn);
                    btn.setText("OK");
                    EarnCredit.setDefaults("active1", 2.0f, v.getContext());
                    myDialog.show();

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();

                        }
                    });
                }else {
                    Log.d("keyy" , "not activeee "+EarnCredit.getDefaults("active1", (v.getContext())));

                    ((TextView)myDialog.findViewById(R.id.title)).setText("Ops!");
                    ((TextView)myDialog.findViewById(R.id.dialogmessage)).setText("you don't have any pack activated , please active at least one pack it's for free and try again");
                    Button btn = myDialog.findViewById(R.id.actionbtn);
                    btn.setText("active for free");
                   myDialog.show();

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            // activity must hold tabalayout_id with at least three
                            // tabs. Index 2 is selected.
                            TabLayout tabLayout = activity.findViewById(R.id.tabalayout_id);
                            tabLayout.getTabAt(2).select();

                        }
                    });
                }
            }
        });
        return vHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapter.MyViewHolder holder, int i) {
        // Only the name is set on the row; the phone number is not shown.
        holder.tv_name.setText(mData.get(i).getName());
        holder.imageLoader.loadImage(holder.img, "http://exaple.com/explenbo.png", mData.get(i).getName());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Each holder creates its own loader instance and looks its views up once, when it is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        IImageLoader imageLoader = new PicassoLoader();
        private TextView tv_name;
        private TextView tv_phone;
        private LinearLayout item_contact;
        private AvatarView img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            item_contact = itemView.findViewById(R.id.contact_item_id);
                tv_name = itemView.findViewById(R.id.name_contact);
            img = itemView.findViewById(R.id.avatar);

            }
        }

}
