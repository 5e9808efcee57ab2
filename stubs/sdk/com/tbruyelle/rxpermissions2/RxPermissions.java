// Stand-in for RxPermissions 0.9 over the platform's permission calls. A plain Activity does not hand
// back onRequestPermissionsResult, so on subscribe the ungranted permissions are asked for once with
// requestPermissions and each permission is then answered with its grant state at that moment.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Predicate;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One Permission per name, in the order asked. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<String> ungranted = new ArrayList<String>();
                for (String name : permissions) {
                    if (!isGranted(name)) {
                        ungranted.add(name);
                    }
                }
                if (!ungranted.isEmpty()) {
                    ActivityCompat.requestPermissions(activity, ungranted.toArray(new String[0]), REQUEST_CODE);
                }
                List<Permission> answers = new ArrayList<Permission>();
                for (String name : permissions) {
                    boolean granted = isGranted(name);
                    answers.add(new Permission(name, granted, !granted
                            && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
                }
                return Observable.fromIterable(answers);
            }
        });
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(new Predicate<Permission>() {
            @Override
            public boolean test(Permission permission) {
                return permission.granted;
            }
        }).toObservable();
    }

    private boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }
}
