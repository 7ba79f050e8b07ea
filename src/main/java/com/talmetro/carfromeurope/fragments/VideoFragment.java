package com.talmetro.carfromeurope.fragments;

import androidx.fragment.app.Fragment;

import com.talmetro.carfromeurope.R;

/**
 * The "Відео" step: shows its layout.
 */
public class VideoFragment extends Fragment {

    public VideoFragment() {
        super(R.layout.fragment_video);
    }
}
