package com.talmetro.carfromeurope.fragments;

import androidx.fragment.app.Fragment;

import com.talmetro.carfromeurope.R;

/**
 * The "Бензин чи дизель" step: shows its layout.
 */
public class GasolineFragment extends Fragment {

    public GasolineFragment() {
        super(R.layout.fragment_gasoline);
    }
}
