package com.talmetro.carfromeurope.fragments;

import androidx.fragment.app.Fragment;

import com.talmetro.carfromeurope.R;

/**
 * The "Документи" step: shows its layout.
 */
public class DocumentsFragment extends Fragment {

    public DocumentsFragment() {
        super(R.layout.fragment_documents);
    }
}
