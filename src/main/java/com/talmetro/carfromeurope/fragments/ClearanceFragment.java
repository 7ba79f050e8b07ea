package com.talmetro.carfromeurope.fragments;

import androidx.fragment.app.Fragment;

import com.talmetro.carfromeurope.R;

/**
 * The "Розмитнення" step: shows its layout.
 */
public class ClearanceFragment extends Fragment {

    public ClearanceFragment() {
        super(R.layout.fragment_clearance);
    }
}
