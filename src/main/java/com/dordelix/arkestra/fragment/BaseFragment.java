package com.dordelix.arkestra.fragment;

import android.support.v4.app.Fragment;

/**
 * The base of the listing fragments: the support library's Fragment, nothing more.
 */
public class BaseFragment extends Fragment {
}
