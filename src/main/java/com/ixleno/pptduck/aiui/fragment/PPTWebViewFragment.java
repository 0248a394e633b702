package com.ixleno.pptduck.aiui.fragment;

import androidx.fragment.app.Fragment;

/**
 * The works tab's web preview fragment; the tab only declares it.
 */
public class PPTWebViewFragment extends Fragment {
}
