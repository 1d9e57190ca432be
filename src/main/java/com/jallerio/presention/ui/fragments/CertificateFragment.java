/*
 * Lists the certificates passed in at creation, or shows a no-certificates message when there are
 * none. newInstance stores the list as parcelables in the arguments and onCreateView reads it back
 * under the same key, so the list comes back when the fragment is recreated.
 */
package com.jallerio.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.unitsessionsandactivities.Certificate;
import com.jallerio.presention.ui.adapters.CertificateAdapter;

import java.util.ArrayList;

public class CertificateFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_certificate_text_view)
    TextView noCertificateTextView;

    public static CertificateFragment newInstance(ArrayList<Certificate> certificate) {
        CertificateFragment fragment = new CertificateFragment();
        Bundle bundle = new Bundle();
        // Certificate must be Parcelable to go into the bundle; a null list is stored as null and
        // leads to the empty state.
        bundle.putParcelableArrayList("CERTIFICATES", certificate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.certificate_fragment, container, false);
        ButterKnife.bind(this, view);
        ArrayList<Certificate> certificates = getArguments().getParcelableArrayList("CERTIFICATES");
        // Null and empty lists both show the message; the adapter and layout manager are set up
        // only when there is something to list.
        if (certificates != null && certificates.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noCertificateTextView.setVisibility(View.GONE);
            CertificateAdapter certificateAdapter;
            certificateAdapter = new CertificateAdapter(certificates);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(certificateAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noCertificateTextView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    protected View getSnackbarView() {
        // Returns null, so this screen supplies no view for snackbars.
        return null;
    }
}
