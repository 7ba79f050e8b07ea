package com.talmetro.carfromeurope.fragments;

import androidx.fragment.app.Fragment;

import com.talmetro.carfromeurope.R;

/**
 * The "Підготовка" step: shows its layout.
 */
public class PreparingFragment extends Fragment {

    public PreparingFragment() {
        super(R.layout.fragment_preparing);
    }
}
