/*
 * Hosts four bottom-navigation tabs and finishes the app's task stack when back is pressed twice
 * within two seconds. onCreate restores the selected tab id from saved state, looks up any
 * fragment already added under that tab's tag, then installs a NavigationListener and selects the
 * tab. onSaveInstanceState writes the id back for the next rebuild, and the tag from tabTagForId
 * links a menu id to its fragment across recreation.
 */
package com.fenrizo.project;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenrizo.txbus.R;

import unnamed.BaseActivity;
import unnamed.NavigationListener;

/**
 * 主容器，托管行程(trip) / 导航(navigation) / 附近(nearby) / 我的(mine) 四个 tab。
 * 连续按下返回键两次后退出 APP。
 */
public class MainActivity extends BaseActivity {

    /** 新装 / 冷启动时默认显示的 tab：行程。 */
    private static final int DEFAULT_TAB_ID = R.id.navTrip;

    /**
     * Bundle key written by onSaveInstanceState and read in onCreate.
     */
    private static final String KEY_SELECTED_TAB = "state_selected_tab";

    public long lastBackPressTime;
    public boolean navigationReady;
    public Fragment currentFragment;
    public int selectedTab = DEFAULT_TAB_ID;

    /** 由 {@link BottomNavigationView} 菜单 id 映射到 Fragment 的唯一 tag。 */
    public static String tabTagForId(int itemId) {
        if (itemId == R.id.navNavigation) return "tab_navigation";
        if (itemId == R.id.navNearby) return "tab_nearby";
        if (itemId == R.id.navMine) return "tab_mine";
        return "tab_trip"; // navTrip 及兜底
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        applyWindowInsets(findViewById(R.id.mainRoot), true, false, true, false);
        applyWindowInsets(findViewById(R.id.bottomNavigation), false, false, false, true);

        if (savedInstanceState != null) {
            // A bundle without the key falls back to the trip tab.
            selectedTab = savedInstanceState.getInt(KEY_SELECTED_TAB, DEFAULT_TAB_ID);
        }
        FragmentManager fm = getSupportFragmentManager();
        // 恢复重建前已添加的当前 tab Fragment。
        Fragment restoredFragment = fm.findFragmentByTag(tabTagForId(selectedTab));
        if (restoredFragment != null) currentFragment = restoredFragment;

        BottomNavigationView bottomNav = (BottomNavigationView) findViewById(R.id.bottomNavigation);
        // 保留图标原色，不做着色
        bottomNav.setItemIconTintList(null);
        bottomNav.setOnItemSelectedListener(new NavigationListener(7, this));
        // Runs after the listener is set, so this initial selection is delivered to the listener
        // as well.
        bottomNav.setSelectedItemId(selectedTab);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_SELECTED_TAB, selectedTab);
        // The tab id is put in before super so it is part of the bundle the framework saves.
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onBackRequested() {
        long now = SystemClock.elapsedRealtime();
        // lastBackPressTime starts at 0, so a first press normally only shows the toast; a press
        // at 10000 ms after one at 8500 ms differs by 1500 and exits.
        if (now - lastBackPressTime <= 2000) {
            // 2 秒内第二次返回：退出 APP。
            finishAffinity();
            return;
        }
        lastBackPressTime = now;
        Toast.makeText(this, R.string.main_exit_back_again, Toast.LENGTH_SHORT).show();
    }
}
