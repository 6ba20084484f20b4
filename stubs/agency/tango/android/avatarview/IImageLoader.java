/*
 * Stand-in for the avatar-view library (agency.tango.android:avatar-view), which no registry here
 * serves: only the members this app calls.
 */
package agency.tango.android.avatarview;

import agency.tango.android.avatarview.views.AvatarView;

public interface IImageLoader {
    void loadImage(AvatarView avatarView, String avatarUrl, String name);
}
