/*
 * Shows the list of languages. onCreate styles the title bar like the other settings screens: an
 * orange arrow replaces the text back button and the title turns orange. It then reads the flags
 * and countries typed-array resources, wraps both in a LanguagesModel and gives that model to a
 * LanguagesAdapter set on the bound RecyclerView.
 */
package net.cyvarel.player.android.ui.settings.view;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.ui.settings.model.LanguagesModel;
import net.cyvarel.player.android.ui.settings.view.adapters.LanguagesAdapter;

public class LanguageScreenActivity extends ActivityBase {

    @BindView(R.id.language_screen_recyclerview)
    RecyclerView recyclerView;

    private LanguagesAdapter adapter;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);

        setTitle(getString(R.string.language_screen_title));

        // Change view title:
        getLeftButton().setVisibility(View.GONE);
        getLeftImageButton().setVisibility(View.VISIBLE);
        getLeftImageButton().setImageResource(R.drawable.ic_arrow_left_orange);
        // The title text view belongs to the base class's title view, so it is found there rather
        // than in activity_language.
        title = (TextView)getTitleView().findViewById(R.id.titleTextView);
        title.setTextColor(getResources().getColor(R.color.common_default_orange));
        title.setText(getString(R.string.language_screen_title));

        TypedArray flags = getResources().obtainTypedArray(R.array.flags);
        TypedArray countries = getResources().obtainTypedArray(R.array.countries);
        // Flags and countries go to the model together as one pair of arrays.
        LanguagesModel languages = new LanguagesModel(flags, countries);

        adapter = new LanguagesAdapter(this, languages);
        recyclerView.setAdapter(adapter);

    }
}
