/*
 * Supplies the intro pages for MainSlider's ViewPager. Page n is inflated from activity_slider and
 * shows slide_images[n], slide_headings[n] and slide_descs[n]. The three arrays must be the same
 * length, because getCount uses only the headings' length while instantiateItem indexes all three
 * by position.
 */
package alravex.freeinternationalphonecalls.app;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SliderAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;



    public SliderAdapter(Context context) {
        this.context = context;
    }

    //Arrays


    public int[] slide_images = {
    R.drawable.guide_01,
    R.drawable.guide_02,
    R.drawable.guide_03
    };


    /**
     * The length of this array sets the page count, which is 3 here.
     */
    public String[] slide_headings = {
        "International call", "Call Anyone", "Earn unlimited credits "
    };

    public String[] slide_descs = {
            "Global unlimited free", "Around The Globe", "every day"

    };













    @Override
    public int getCount() {
        return slide_headings.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so a view matches only when it
        // is that same object. The cast requires activity_slider's root to be a RelativeLayout.
        return view == (RelativeLayout) o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with attachToRoot false, so the page is added to the container explicitly
        // below.
        View view = layoutInflater.inflate(R.layout.activity_slider, container, false);
        ImageView slideImageView = view.findViewById(R.id.slide_image);
        TextView slideHeading = view.findViewById(R.id.slide_heading);
        TextView slideDescription = view.findViewById(R.id.slide_desc);

        slideImageView.setImageResource(slide_images[position]);
        slideHeading.setText(slide_headings[position]);
        slideDescription.setText(slide_descs[position]);

        // The PagerAdapter contract requires the adapter itself to add the page to the container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view instantiateItem added for this page. The cast again relies on a
        // RelativeLayout root.
        container.removeView((RelativeLayout) object);
    }


}
