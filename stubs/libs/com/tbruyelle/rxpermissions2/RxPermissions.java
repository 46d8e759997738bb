// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2:rxpermissions), RxPermissions: asks Android for
// permissions through a headless fragment and emits the answers as Permission values; permissions already held
// are answered at once. Not served by Maven Central here.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Permission for each name, in the order asked. */
    public Observable<Permission> requestEach(String... permissions) {
        return request(permissions).flatMapIterable(list -> list);
    }

    /** One Permission for all names: granted if all are, rationale if any denied one asks for it. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return request(permissions).map(list -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission permission : list) {
                names.append(names.length() == 0 ? "" : ", ").append(permission.name);
                granted &= permission.granted;
                rationale |= permission.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        });
    }

    private Observable<List<Permission>> request(String... permissions) {
        return Observable.defer(() -> {
            List<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    toAsk.add(permission);
                }
            }
            // An empty list of names gives an empty list here, and requestEachCombined then gives
            // a granted Permission with an empty name, whereas the library throws
            // IllegalArgumentException when no permission is given.
            if (toAsk.isEmpty()) {
                return Observable.just(answers(permissions, new ArrayList<>()));
            }
            AsyncSubject<List<Permission>> asked = AsyncSubject.create();
            Observable<List<Permission>> result = asked.map(list -> answers(permissions, list));
            fragment().request(toAsk.toArray(new String[0]), asked);
            return result;
        });
    }

    /** The answers in the order asked: those asked for from the list, the rest held already. */
    private static List<Permission> answers(String[] permissions, List<Permission> asked) {
        List<Permission> answers = new ArrayList<>();
        for (String name : permissions) {
            Permission answer = new Permission(name, true, false);
            for (Permission permission : asked) {
                if (permission.name.equals(name)) {
                    answer = permission;
                }
            }
            answers.add(answer);
        }
        return answers;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RxPermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 42;
        private AsyncSubject<List<Permission>> pending;

        void request(String[] permissions, AsyncSubject<List<Permission>> subject) {
            // In this stub only one request waits at a time: a second request before the answer
            // replaces the first, whose subject then never emits. The library keeps a subject per
            // permission name, so overlapping requests each get their answers.
            pending = subject;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            List<Permission> answers = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answers.add(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            AsyncSubject<List<Permission>> subject = pending;
            pending = null;
            subject.onNext(answers);
            subject.onComplete();
        }
    }
}
