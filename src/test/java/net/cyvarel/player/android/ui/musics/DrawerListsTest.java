/*
 * Exercises the drawer's artist, song, album and playlist screens. Each test signs in, opens a
 * screen from the drawer, waits for a row count, and compares titles, side index letters and row
 * texts. Sorting goes through Browse.sort with the position of a choice in the sort view, so the
 * expected orders depend on the order of those choices. One test changes the private static LIMIT
 * by reflection and puts it back in finally, because the field outlives the test. Others build an
 * adapter or a popup by hand to reach a single row or menu entry.
 */
package net.cyvarel.player.android.ui.musics;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.player.PlayerHost;
import net.cyvarel.player.android.ui.main.Browse;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.cyvarel.player.android.ui.musics.view.AlbumActivity;
import net.cyvarel.player.android.ui.musics.view.ArtistActivity;
import net.cyvarel.player.android.ui.musics.view.PlaylistActivity;
import net.cyvarel.player.android.ui.musics.model.ModelMusicListElementData;
import net.cyvarel.player.android.ui.musics.model.MusicsModel;
import net.cyvarel.player.android.ui.musics.view.SongActivity;
import net.cyvarel.player.android.ui.musics.view.adapter.MusicAdapter;
import net.cyvarel.player.android.ui.musics.view.popup.OptionMenuPopup;
import net.cyvarel.player.android.ui.musics.view.popup.listener.OptionMenuPopupListener;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;
import net.selsavia.backend.ArtistAlbumObserver;
import net.selsavia.backend.ArtistInfoObserver;
import net.selsavia.backend.ArtistModule;
import net.selsavia.backend.ArtistMusicsObserver;
import net.selsavia.backend.ArtistSearchResultsObserver;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.Music;
import net.selsavia.backend.SearchSortType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: the drawer's lists of artists, songs, albums and playlists. */
@RunWith(RobolectricTestRunner.class)
public class DrawerListsTest {

	/**
	 * The three artists by name, A to Z; reused for the first load, the equal-likes sort and the
	 * fully paged list.
	 */
	private static final List<String> A_Z = Arrays.asList("Aoi Harbor", "Nora Vale", "The Paper Lanterns");

	@Test
	public void artistsListSortsFourWaysAndSearches() {
		HomeScreenActivity home = TestSupport.startSignedIn("Sora");
		TestSupport.drawerItem(home, R.id.home_screen_navigation_view, R.id.navigation_artists);
		ArtistActivity artists = TestSupport.next(home, ArtistActivity.class);
		// Waits for all three artists; the index holds one letter for each distinct first letter.
		RecyclerView list = Browse.waitRows(artists, R.id.menu_artist_recyclerview, 3);
		assertEquals(A_Z, Browse.titles(list));
		assertEquals(Arrays.asList("A", "N", "T"), Browse.index(artists, R.id.menu_artist_index_body));

		// Sort choice 1 reverses the name order; the wait watches the first title until the new
		// order shows.
		Browse.sort(artists, 1);
		// The list is looked up again on each poll instead of reusing the reference from before
		// the sort.
		TestSupport.waitUntil(() -> Browse.titles(TestSupport.find(artists, R.id.menu_artist_recyclerview)).get(0).equals("The Paper Lanterns"));
		assertEquals(Arrays.asList("The Paper Lanterns", "Nora Vale", "Aoi Harbor"), Browse.titles(TestSupport.find(artists, R.id.menu_artist_recyclerview)));
		// Nobody likes artists: equal likes keep the names' order.
		Browse.sort(artists, 2);
		TestSupport.waitUntil(() -> Browse.titles(TestSupport.find(artists, R.id.menu_artist_recyclerview)).equals(A_Z));
		// 5, 3 and 2 songs.
		Browse.sort(artists, 3);
		TestSupport.waitUntil(() -> Browse.titles(TestSupport.find(artists, R.id.menu_artist_recyclerview))
				.equals(Arrays.asList("Aoi Harbor", "The Paper Lanterns", "Nora Vale")));

		// The lowercase partial query "lantern" must still find "The Paper Lanterns".
		Browse.search(artists, "lantern");
		TestSupport.waitUntil(() -> Browse.titles(TestSupport.find(artists, R.id.menu_artist_recyclerview))
				.equals(Arrays.asList("The Paper Lanterns")));
	}

