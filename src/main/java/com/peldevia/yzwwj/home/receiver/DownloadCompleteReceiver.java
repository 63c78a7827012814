/*
 * Reacts to the system's download-complete broadcast. It compares the finished download's ID with
 * the one saved under the "plato" key in the "downloadplato" preferences, and on a match opens the
 * downloaded file with a view intent typed as an Android package archive. Whoever enqueues the
 * download must store its ID there first, or the match never succeeds.
 */
package com.peldevia.yzwwj.home.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // Defaults to -1 when the extra is absent, while the stored ID defaults to 0, so a
            // broadcast without an ID never matches an empty preference (-1 vs 0).
            final long myDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.i("amw=========","下载完成 ID = "+myDwonloadID);
            SharedPreferences sPreferences = context.getSharedPreferences("downloadplato", Context.MODE_PRIVATE);//NON-NLS
            long refernece = sPreferences.getLong("plato", 0);//NON-NLS
            if (refernece == myDwonloadID) {
                try {
                    String serviceString = Context.DOWNLOAD_SERVICE;
                    DownloadManager dManager = (DownloadManager) context.getSystemService(serviceString);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // Asks DownloadManager for a URI to the finished file by its ID; any exception
                    // in this block, from the lookup through startActivity, is only logged below.
                    Uri downloadFileUri = dManager.getUriForDownloadedFile(myDwonloadID);
                    Log.i("amw======","uri"+downloadFileUri.toString());
                    install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive"); //NON-NLS
                    // Needed because a receiver's context is not an Activity, so the activity must
                    // be started in a new task.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(install);
                } catch (Exception e) {
                    Log.e("amw", e.getLocalizedMessage()); //NON-NLS
                }
            }
        }
    }
}
