/*
 * Stand-in for the avatar-view library's AvatarView (not served here): a plain ImageView that
 * layouts can hold and the loader fills.
 */
package agency.tango.android.avatarview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarView extends ImageView {

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
