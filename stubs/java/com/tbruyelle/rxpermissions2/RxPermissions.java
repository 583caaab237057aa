/* Stand-in for RxPermissions 2: when every permission is already granted the answer is emitted at once on
 * subscription; otherwise the missing ones are asked for through the activity's ActivityResultRegistry
 * (Android's runtime permission dialog) and the answer follows the user's choice. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final AtomicInteger sNextKey = new AtomicInteger();
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true when all are granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(p -> p.granted);
    }

    /** Emits one Permission for all: granted if all are, showing a rationale if any denied one does. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                emitCombined(emitter, permissions);
                return;
            }
            @SuppressWarnings("unchecked")
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "rxpermissions#" + sNextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        emitCombined(emitter, permissions);
                    });
            launcher[0].launch(missing.toArray(new String[0]));
        });
    }

    private void emitCombined(ObservableEmitter<Permission> emitter, String[] permissions) {
        boolean granted = true;
        boolean rationale = false;
        for (String p : permissions) {
            boolean one = ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            granted &= one;
            rationale |= !one && ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        emitter.onNext(new Permission(granted, rationale));
        emitter.onComplete();
    }
}
