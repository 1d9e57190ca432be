/*
 * Abstract RecyclerView holder that carries a progress text and a progress bar bound by
 * ButterKnife. Its constructor does not bind them, and subclasses supply their root view through
 * getItemView.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.learningcurve_plp.R;

public abstract class DownloadViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewProgress)
    TextView tvProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public DownloadViewHolder(View view) {
        super(view);
    }

    abstract View getItemView();
}
