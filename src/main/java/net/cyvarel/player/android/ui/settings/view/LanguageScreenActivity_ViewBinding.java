package net.cyvarel.player.android.ui.settings.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

/**
 * Binds the language list of LanguageScreenActivity and clears it again on unbind.
 */
public class LanguageScreenActivity_ViewBinding extends ActivityBase_ViewBinding {
  private LanguageScreenActivity target;

  @UiThread
  public LanguageScreenActivity_ViewBinding(LanguageScreenActivity target) {
    // Binds against the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageScreenActivity_ViewBinding(LanguageScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the id is absent or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.language_screen_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageScreenActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
