package com.solrinix.app.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the automatic location going: each run starts MyService again (if the system stopped it)
 * and plans the next run after locating_interval minutes, as long as locating is switched on
 * (login clears the times and cancels this work when it is off).
 */
public class MyWorker extends Worker {

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        SpUtils spUtils = SpUtils.getInstance(context);
        // An empty start time means locating is off. Returning without enqueueing ends the chain
        // of runs.
        if (TextUtils.isEmpty(spUtils.getString("locating_start_time", ""))) {
            return Result.success();
        }
        Intent intent = new Intent(context, MyService.class);
        // O and later require startForegroundService for a background start. MyService.onCreate
        // then calls startForeground as that requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        String interval = spUtils.getString("locating_interval", "");
        long minutes = TextUtils.isEmpty(interval) ? 10 : Mutils.string2int(interval);
        // One unique work name keeps a single chain. APPEND queues the next run behind the one now
        // running instead of replacing it. For example, "30" makes the next run start after 30
        // minutes, and an empty setting means 10 minutes.
        WorkManager.getInstance(context).enqueueUniqueWork(context.getString(R.string.apkurl), ExistingWorkPolicy.APPEND,
                new OneTimeWorkRequest.Builder(MyWorker.class).setInitialDelay(minutes, TimeUnit.MINUTES).build());
        return Result.success();
    }
}
