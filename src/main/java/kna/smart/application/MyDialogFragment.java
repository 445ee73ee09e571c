package kna.smart.application;

import android.support.v4.app.DialogFragment;

/** A plain dialog fragment; nothing uses it. */
public class MyDialogFragment extends DialogFragment {
}
