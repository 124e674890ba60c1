/*
 * Handles bottom-navigation taps for MainActivity. It looks up or creates the tab's Fragment,
 * hides all the others and shows it, all in one committed transaction. It then records the current
 * fragment, the selected tab id and the ready flag, which the next selection reads to decide
 * whether to try an ad. owner must be a MainActivity, since it is cast without a check.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.project.MainActivity;
import com.fenrizo.txbus.R;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Bottom-navigation selection. Type 7: MainActivity's tabs, each a Fragment kept by its tag, hidden and
 * shown rather than replaced so a tab keeps its state.
 */
public final class NavigationListener implements NavigationBarView.OnItemSelectedListener {
    public final int type;
    public final Object owner;

    public NavigationListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        MainActivity activity = (MainActivity) owner;
        int itemId = item.getItemId();
        // The same tag is used both to find the fragment and to add it, so each tab is created at
        // most once per FragmentManager.
        String tag = MainActivity.tabTagForId(itemId);
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment target = fm.findFragmentByTag(tag);
        FragmentTransaction tx = fm.beginTransaction();
        if (target == null) {
            // A tag that matches no case in createTab yields a HomeFragment.
            target = createTab(tag);
            tx.add(R.id.mainContainer, target, tag);
        }
        // Every other tab is hidden, including one restored after recreation that isn't current.
        for (Fragment f : fm.getFragments()) {
            if (f != target) tx.hide(f);
        }
        // commitNow applies the change synchronously, so by the time currentFragment is set below
        // it is already added and shown.
        tx.show(target).commitNow();
        // A switch to another tab (not the first selection) tries the session's interstitial.
        if (activity.navigationReady && activity.selectedTab != itemId) {
            GroMoreSdkHelper.adFacade.showAd(activity, new AdConfig(3, null), new TabSwitchAdErrorListener());
        }
        activity.currentFragment = target;
        activity.selectedTab = itemId;
        activity.navigationReady = true;
        // Returning true tells the navigation bar to mark the item as selected.
        return true;
    }

    private static Fragment createTab(String tag) {
        // These tags must match what MainActivity.tabTagForId returns, because any other tag falls
        // to HomeFragment.
        switch (tag) {
            case "tab_navigation":
                return new PlacesFragment();
            case "tab_nearby":
                return new NearbyFragment();
            case "tab_mine":
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }
}
