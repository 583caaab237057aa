/* Stand-in for UpdateAppUtils 1.x (package util): when the server's version differs from the installed one
 * (by name for CHECK_BY_VERSION_NAME 1001, by code for 1002), an update prompt shows; its confirm downloads
 * the apk with OkHttp into the app's cache dir (DOWNLOAD_BY_APP 1003) or opens it in the browser (1004).
 * A forced update has no cancel button. The download is not installed here and shows no notification. */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppUtils {
    private final Activity activity;
    private int checkBy = 1001;
    private int serverVersionCode;
    private String serverVersionName;
    private String apkPath;
    private String updateInfo;
    private int downloadBy = 1003;
    private boolean isForce;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils checkBy(int checkBy) {
        this.checkBy = checkBy;
        return this;
    }

    public UpdateAppUtils serverVersionCode(int code) {
        serverVersionCode = code;
        return this;
    }

    public UpdateAppUtils serverVersionName(String name) {
        serverVersionName = name;
        return this;
    }

    public UpdateAppUtils apkPath(String path) {
        apkPath = path;
        return this;
    }

    /**
     * The flag is ignored, unlike UpdateAppUtils, where it decides whether the download shows a
     * progress notification.
     */
    public UpdateAppUtils showNotification(boolean show) {
        return this;
    }

    public UpdateAppUtils updateInfo(String info) {
        updateInfo = info;
        return this;
    }

    public UpdateAppUtils downloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
        return this;
    }

    public UpdateAppUtils isForce(boolean force) {
        isForce = force;
        return this;
    }

    public void update() {
        PackageInfo info;
        try {
            info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (Exception e) {
            return;
        }
        boolean newer = checkBy == 1002 ? serverVersionCode > info.versionCode
                : serverVersionName != null && !serverVersionName.equals(info.versionName);
        if (!newer) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + serverVersionName)
                .setMessage(updateInfo)
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", (d, w) -> download());
        if (!isForce) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void download() {
        if (downloadBy == 1004) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkPath)));
            return;
        }
        Toast.makeText(activity, "正在下载新版本…", Toast.LENGTH_SHORT).show();
        File target = new File(activity.getCacheDir(), "update.apk");
        Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(apkPath).build();
            try (Response response = new OkHttpClient().newCall(request).execute();
                 InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(target)) {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return target;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> Toast.makeText(activity, "下载完成", Toast.LENGTH_SHORT).show(),
                        e -> Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show());
    }
}
