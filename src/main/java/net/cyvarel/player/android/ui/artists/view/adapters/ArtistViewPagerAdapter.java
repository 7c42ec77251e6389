/*
 * Supplies the four artist-screen tabs to a ViewPager: about, playlist, posts and shop at
 * positions 0 to 3, with the tab count and titles taken from the titles array. Each getItem call
 * builds a new fragment. The first three receive the artist id under "artist_id", the posts tab
 * also receives the fromProfile flag, and the shop tab gets no arguments.
 */
package net.cyvarel.player.android.ui.artists.view.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.cyvarel.player.android.ui.artists.view.fragments.ArtistAboutFragment;
import net.cyvarel.player.android.ui.artists.view.fragments.ArtistPlaylistFragment;
import net.cyvarel.player.android.ui.artists.view.fragments.ArtistPostsFragment;
import net.cyvarel.player.android.ui.artists.view.fragments.ArtistShopFragment;

public class ArtistViewPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    /**
     * Holds only the fragment built by the latest getItem call.
     */
    private Fragment fragment;
    private boolean fromProfile;
    private String artistID;

    public ArtistViewPagerAdapter(FragmentManager fm, String artistID, String[] titles, boolean fromProfile) {
        super(fm);
        this.titles = titles;
        this.fromProfile = fromProfile;
        this.artistID = artistID;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                Bundle aboutBundle = new Bundle();
                aboutBundle.putString("artist_id", artistID);
                fragment = new ArtistAboutFragment();
                fragment.setArguments(aboutBundle);
                break;
            case 1:
                Bundle playlistBundle = new Bundle();
                playlistBundle.putString("artist_id", artistID);
                fragment = new ArtistPlaylistFragment();
                fragment.setArguments(playlistBundle);
                break;
            case 2:
                Bundle postsBundle = new Bundle();
                postsBundle.putString("artist_id", artistID);
                postsBundle.putBoolean("isFromProfile", fromProfile);
                fragment = new ArtistPostsFragment();
                fragment.setArguments(postsBundle);
                break;
            case 3:
                fragment = new ArtistShopFragment();
                break;
            default:
                // titles should hold no more than four entries, since getCount follows its length
                // and any position beyond 3 yields null here.
                return null;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must lie within titles, because the array is indexed directly.
        return titles[position];
    }
}