	/** Pages of two artists (the stand-in has three): a scroll to the list's end while the next page loads asks for no other. */
	@Test
	public void artistsListAsksForTheNextPageOnce() throws Exception {
		// Saves the page size and sets it to 2, so the three artists need two pages; finally
		// restores the saved value for the tests that follow.
		Field limit = ArtistActivity.class.getDeclaredField("LIMIT");
		limit.setAccessible(true);
		Object pageSize = limit.get(null);
		limit.set(null, 2);
		try {
			HomeScreenActivity home = TestSupport.startSignedIn("Kai");
			TestSupport.drawerItem(home, R.id.home_screen_navigation_view, R.id.navigation_artists);
			ArtistActivity artists = TestSupport.next(home, ArtistActivity.class);
			// The first load is awaited with all three rows before the wrapping module is
			// installed.
			Browse.waitRows(artists, R.id.menu_artist_recyclerview, 3);
			// From here later pages are held, as on a slow line, until the scroll is done.
			List<Integer> offsets = new ArrayList<>();
			// Each search is recorded by its offset and kept as a Runnable until it is released.
			List<Runnable> held = new ArrayList<>();
			ArtistModule server = artists.artistModule;
			// Wraps the screen's module: the other three calls pass straight to the server, and
			// only requestArtistSearch is intercepted.
			artists.artistModule = new ArtistModule() {
				public void requestArtistInfo(String id, ArtistInfoObserver o) { server.requestArtistInfo(id, o); }
				public void requestArtistAlbums(String id, ArtistAlbumObserver o) { server.requestArtistAlbums(id, o); }
				public void requestArtistMusic(String id, ArtistMusicsObserver o) { server.requestArtistMusic(id, o); }
				public void requestArtistSearch(String id, String text, SearchSortType sort, int size, int offset, ArtistSearchResultsObserver o) {
					offsets.add(offset);
					held.add(() -> server.requestArtistSearch(id, text, sort, size, offset, o));
					// Offset 0, the first page after the sort, runs at once; every later page
					// stays held until the scroll is done.
					if (offset == 0) held.remove(0).run();
				}
			};
			// Sorting reloads the list through the wrapper, which answers offset 0 at once, so two
			// rows show.
			Browse.sort(artists, 0);
			RecyclerView list = Browse.waitRows(artists, R.id.menu_artist_recyclerview, 2);
			// The list is laid out one and a half rows high (a 100 px row gives 150 px), so
			// scrolling by one row reaches its end.
			int row = list.getChildAt(0).getHeight();
			TestSupport.laidOut(list, row * 3 / 2);
			// The end is reached while the second page is held, which is when a repeat request
			// could be sent.
			list.scrollBy(0, row);
			// Releases every held request; a second request for the same page would also add an
			// entry to offsets.
			held.forEach(Runnable::run);
			assertEquals(A_Z, Browse.titles(Browse.waitRows(list, 3)));
			// Exactly one later request, at offset 2, the size of the first page.
			assertEquals(Arrays.asList(0, 2), offsets);
		} finally {
			limit.set(null, pageSize);
		}
	}

