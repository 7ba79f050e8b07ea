package com.talmetro.carfromeurope.fragments;

import androidx.fragment.app.Fragment;

import com.talmetro.carfromeurope.R;

/**
 * The "Митниця" step: shows its layout.
 */
public class CustomsFragment extends Fragment {

    public CustomsFragment() {
        super(R.layout.fragment_customs);
    }
}
