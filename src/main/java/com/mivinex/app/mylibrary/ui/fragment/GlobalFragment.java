/*
 * Empty support-library Fragment subclass with no added behaviour.
 */
package com.mivinex.app.mylibrary.ui.fragment;

import android.support.v4.app.Fragment;

public class GlobalFragment extends Fragment {


}
