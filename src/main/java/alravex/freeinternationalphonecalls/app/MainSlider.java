/*
 * Runs a full-screen, three-page intro: a ViewPager fed by SliderAdapter, a row of dot indicators,
 * and a start control that opens Home. Every page change rebuilds the dots with the current one
 * highlighted, and shows startLayout only on the last page. Tapping start opens Home and finishes
 * this activity, so back does not lead into the intro again.
 */
package alravex.freeinternationalphonecalls.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainSlider extends AppCompatActivity {

    private ViewPager mSlideViewPager;
    private LinearLayout mDotLayout;
    private TextView[] mDots;
    private int currentpager;
    TextView startBtn;
    LinearLayout startLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_slider);
        startBtn = findViewById(R.id.startbtn);
        startLayout = findViewById(R.id.startlayout);

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), Home.class);
                startActivity(intent);
                // Finishing here removes the intro from the back stack.
                finish();


            }
        });
        mSlideViewPager = findViewById(R.id.slideviewpager);
        mDotLayout = findViewById(R.id.dotslayout);

        SliderAdapter sliderAdapter = new SliderAdapter(this);
        mSlideViewPager.setAdapter(sliderAdapter);


        // Draws the dots for page 0 up front, because the listener fires only when the page
        // changes.
        addDots(0);

        mSlideViewPager.addOnPageChangeListener(viewListener);
    }

    /**
     * Rebuilds every dot on each call: it clears the layout, adds three faded dot TextViews, then
     * recolours the one at position. position must be 0 to 2, and the fixed size of 3 has to match
     * SliderAdapter's page count.
     */
    public void addDots(int position) {

        mDots = new TextView[3];
        mDotLayout.removeAllViews();
        for (int i = 0; i < mDots.length; i++) {

            mDots[i] = new TextView(this);
            mDots[i].setText(Html.fromHtml("&#8226"));
            mDots[i].setTextSize(35);
            mDots[i].setTextColor(getResources().getColor(R.color.colorTransparentWhite));

            mDotLayout.addView(mDots[i]);

        }

        if (mDots.length > 0)
            mDots[position].setTextColor(getResources().getColor(R.color.colordots));
    }

    ViewPager.OnPageChangeListener viewListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        // With three pages, i = 2 equals mDots.length - 1 and reveals a clickable startLayout,
        // while 0 and 1 hide and disable it. Until the first page change, startLayout keeps
        // whatever state its layout declares.
        @Override
        public void onPageSelected(int i) {
            addDots(i);
            currentpager = i;
            if (currentpager == 0) {
                startLayout.setEnabled(false);
                startLayout.setVisibility(View.INVISIBLE);
            } else if (currentpager == mDots.length - 1) {
                startLayout.setEnabled(true);
                startLayout.setVisibility(View.VISIBLE);
            } else {
                startLayout.setEnabled(false);
                startLayout.setVisibility(View.INVISIBLE);
            }


        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }
    };


}
