/*
 * Shows space materials in a RecyclerView, one row per SpaceMaterial in the caller's list.
 * onBindViewHolder fills the title, author, date and objectives, then picks an icon and an open or
 * download label by materialTypeId; for types 4 and 14 it also shows download progress. The
 * description is cut at 250 characters with an HTML show-more or show-less suffix, and a row tap
 * toggles it, keeping the state on the model. Download progress arrives through DownloadAdapter,
 * which writes it into the model via setDownloadProgress and then asks for a rebind.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.ItemClickListener;
import com.jallerio.domain.models.spaces.SpaceMaterial;
import com.jallerio.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SpaceMaterialsAdapter extends DownloadAdapter<SpaceMaterialsAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list, not a copy. setDownloadProgress and the expand toggles write into its
     * elements, so their values persist across rebinds.
     */
    private final List<SpaceMaterial> materials;
    /**
     * Same listener as the one passed to super. The superclass field is private, so this copy
     * serves the button click below.
     */
    private final ItemClickListener listener2;

    public SpaceMaterialsAdapter(Context ctx, ArrayList<SpaceMaterial> items, ItemClickListener listener) {
        super(listener);
        context = ctx;
        materials = items;
        listener2 = listener;
    }

    /**
     * Called by onRangeChanged before notifyItemChanged, so the next bind of this position reads
     * the stored value. The position must be a valid index in materials.
     */
    @Override
    void setDownloadProgress(int position, int downloadProgress) {
        materials.get(position).downloadProgress = downloadProgress;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_material_space, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are reused, so every view one type changes must be reset for the others. The
        // model reference is kept on the holder for the click handlers.
        holder.material = materials.get(position);
        holder.tvTitle.setText(holder.material.title);

        holder.tvCreator.setText(holder.material.modifiedByUser);
        holder.tvDate.setText(AppUtils.formatDateTime(holder.material.lastModificationDate));

        holder.tvObjectives.setText(holder.material.getLearningObjectives());
        // Reads back the text that was set, so a null and an empty objectives value both hide the
        // row.
        if (holder.tvObjectives.getText().toString().isEmpty()) {
            holder.tvObjectives.setVisibility(View.GONE);
        } else {
            holder.tvObjectives.setVisibility(View.VISIBLE);
        }


        // Clears progress left over from a recycled holder; only types 4 and 14 show it again.
        holder.tvProgress.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);

        // 02 – Video, 04 – Document, 05 – Discussion, 07 – URL, 08 – CERGO,
        // 09 – SCORM, 10 – HTML Content, 11 – Nafham Video, 13 – Polls, 14 – Downloadable Video
        switch (holder.material.materialTypeId) {
            case 2:
                holder.ivImage.setImageResource(R.drawable.ic_youtube);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                break;
            // The label depends on whether the file at downloadUrl is already cached locally.
            case 4:
                holder.ivImage.setImageResource(R.drawable.ic_file);
                holder.btnDownload.setVisibility(View.VISIBLE);
                if (AppUtils.isFileCached(holder.material.contentObj().downloadUrl)) {
                    holder.btnDownload.setText(context.getText(R.string.label_open));
                } else {
                    holder.btnDownload.setText(context.getText(R.string.label_download));
                }
                // Same 1 to 99 rule as DownloadAdapter.bindDownloadState. getItemView returns
                // btnDownload, so the button is hidden while progress shows; for example, at 55
                // the text reads "55 %" and the button is gone.
                if (holder.material.downloadProgress > 0 && holder.material.downloadProgress < 100) {
                    holder.tvProgress.setText(holder.material.downloadProgress + " %");
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.progressBar.setProgress(holder.material.downloadProgress, true);
                    } else {
                        holder.progressBar.setProgress(holder.material.downloadProgress);
                    }
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.getItemView().setVisibility(View.GONE);
                } else {
                    holder.tvProgress.setText(null);
                    holder.tvProgress.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.getItemView().setVisibility(View.VISIBLE);
                }
                break;
            // Types 5, 8 and 13, like the default, hide the button, so these rows have no open or
            // download action.
            case 5:
                holder.ivImage.setImageResource(R.drawable.ic_discussion);
                holder.btnDownload.setVisibility(View.GONE);
                break;
            case 7:
                holder.ivImage.setImageResource(R.drawable.ic_link);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.ivImage.setImageResource(R.drawable.cergo_image);
                holder.btnDownload.setVisibility(View.GONE);
                break;
            case 9:
                holder.ivImage.setImageResource(R.drawable.ic_scorm);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                break;
            case 10:
                holder.ivImage.setImageResource(R.drawable.ic_html);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                break;
            case 11:
                holder.ivImage.setImageResource(R.drawable.ic_nafham);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                break;
            case 13:
                holder.ivImage.setImageResource(R.drawable.ic_polls);
                holder.btnDownload.setVisibility(View.GONE);
                break;
            // A missing or empty downloadUrl is treated like a cached file and labelled open; only
            // a non-empty, uncached URL gets the download label.
            case 14:
                holder.ivImage.setImageResource(R.drawable.ic_video);
                if ((holder.material.contentObj().downloadUrl == null || holder.material.contentObj().downloadUrl.isEmpty()) ||
                        AppUtils.isFileCached(holder.material.contentObj().downloadUrl)) {
                    holder.btnDownload.setText(context.getText(R.string.label_open));
                } else {
                    holder.btnDownload.setText(context.getText(R.string.label_download));
                }
                // Progress handling matches type 4.
                if (holder.material.downloadProgress > 0 && holder.material.downloadProgress < 100) {
                    holder.tvProgress.setText(holder.material.downloadProgress + " %");
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.progressBar.setProgress(holder.material.downloadProgress, true);
                    } else {
                        holder.progressBar.setProgress(holder.material.downloadProgress);
                    }
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.getItemView().setVisibility(View.GONE);
                } else {
                    holder.tvProgress.setText(null);
                    holder.tvProgress.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.getItemView().setVisibility(View.VISIBLE);
                }
                break;
            // Any type id not matched above gets the generic icon and no button.
            default:
                holder.ivImage.setImageResource(R.drawable.ic_other);
                holder.btnDownload.setVisibility(View.GONE);
                break;
        }

        // Set on every bind so the listener reports this row's material. The second argument is
        // the holder's current adapter position.
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener2 != null) {
                    listener2.onItemClick(materials.get(position), holder.getAdapterPosition());
                }
            }
        });

        // Null and empty descriptions clear the text and mark the model not expandable, so a row
        // tap does nothing.
        if (holder.material.description != null && !holder.material.description.isEmpty()) {
            // Over 250 characters makes the model expandable. For a 300-character description, the
            // collapsed view shows characters 0 to 249 plus the show-more string, and the expanded
            // view shows all 300 plus show-less; both are parsed as HTML together with the suffix.
            if (holder.material.description.length() > 250) {
                holder.material.expandable = true;
                if (!holder.material.expand) {
                    // Below API 24 the single-argument fromHtml is used; from API 24 the overload
                    // with the legacy-mode flag is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        holder.tvDesc.setText(Html.fromHtml(holder.material.description.substring(0, 250) +
                                context.getString(R.string.label_show_more)));
                    } else {
                        holder.tvDesc.setText(Html.fromHtml(holder.material.description.substring(0, 250) +
                                context.getString(R.string.label_show_more), Html.FROM_HTML_MODE_LEGACY));
                    }
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        holder.tvDesc.setText(Html.fromHtml(holder.material.description +
                                context.getString(R.string.label_show_less)));
                    } else {
                        holder.tvDesc.setText(Html.fromHtml(holder.material.description +
                                context.getString(R.string.label_show_less), Html.FROM_HTML_MODE_LEGACY));
                    }
                }
            } else {
                holder.material.expandable = false;
                // Short descriptions are set as plain text, so any markup in them is shown
                // literally.
                holder.tvDesc.setText(holder.material.description);
            }
        } else {
            holder.material.expandable = false;
            holder.tvDesc.setText("");
        }

        // Toggles expand on the model and redraws tvDesc in place instead of rebinding. Because
        // expand lives on the model, a recycled row shows the chosen state on its next bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.material.expandable) {
                    // Only reachable for descriptions over 250 characters, so substring(0, 250)
                    // below stays in range.
                    if (!holder.material.expand) {
                        holder.material.expand = true;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            holder.tvDesc.setText(Html.fromHtml(holder.material.description +
                                    context.getString(R.string.label_show_less)));
                        } else {
                            holder.tvDesc.setText(Html.fromHtml(holder.material.description +
                                    context.getString(R.string.label_show_less), Html.FROM_HTML_MODE_LEGACY));
                        }
                    } else {
                        holder.material.expand = false;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            holder.tvDesc.setText(Html.fromHtml(holder.material.description.substring(0, 250) +
                                    context.getString(R.string.label_show_more)));
                        } else {
                            holder.tvDesc.setText(Html.fromHtml(holder.material.description.substring(0, 250) +
                                    context.getString(R.string.label_show_more), Html.FROM_HTML_MODE_LEGACY));
                        }
                    }
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return materials.size();
    }

    /**
     * Also carries the tvProgress and progressBar fields that onBindViewHolder uses, inherited
     * from DownloadViewHolder.
     */
    class ViewHolder extends DownloadViewHolder {
        @BindView(R.id.textViewTitle) TextView tvTitle;
        @BindView(R.id.textViewCreator) TextView tvCreator;
        @BindView(R.id.textViewDate) TextView tvDate;
        @BindView(R.id.textViewObj) TextView tvObjectives;
        @BindView(R.id.textViewDesc) TextView tvDesc;
        @BindView(R.id.imageView1) ImageView ivImage;
        @BindView(R.id.textViewDownload) TextView btnDownload;
        /**
         * Root view of the row, which takes the description toggle tap.
         */
        final View itemView;
        /**
         * Material last bound to this holder; the click handlers read it at tap time.
         */
        SpaceMaterial material;

        ViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this, view);
        }

        /**
         * Returns the button, not the row, so the progress logic in DownloadAdapter and
         * onBindViewHolder hides and shows only the button.
         */
        @Override
        View getItemView() {
            return btnDownload;
        }
    }
}
