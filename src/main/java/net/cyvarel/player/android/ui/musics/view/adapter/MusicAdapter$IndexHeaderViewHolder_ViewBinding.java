/*
 * Binds the single index-letter TextView of an IndexHeaderViewHolder, with no click handling. A
 * missing or mistyped view makes the constructor throw. unbind clears the field and throws if it
 * is called a second time.
 */
package net.cyvarel.player.android.ui.musics.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class MusicAdapter$IndexHeaderViewHolder_ViewBinding implements Unbinder {
  private MusicAdapter.IndexHeaderViewHolder target;

  @UiThread
  public MusicAdapter$IndexHeaderViewHolder_ViewBinding(MusicAdapter.IndexHeaderViewHolder target,
      View source) {
    this.target = target;

    target.nowIndexText = Utils.findRequiredViewAsType(source, R.id.index_char, "field 'nowIndexText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicAdapter.IndexHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nowIndexText = null;
  }
}
