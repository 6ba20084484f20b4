/*
 * Stand-in for the avatar-view library's PicassoLoader (not served here): hands the URL on to the
 * real Picasso and shows the first letter of the name until the image arrives.
 */
package agency.tango.android.avatarview.loader;

import agency.tango.android.avatarview.IImageLoader;
import agency.tango.android.avatarview.views.AvatarView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

public class PicassoLoader implements IImageLoader {

    @Override
    public void loadImage(AvatarView avatarView, String avatarUrl, String name) {
        Drawable letter = new LetterDrawable(name);
        Picasso.with(avatarView.getContext())
                .load(avatarUrl)
                .placeholder(letter)
                .error(letter)
                .into(avatarView);
    }

    /** A filled circle with the name's first letter, in white. */
    static class LetterDrawable extends Drawable {
        final String letter;
        final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterDrawable(String name) {
            letter = name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
            circle.setColor(Color.rgb(0x37, 0x47, 0x4F));
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circle);
            text.setTextSize(radius);
            canvas.drawText(letter, bounds.exactCenterX(), bounds.exactCenterY() - (text.ascent() + text.descent()) / 2, text);
        }

        @Override
        public void setAlpha(int alpha) {
            circle.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circle.setColorFilter(colorFilter);
            text.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
