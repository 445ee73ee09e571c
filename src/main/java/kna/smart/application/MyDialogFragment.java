package kna.smart.application;

import android.support.v4.app.DialogFragment;

/** A plain dialog fragment; its callers only construct it. */
public class MyDialogFragment extends DialogFragment {
}
