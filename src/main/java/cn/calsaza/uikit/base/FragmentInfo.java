/*
 * Mutable record for one fragment slot: the fragment, its tag, its position, and whether it is
 * enabled and already loaded. loaded starts false, position stays 0 unless the four-argument
 * constructor sets it, and tag stays null with the two-argument constructor.
 */
package cn.calsaza.uikit.base;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class FragmentInfo {
    private Fragment fragment;
    private boolean enabled;
    private String tag;
    private boolean loaded;
    private int position;

    public FragmentInfo(Fragment fragment, boolean enabled) {
        this.fragment = new WeakReference<>(fragment).get();
        this.enabled = enabled;
    }

    public FragmentInfo(Fragment fragment, boolean enabled, String tag) {
        this.fragment = new WeakReference<>(fragment).get();
        this.enabled = enabled;
        this.tag = tag;
    }

    public FragmentInfo(Fragment fragment, boolean enabled, String tag, int position) {
        this.fragment = new WeakReference<>(fragment).get();
        this.enabled = enabled;
        this.tag = tag;
        this.position = position;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getPosition() {
        return position;
    }

    public String getTag() {
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Setters store any value as given, including null fragments and repeated positions, with no
     * checks.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
