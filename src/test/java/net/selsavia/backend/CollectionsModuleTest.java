/*
 * Exercises CollectionsModule through the app's platform hooks. It lists albums, builds a user
 * playlist and reads it back, checks the 404 for an unknown collection, and checks how AndroidHttp
 * reports an HTTP error status. Each module call waits on a Backend.Answer, which also checks that
 * the observer ran on the main thread. The playlist test chains three calls, each using the result
 * of the one before, so their order cannot change.
 */
package net.selsavia.backend;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;

import net.cyvarel.player.android.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CollectionsModuleTest {

	static {
		TestSupport.useStandInServer();
	}

	/**
	 * Makes a new module on each call, with preferences from Backend.preferences(), so the session
	 * that signUp stored is read by every request.
	 */
	private static CollectionsModule module() {
		return CollectionsModule.create(new AndroidEventLoop(), new AndroidHttp(), new AndroidThreadLauncher(), Backend.preferences());
	}

	private static CollectionItemsObserver observer(final Backend.Answer<ArrayList<CollectionItem>> answer) {
		return new CollectionItemsObserver() {
			@Override
			public void onLoadCollectionItemsSuccess(ArrayList<CollectionItem> items) {
				answer.set(items);
			}

			@Override
			public void onLoadCollectionItemsFailed(ErrorResponse error) {
				answer.set(error);
			}
		};
	}

	@Test
	public void albumListAnswersWithItsListingType() {
		final Backend.Answer<ArrayList<AlphaCollection>> answer = new Backend.Answer<>();
		// A one-slot array lets the anonymous observer hand out the listing type as well, since
		// the Answer holds only one value.
		final ListingType[] listed = new ListingType[1];
		module().requestCollectionsList(CollectionType.ALBUM, ContentType.MUSIC, ListingType.BY_ADDED_LATEST, new CollectionsObserver() {
			@Override
			public void onLoadCollectionsSuccess(ArrayList<AlphaCollection> collections, ListingType listingType) {
				listed[0] = listingType;
				answer.set(collections);
			}

			@Override
			public void onLoadCollectionsFailed(ErrorResponse errorResponse) {
				answer.set(errorResponse);
			}
		});
		// The observer must echo back the listing type that the request asked for, and the list
		// must not be empty.
		ArrayList<AlphaCollection> albums = answer.success();
		assertEquals(ListingType.BY_ADDED_LATEST, listed[0]);
		assertFalse(albums.isEmpty());
		// The home screen's adapter reads these.
		assertFalse(albums.get(0).getTitleEn().isEmpty());
		// Throws NumberFormatException, and so fails the test, unless the album's number is a
		// plain integer string.
		Integer.parseInt(albums.get(0).getNumber());
	}

	/** A playlist made by the user keeps the song added to it, as My Page adds it. */
	@Test
	public void playlistKeepsAddedSong() {
		// Playlists belong to the session's account; Store.createPlaylist refuses a request that
		// has no known token.
		Backend.signUp("Sora");
		final Backend.Answer<PlayListCollection> created = new Backend.Answer<>();
		module().requestAddPlayListCollection("Road trip", new AddPlayListObserver() {
			@Override
			public void onAddPlayListSuccess(PlayListCollection playListCollection) {
				created.set(playListCollection);
			}

			@Override
			public void onAddPlayListFailed(ErrorResponse error) {
				created.set(error);
			}
		});
		String playlistId = created.success().getCollectionId();

		final Backend.Answer<Object> added = new Backend.Answer<>();
		// Adds song id "1" to the playlist just created. The read below must return it as the
		// playlist's only item.
		module().requestActionOnCollectionItem(new CollectionItem(playlistId, "", "1", null), ActionType.ADD,
				new CollectionItemActionObserver() {
					@Override
					public void onCollectionItemActionSuccess() {
						added.set(Boolean.TRUE);
					}

					@Override
					public void onCollectionItemActionFailed(ErrorResponse error) {
						added.set(error);
					}
				});
		added.success();

		Backend.Answer<ArrayList<CollectionItem>> items = new Backend.Answer<>();
		// Reads through the user's own playlist call. Exactly one item shows the add took effect
		// and was not doubled, and getMusic() must hold the same song's record.
		module().requestUserPlayListCollectionItem(playlistId, observer(items));
		ArrayList<CollectionItem> songs = items.success();
		assertEquals(1, songs.size());
		assertEquals("1", songs.get(0).getItemId());
		assertEquals(1, songs.get(0).getMusic().getMusicId());
	}

	@Test
	public void unknownCollectionFailsWith404() {
		Backend.Answer<ArrayList<CollectionItem>> items = new Backend.Answer<>();
		// An id the test expects no collection to use; error(404) also requires a non-empty error
		// title.
		module().requestCollectionItemList("999999", CollectionType.ALBUM, ContentType.MUSIC, observer(items));
		items.error(404);
	}

	/** A server's HTTP error status reaches the caller with its status, not as a network failure. */
	@Test
	public void httpErrorStatusReachesTheCaller() {
		// The status stays 0 until a callback runs, and onNetworkError writes -1, so waitUntil
		// ends on either outcome and the assertion tells them apart.
		final int[] status = new int[1];
		// Calls AndroidHttp without any module, with the base URL taken from the selsavia.api.url
		// system property and a sound path that the test expects to be missing.
		new AndroidHttp().postData(System.getProperty("selsavia.api.url") + "/sounds/0.wav", "POST", new HashMap<>(), new HttpCallback() {
			@Override
			public void onSuccess(int statusCode, String data) {
				status[0] = statusCode;
			}

			@Override
			public void onNetworkError() {
				status[0] = -1;
			}
		});
		TestSupport.waitUntil(() -> status[0] != 0);
		assertEquals(404, status[0]);
	}
}
