/*
 * Shows an artist's "about" text and an area of tags. onCreateView inflates the layout, binds the
 * views, reads the artist id from the arguments and starts an artist-info request through a new
 * ArtistModule. When the request succeeds, the callback stores the returned info and writes its
 * text into txtAboutMe; a failed request changes nothing on screen. On each onResume the tag view
 * is given an empty tag list and a listener that rebuilds its tag area whenever it is laid out
 * again.
 */
package net.cyvarel.player.android.ui.artists.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.customComponent.alphaTag.model.ModelAlphaTagData;
import net.cyvarel.player.android.ui.customComponent.alphaTag.view.AlphaTagView;
import net.selsavia.backend.ArtistInfo;
import net.selsavia.backend.ArtistInfoObserver;
import net.selsavia.backend.ArtistModule;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.EventLoop;
import net.selsavia.backend.Http;
import net.selsavia.backend.ThreadLauncher;

public class ArtistAboutFragment extends Fragment {

    @BindView(R.id.artist_screen_fragment_about_text_about_me)
    TextView txtAboutMe;
    @BindView(R.id.artists_screen_about_AlphaTagView)
    AlphaTagView tagView;

    public ArtistAboutFragment() {
    }

    private ArtistModule artistModule;
    private String artistID;
    private ArtistInfo mArtistInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_artist, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must not be null here, or this line throws a NullPointerException; if the
        // "artist_id" key is absent, getString returns null and that null is passed on as the id.
        artistID = getArguments().getString("artist_id");
        initModule(artistID);
        return view;
    }

    /**
     * Initializing method of Artist page information
     *
     * @param id - Artist page id of which content will show
     */
    private void initModule(String id) {
        // A new Http, EventLoop and ThreadLauncher are built on every call, and the module that
        // uses them is kept in artistModule.
        Http http = new AndroidHttp();
        EventLoop eventLoop = new AndroidEventLoop();
        ThreadLauncher launcher = new AndroidThreadLauncher();
        artistModule = ArtistModule.create(eventLoop, http, launcher, new PreferenceDefaultsImpl(getActivity()));
        artistModule.requestArtistInfo(id, new ArtistInfoObserver() {
            @Override
            public void onArtistInfoSuccess(ArtistInfo artistInfo) {
                mArtistInfo = artistInfo;
                // txtAboutMe was bound at onCreateView before initModule was called, so it already
                // exists when this success callback writes the text.
                txtAboutMe.setText(artistInfo.getArtistInformation());
            }

            @Override
            public void onArtistInfoFailed(ErrorResponse errorResponse) {
            }
        });
    }

    /**
     * The listener is created together with the fragment. Through it, createTagArea runs again
     * after each layout pass of tagView that follows registration in onResume.
     */
    View.OnLayoutChangeListener tagLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            tagView.createTagArea();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
       List<ModelAlphaTagData> tags = new ArrayList<>();
        // The list is always empty here, so the tag view starts each resume with no tags before
        // its layout listener is attached.
        tagView.setSelsaViaTags(tags);
        tagView.addOnLayoutChangeListener(tagLayoutChangeListener);

    }
}
