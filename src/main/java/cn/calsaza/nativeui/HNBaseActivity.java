/*
 * Serves as the base Activity for native screens: it attaches a swipe-back gesture through
 * SwipeBackActivityHelper, pins the font scale to 1.0, and makes the status bar transparent with
 * light-mode icons whenever a layout is set by resource id. The helper is created in onCreate and
 * set up in onPostCreate, so getSwipeBackLayout, setSwipeBackEnable, scrollToFinishActivity and
 * the layout-id setContentView must only run after onCreate. Activity results reach UMShareAPI
 * only once the privacy prompt is recorded as shown.
 */
package cn.calsaza.nativeui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import cn.calsaza.business.model.AppInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;

import com.umeng.socialize.UMShareAPI;

import app.util.KeyboardUtils;

import java.lang.reflect.Field;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public abstract class HNBaseActivity extends FragmentActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper swipeBackHelper;
    private final String tag = HNBaseActivity.class.getSimpleName();
    private AppInfoModel appInfoModel = AppInfoModel.INSTANCE;
    /**
     * Subclasses get the same map object held by the AppInfoModel singleton, so entries written
     * through it are visible wherever that map is read.
     */
    protected Map<String, Object> infos = appInfoModel.infos;


    /**
     * 设置全屏化
     */
    public void setTransparentStatusBar(Activity mActivity) {
        // The translucent flag added here is cleared again below; the end state is a window that
        // draws its own system bar background with a transparent status bar colour.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window = mActivity.getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // This call replaces the visibility flags set above, so LAYOUT_STABLE is dropped and the
        // final mode is the light status bar flag with a full-screen layout.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window1 = this.getWindow();
        try {
            // Sets the DecorView field mSemiTransparentStatusBarColor to transparent by
            // reflection; if the class or field is absent the exception is only printed and the
            // settings above still stand.
            Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
            Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
            field.setAccessible(true);
            field.setInt(window1.getDecorView(), Color.TRANSPARENT);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View findViewById(int id) {
        // A miss in the normal lookup falls back to the swipe-back helper, which is still null
        // before onCreate.
        View v = super.findViewById(id);
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

    @Override
    public Resources getResources() {
        // Forces fontScale to 1.0 on every resources lookup so the system font-size setting does
        // not change text size; updateConfiguration runs only when the scale differs.
        Resources resources = super.getResources();
        Configuration config = resources==null?null:resources.getConfiguration();
        if (config!=null && config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Looks up the platform dimension by name and returns 0 when no such id exists.
     */
    public int getStatusBarHeight() {
        Resources resources = getApplicationContext().getResources();
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            return getApplicationContext().getResources().getDimensionPixelSize(statusBarHeightId);
        }
        return 0;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach UMShareAPI only after AppPreferenceUtils.isPrivacyShown reports true;
        // before that only the framework handles them.
        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources resets the scale to 1.0 before the framework applies the new
        // configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must exist before onPostCreate and before setContentView(int), both of which dereference
        // it.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent before the layout scrolls it away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Only this layout-id overload applies the status bar, hidden soft keyboard and swipe
        // listener; the View overloads of setContentView are not overridden.
        super.setContentView(layoutResID);
        setTransparentStatusBar(this);
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
                // When the reported state equals 2 the soft keyboard is hidden; the other two
                // callbacks do nothing.
                if (state == 2) {
                    KeyboardUtils.hide(HNBaseActivity.this);
                }
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
