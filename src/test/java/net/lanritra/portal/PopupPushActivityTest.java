/*
 * Builds PopupPushActivity with a title and an "ext" JSON carrying an IM notice. It checks that
 * creating the activity starts HomeActivity with a KMUserInfo extra whose user id is the notice's
 * "from" value.
 */
package net.lanritra.portal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.uikit.ui.home.HomeActivity;

/** A vendor-channel notice opened through the popup page goes to the chat through the home page. */
@RunWith(RobolectricTestRunner.class)
public class PopupPushActivityTest {

    @Test
    public void imNoticeOpensHomeWithChat() {
        // "ext" is a JSON object of string values; its "from" of "2" is the user id the chat must
        // target.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupPushActivity.class)
                .putExtra("title", "New message")
                .putExtra("ext", "{\"type\":\"im\",\"from\":\"2\",\"to\":\"1\"}");
        // Only create() runs, because the popup page reads its extras and starts the next page in
        // onCreate.
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, intent).create().get();
        Intent home = Shadows.shadowOf(popup).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The target user travels as a Parcelable under this fully qualified extra key.
        KMUserInfo target = home.getParcelableExtra("cn.calsaza.uikit.ui.home.kmTargetUser");
        assertEquals("2", target.getUserId());
    }
}
