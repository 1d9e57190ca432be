/*
 * Shows a user's certificates as rows with a course group name and a formatted certification date.
 * Each row's divider is hidden on the last row only, so dividers appear only between rows. A null
 * list is treated as empty by the count.
 */
package com.jallerio.presention.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.user_info.CertificateResponse;
import com.jallerio.util.AppUtils;

import java.util.List;

public class ProfileCertificateAdapter extends RecyclerView.Adapter<ProfileCertificateAdapter.ViewHolder> {


    /**
     * Binds its three views when constructed, so every holder has them ready before any bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewCertificateTitle)
        TextView textViewCertificateTitle;
        @BindView(R.id.textViewCertificateDate)
        TextView textViewCertificateDate;
        @BindView(R.id.viewDivider)
        View viewDivider;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Kept by reference and may be null, in which case getItemCount reports no rows and no bind
     * ever runs.
     */
    List<CertificateResponse.CertificateObject> certificates;
    public ProfileCertificateAdapter(List<CertificateResponse.CertificateObject> certificates) {
        this.certificates = certificates;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textViewCertificateTitle.setText(certificates.get(position).courseGroupName);
        // The raw certification date is turned into month, day and year text by AppUtils.
        holder.textViewCertificateDate.setText(AppUtils.formatDateMonthDayYear(certificates.get(position).certificationDate));

        // Example: with three certificates, positions 0 and 1 show the divider and position 2
        // hides it. Since recycled holders are reused, both cases must be set each time.
        holder.viewDivider.setVisibility(position ==certificates.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_certificate, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads a null list.
        return certificates == null ? 0 : certificates.size();
    }
}