	@Test
	public void allSongsHaveAnIndexAndSortByTitleOrArtist() {
		HomeScreenActivity home = TestSupport.startSignedIn("Yui");
		TestSupport.drawerItem(home, R.id.home_screen_navigation_view, R.id.navigation_songs);
		SongActivity songs = TestSupport.next(home, SongActivity.class);
		RecyclerView list = Browse.waitRows(songs, R.id.menu_song_recyclerview, 10);
		assertEquals(Arrays.asList("Candle Street", "Harbor Lights", "Interlude (Instrumental)", "Last Ferry", "Low Tide",
				"Moon Table", "Paper Boats", "Quiet Engines", "Salt Wind", "Static Garden"), Browse.titles(list));
		// Eight letters for ten songs: titles that share a first letter (Last Ferry and Low Tide,
		// Salt Wind and Static Garden) share one letter.
		assertEquals(Arrays.asList("C", "H", "I", "L", "M", "P", "Q", "S"), Browse.index(songs, R.id.menu_song_index_body));
		// A tap on a letter of the index brings its first song to the top.
		TestSupport.laidOut(list, 400);
		// Child 6 of the index is Q (C, H, I, L, M, P, Q); Quiet Engines, its first song, sits at
		// position 7 of the list.
		TestSupport.tap(((LinearLayout) TestSupport.find(songs, R.id.menu_song_index_body)).getChildAt(6));
		// Laid out again so the scroll takes effect before the first visible position is read.
		TestSupport.laidOut(list, 400);
		assertEquals(7, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

		// By artist: Nora Vale, The Paper Lanterns, then 青い港 (Aoi Harbor); each artist's songs by title.
		Browse.sort(songs, 0);
		list = Browse.waitRows(songs, R.id.menu_song_recyclerview, 10);
		assertEquals(Arrays.asList("Quiet Engines", "Static Garden", "Candle Street", "Interlude (Instrumental)", "Paper Boats",
				"Harbor Lights", "Last Ferry", "Low Tide", "Moon Table", "Salt Wind"), Browse.titles(list));
		Browse.sort(songs, 1);
		// After sort choice 1 the first title must be Candle Street.
		assertEquals("Candle Street", Browse.titles(Browse.waitRows(songs, R.id.menu_song_recyclerview, 10)).get(0));
	}

	/** A song list with an index header row before a song: the song's row is built, and a tap plays that song. */
	@Test
	public void songListWithAHeaderRow() {
		// PlayerHost is prepared first because the test ends by playing a song.
		PlayerHost.prepare();
		SongActivity songs = PlayerHost.allSongs(TestSupport.startSignedIn("Rin"));
		RecyclerView list = Browse.waitRows(songs, R.id.menu_song_recyclerview, 10);
		Music boats = PlayerHost.serverSong(6);
		// Row data built by hand from server song 6; its CollectionItem carries the Music object
		// itself.
		ModelMusicListElementData song = new ModelMusicListElementData("6", "", boats.getMusicTitle(), boats.getArtistName(),
				0, 0, 0, 0, false, false, null, new CollectionItem("", "", "6", boats));
		// Replaces the adapter with two rows under the letter P: the first has no song data and
		// shows only the letter, the second holds the song.
		list.setAdapter(new MusicAdapter(songs, new ArrayList<>(Arrays.asList(new MusicsModel(MusicsModel.CONTENTS_TYPE.SONG, "P", null),
				new MusicsModel(MusicsModel.CONTENTS_TYPE.SONG, "P", song))), songs, songs));
		// The header's letter comes first, then the song's title, so a song row is still built
		// right after a header.
		assertEquals(Arrays.asList("P", "Paper Boats"), Browse.titles(list));
		TestSupport.tap(TestSupport.row(list, "Paper Boats").findViewById(R.id.song_information_area));
		// The tapped row's song becomes the one playing.
		assertEquals("Paper Boats", PlayerHost.playing().getMusic().getMusicTitle());
	}

	@Test
	public void albumsAndPlaylistsListsOpenTheirCollections() {
		HomeScreenActivity home = TestSupport.startSignedIn("Emi");
		// A play of collection 102 is sent before the playlists screen opens.
		Browse.sendPlayCount(home, "102");
		TestSupport.drawerItem(home, R.id.home_screen_navigation_view, R.id.navigation_playlists);
		PlaylistActivity playlists = TestSupport.next(home, PlaylistActivity.class);
		RecyclerView list = TestSupport.find(playlists, R.id.menu_playlist_recyclerview);
		TestSupport.waitUntil(() -> list.getAdapter() != null);
		List<String> titles = Browse.titles(list);
		// Only the relative order of the two playlists is asserted, not their positions.
		assertTrue(titles.toString(), titles.indexOf("Late Night") >= 0 && titles.indexOf("Late Night") < titles.indexOf("Morning Commute"));
		assertTrue(TestSupport.texts(TestSupport.row(list, "Late Night")).contains("4 songs"));
		// The option menu's follow-playlist row tells the listener, with the menu's item.
		List<Object> told = new ArrayList<>();
		// The menu's item: a playlist model with no data, compared by identity in the listener.
		MusicsModel late = new MusicsModel(MusicsModel.CONTENTS_TYPE.PLAYLIST, "L", null);
		// The listener is a dynamic Proxy that records each call as the method name plus whether
		// its first argument is the same object as late.
		OptionMenuPopup menu = new OptionMenuPopup(playlists, null, late, MusicsModel.CONTENTS_TYPE.PLAYLIST, (OptionMenuPopupListener) Proxy.newProxyInstance(
				OptionMenuPopupListener.class.getClassLoader(), new Class<?>[] {OptionMenuPopupListener.class}, (proxy, method, args) -> told.add(method.getName() + " " + (args[0] == late))));
		TestSupport.tap(menu.getContentView().findViewById(R.id.menu_select_follow_playlist));
		// Exactly one call, onClickFollowPlaylist, and it carries the menu's own item.
		assertEquals(Arrays.asList("onClickFollowPlaylist true"), told);

		// Albums are opened from the playlists screen's own drawer, navigation_view.
		TestSupport.drawerItem(playlists, R.id.navigation_view, R.id.navigation_albums);
		AlbumActivity albums = TestSupport.next(playlists, AlbumActivity.class);
		RecyclerView albumList = Browse.waitRows(albums, R.id.menu_album_recyclerview, 4);
		assertEquals(Arrays.asList("Folded Light", "Harbor Lights", "Quiet Engines", "Tide Tables"), Browse.titles(albumList));
		assertEquals(Arrays.asList("F", "H", "Q", "T"), Browse.index(albums, R.id.menu_album_index_body));
		assertTrue(TestSupport.texts(TestSupport.row(albumList, "Harbor Lights")).contains("3 songs"));
		// By artist: Nora Vale, The Paper Lanterns, 青い港.
		Browse.sort(albums, 0);
		albumList = Browse.waitRows(albums, R.id.menu_album_recyclerview, 4);
		// Sort choice 0 orders the albums by artist, then by title within each artist.
		assertEquals(Arrays.asList("Quiet Engines", "Folded Light", "Harbor Lights", "Tide Tables"), Browse.titles(albumList));

		// Tapping the row's information area opens the album's song list.
		TestSupport.tap(TestSupport.row(albumList, "Tide Tables").findViewById(R.id.playlist_information_area));
		PlaylistsAlbumsSongsActivity album = TestSupport.next(albums, PlaylistsAlbumsSongsActivity.class);
		RecyclerView songs = Browse.waitRows(album, R.id.playlists_screen_recyclerview, 2);
		assertEquals(Arrays.asList("Low Tide", "Moon Table"), Browse.titles(songs));
		assertEquals("Tide Tables", TestSupport.text(album, R.id.playlists_screen_title));
		assertEquals("2 songs", TestSupport.text(album, R.id.playlists_screen_songs_count));
		// Only a lower bound of one play is checked.
		assertTrue(Integer.parseInt(TestSupport.text(album, R.id.playlists_screen_played_count)) >= 1);
		// 198 + 226 s = 7.1 min
		assertEquals("7 " + album.getString(R.string.common_minutes), TestSupport.text(album, R.id.playlists_screen_time_count));
	}
}
