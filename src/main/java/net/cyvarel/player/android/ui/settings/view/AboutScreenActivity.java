/*
 * Shows the About screen inside the shared ActivityBase frame. onCreate inflates the layout, binds
 * views, hides the text back button in favour of an orange arrow, colours the title orange and
 * fills in the version label. Back navigation pops this activity through the base class.
 */
package net.cyvarel.player.android.ui.settings.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase;

public class AboutScreenActivity extends ActivityBase {

    private TextView title;
    private TextView textVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        setTitle(getString(R.string.about_screen_title));

        // Change view title:
        getLeftButton().setVisibility(View.GONE);
        getLeftImageButton().setVisibility(View.VISIBLE);
        getLeftImageButton().setImageResource(R.drawable.ic_arrow_left_orange);
        // The title TextView sits inside the base class's title view, not this layout, so it is
        // looked up there.
        title = (TextView)getTitleView().findViewById(R.id.titleTextView);
        title.setTextColor(getResources().getColor(R.color.common_default_orange));
        title.setText(getString(R.string.about_screen_title));

        textVersion = (TextView) this.findViewById(R.id.about_screen_text_version);
        // The label shows the literal version string written here.
        textVersion.setText("2.0.4");
    }

    @Override
    public void onBackPressed(){
        popActivity();
    }

}
