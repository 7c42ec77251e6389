package net.cyvarel.player.android.ui.settings.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.settings.model.LanguagesModel;

/**
 * Lists the languages as rows of a flag and a country name. Row i shows entry i of the model's
 * flag array next to entry i of its country array.
 */
public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ViewHolder> {

    private Context context;
    private LanguagesModel languages;

    public LanguagesAdapter(Context context, LanguagesModel languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.language_row_items_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.flag.setImageDrawable(languages.getFlag().getDrawable(position));
        holder.country.setText(languages.getCountry().getString(position));
    }

    @Override
    public int getItemCount() {
        // A row needs both a flag and a country.
        return Math.min(languages.getFlag().length(), languages.getCountry().length());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView flag;
        TextView country;

        public ViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.language_row_flag);
            country = itemView.findViewById(R.id.language_row_country);
        }
    }
}
