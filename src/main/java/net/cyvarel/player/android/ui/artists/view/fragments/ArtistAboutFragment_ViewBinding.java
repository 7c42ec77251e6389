/*
 * Assigns the two views that ArtistAboutFragment needs from its inflated layout to its fields.
 * unbind sets those fields back to null.
 */
package net.cyvarel.player.android.ui.artists.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.customComponent.alphaTag.view.AlphaTagView;

public class ArtistAboutFragment_ViewBinding implements Unbinder {
    private ArtistAboutFragment target;

    @UiThread
    public ArtistAboutFragment_ViewBinding(ArtistAboutFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the
        // quoted field name is used in that error message.
        target.txtAboutMe = Utils.findRequiredViewAsType(source, R.id.artist_screen_fragment_about_text_about_me, "field 'txtAboutMe'", TextView.class);
        target.tagView = Utils.findRequiredViewAsType(source, R.id.artists_screen_about_AlphaTagView, "field 'tagView'", AlphaTagView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtistAboutFragment target = this.target;
        // unbind works only once, because the line below clears target and any second call stops
        // here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAboutMe = null;
        target.tagView = null;
    }
}
