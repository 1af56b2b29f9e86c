/*
 * Inflates generated view bindings through their own static inflate and checks that each bound
 * field is the view with the expected id. One case inflates a merge-rooted layout into a supplied
 * parent. The other inflates a dialog layout with no parent.
 */
package cn.calsaza.uikit.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import res.R;

/** A binding's own inflate finds the views of its layout, with the classes it casts to. */
@RunWith(RobolectricTestRunner.class)
public class ViewSplashAdBindingTest {

    @Test
    public void mergedLayoutBindsIntoItsParent() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        // The layout's root merges into the parent, so the binding's root is the FrameLayout
        // passed in, not a new view.
        ViewSplashAdBinding binding = ViewSplashAdBinding.inflate(LayoutInflater.from(context), parent);
        assertSame(parent, binding.getRoot());
        assertEquals(R.id.splash_ad_skip_text, binding.skipText.getId());
        // The skip container's parent is the FrameLayout itself, which shows that the merged
        // children were added straight into it.
        assertSame(parent, binding.skipContainer.getParent());
    }

    @Test
    public void areaCodeDialogTitleAndConfirmAreTheirOwnViews() {
        Context context = RuntimeEnvironment.getApplication();
        // This binding's inflate takes no parent, so the dialog layout makes its own root.
        DialogFragmentLoginAreaCodeBinding binding = DialogFragmentLoginAreaCodeBinding.inflate(LayoutInflater.from(context));
        assertEquals(R.id.title_text, binding.titleText.getId());
        assertEquals(R.id.confirm_text, binding.confirmText.getId());
    }
}
