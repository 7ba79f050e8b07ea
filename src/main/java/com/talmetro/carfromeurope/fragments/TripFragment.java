package com.talmetro.carfromeurope.fragments;

import androidx.fragment.app.Fragment;

import com.talmetro.carfromeurope.R;

/**
 * The "Поїздка" step: shows its layout.
 */
public class TripFragment extends Fragment {

    public TripFragment() {
        super(R.layout.fragment_trip);
    }
}
