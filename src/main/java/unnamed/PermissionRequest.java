/*
 * Runs a runtime permission request through a fragment that shows no view. request() merges the
 * permission sets and answers at once when every one is already held. Otherwise it attaches a
 * ResultFragment and asks the system for the rest, and the fragment passes each answer back to
 * onPermissionsResult. On Android 11 and later, background location can be held back and asked in
 * a second round once a foreground location permission is granted. The fragment's lists gather the
 * granted, denied and forwarded permissions across both rounds, and then either the
 * forward-to-settings callback or the request callback receives them.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A runtime permission request made by PermissionRequestBuilder. request() asks for the
 * permissions not held yet and reports the granted and denied ones. Permissions the system will no
 * longer ask for go first to the forward-to-settings callback, whose scope can send the user to
 * the app's settings page.
 */
public class PermissionRequest {
    private static final String FRAGMENT_TAG = "PermissionRequestFragment";
    /**
     * Sent with every system request and checked in ResultFragment, which ignores answers that
     * carry another code.
     */
    private static final int REQUEST_CODE = 0x5043;

    public interface RequestCallback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    public interface ForwardToSettingsCallback {
        void onForwardToSettings(ForwardScope scope, List<String> deniedList);
    }

    public final FragmentActivity activity;
    public final Fragment fragment;
    public final Set<String> normalPermissions;
    public final boolean requireBackgroundLocation;
    public final Set<String> specialPermissions;
    public ForwardToSettingsCallback forwardToSettingsCallback;
    public RequestCallback requestCallback;

    public PermissionRequest(FragmentActivity activity, Fragment fragment, Set<String> normalPermissions,
                             boolean requireBackgroundLocation, Set<String> specialPermissions) {
        // When a fragment is given, the activity argument is ignored and the fragment's host is
        // used; requireActivity throws if the fragment is not attached yet.
        this.activity = fragment != null ? fragment.requireActivity() : activity;
        this.fragment = fragment;
        this.normalPermissions = normalPermissions;
        this.requireBackgroundLocation = requireBackgroundLocation;
        this.specialPermissions = specialPermissions;
    }

    /** Asks for the reasons to be explained first; no explain callback is set, so nothing changes. */
    public PermissionRequest prepareRequest() {
        return this;
    }

    public PermissionRequest onForwardToSettings(ForwardToSettingsCallback callback) {
        forwardToSettingsCallback = callback;
        return this;
    }

    public void request(RequestCallback callback) {
        requestCallback = callback;
        // The LinkedHashSet keeps the normal permissions first, in their order, and drops any
        // special permission that is already among them.
        Set<String> all = new LinkedHashSet<>(normalPermissions);
        all.addAll(specialPermissions);
        // Background location does not exist before 10, so it is not asked for there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            all.remove(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        if (requireBackgroundLocation) {
            all.add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : all) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        // Nothing to ask: the callback runs at once with an empty denied list, and no fragment is
        // added.
        if (missing.isEmpty()) {
            callback.onResult(true, granted, missing);
            return;
        }
        // When the request came from a fragment, its child fragment manager is used, so the result
        // fragment lives inside that fragment.
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.request = this;
        resultFragment.granted = granted;
        // Background location is split off only on Android 11 and later, and only when other
        // permissions are asked with it; because of the && order, remove() runs only in that case.
        // Example: if fine and background location are missing, the first round asks for fine
        // location alone. If background location is the only one missing, it is asked for
        // directly.
        resultFragment.backgroundPending = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && missing.size() > 1
                && missing.remove(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Committed now because the fragment must be attached before it calls requestPermissions
        // on the next line.
        manager.beginTransaction().add(resultFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        resultFragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Runs once per system answer, so twice when background location was held back; the lists
     * belong to the fragment and collect both rounds.
     */
    void onPermissionsResult(ResultFragment resultFragment, String[] permissions, int[] grantResults) {
        List<String> granted = resultFragment.granted;
        List<String> denied = resultFragment.denied;
        List<String> forwarded = resultFragment.forwarded;
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result entry counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // A permission that is denied and has no rationale to show is also listed for the
                // forward-to-settings path.
                if (!resultFragment.shouldShowRequestPermissionRationale(permissions[i])) {
                    forwarded.add(permissions[i]);
                }
            }
        }
        if (resultFragment.backgroundPending) {
            // Cleared first so that the answer to the second round runs through to the end of this
            // method.
            resultFragment.backgroundPending = false;
            // Checks the whole granted list, so a foreground location permission held before the
            // request also allows the second round.
            if (granted.contains(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    || granted.contains(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                resultFragment.requestPermissions(new String[]{android.Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_CODE);
                // Returns with the fragment still attached, because it must receive the second
                // answer.
                return;
            }
            // Without a foreground location grant, background location is reported as denied and
            // never asked for.
            denied.add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        // The fragment is removed before any callback runs.
        resultFragment.getParentFragmentManager().beginTransaction().remove(resultFragment).commitNowAllowingStateLoss();
        // With nothing forwarded, or no forward callback set, the result goes straight to
        // requestCallback; otherwise requestCallback runs only from a ForwardScope dialog button.
        if (!forwarded.isEmpty() && forwardToSettingsCallback != null) {
            forwardToSettingsCallback.onForwardToSettings(new ForwardScope(granted, denied), forwarded);
        } else {
            // allGranted is true only when no permission was denied in either round.
            requestCallback.onResult(denied.isEmpty(), granted, denied);
        }
    }

    /**
     * Lets the forward-to-settings callback show its dialog; either button ends the request with
     * the permissions still denied.
     */
    public class ForwardScope {
        /**
         * The same list objects as the result fragment's, so they hold the final answer.
         */
        private final List<String> granted;
        private final List<String> denied;

        ForwardScope(List<String> granted, List<String> denied) {
            this.granted = granted;
            this.denied = denied;
        }

        public void showSettingsDialog(List<String> permissions, String message, String positiveText, String negativeText) {
            // The dialog cannot be cancelled, so closing it takes a button press, and each button
            // reports the result.
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(positiveText, (dialog, which) -> {
                        // The result is reported right after the settings page opens, without
                        // waiting for the user to come back.
                        AppSettingsOpener.open(activity);
                        requestCallback.onResult(false, granted, denied);
                    })
                    .setNegativeButton(negativeText, (dialog, which) -> requestCallback.onResult(false, granted, denied))
                    .show();
        }
    }

    /** Receives the system's answer for one request. */
    public static class ResultFragment extends Fragment {
        /**
         * Set by request(); a fragment that the framework rebuilds has this null and drops every
         * answer.
         */
        PermissionRequest request;
        /**
         * The permissions already held when request() ran; grants from the system are added to
         * this list.
         */
        List<String> granted;
        List<String> denied = new ArrayList<>();
        List<String> forwarded = new ArrayList<>();
        /**
         * True while background location waits for the second round.
         */
        boolean backgroundPending;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode == REQUEST_CODE && request != null) {
                request.onPermissionsResult(this, permissions, grantResults);
            }
        }
    }
}
