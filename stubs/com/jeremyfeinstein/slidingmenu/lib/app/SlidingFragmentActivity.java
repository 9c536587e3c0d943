// Stand-in for the SlidingMenu library's SlidingFragmentActivity
// (com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity), which no registry serves, built
// on androidx's FragmentActivity: the window holds a SlidingMenu, the activity's content goes above
// it and setBehindContentView puts the menu layout behind it. Only the members the app calls.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu mSlidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu goes into the window with the first content, so that window features can
        // still be requested after onCreate (as the library allows).
        mSlidingMenu = new SlidingMenu(this);
    }

    private SlidingMenu ensureSlidingMenu() {
        if (mSlidingMenu == null) {
            mSlidingMenu = new SlidingMenu(this);
        }
        if (mSlidingMenu.getParent() == null) {
            super.setContentView(mSlidingMenu);
        }
        return mSlidingMenu;
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    /** Inflates the layout and puts it behind the content, as the menu. */
    public void setBehindContentView(int layoutResID) {
        SlidingMenu menu = mSlidingMenu;
        menu.setMenu(LayoutInflater.from(this).inflate(layoutResID, menu.getMenuContainer(), false));
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup content = ensureSlidingMenu().getContent();
        content.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ViewGroup content = ensureSlidingMenu().getContent();
        content.removeAllViews();
        content.addView(view, params);
    }

    /** Back closes the menu when it is open. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingMenu != null && mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
