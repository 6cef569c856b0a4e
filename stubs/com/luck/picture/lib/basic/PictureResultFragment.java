// Stand-in for PictureSelector's result plumbing: a headless fragment that runs one picker/camera intent.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Added to the activity without a view; starts the intent for a result, hands the result on once
 * and removes itself.
 */
public final class PictureResultFragment extends Fragment {
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::deliver);
    private ResultListener listener;

    static void launch(Activity activity, Intent intent, ResultListener listener) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("PictureSelector needs a FragmentActivity to receive the result");
        }
        PictureResultFragment fragment = new PictureResultFragment();
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, null).commitNowAllowingStateLoss();
        fragment.launcher.launch(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system without a request to finish: nothing to report to.
        if (listener == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private void deliver(ActivityResult result) {
        ResultListener current = listener;
        listener = null;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (current != null) {
            current.onResult(result);
        }
    }

    interface ResultListener {
        void onResult(ActivityResult result);
    }
}
