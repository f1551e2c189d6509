/*
 * Shows a cancelable question dialog about data roaming from an activity that sets no layout of
 * its own, then closes. Confirming writes 1 to the secure "data_roaming" setting, broadcasts an
 * app widget update to every placed RoamingWidget instance so they redraw, and finishes. Declining
 * or cancelling only finishes, leaving the setting unchanged.
 */
package com.sonyericsson.widget.togglewidgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

/**
 * A class showing a dialog asking if the user wants to allow roaming
 * Activity
 */
public class RoamingDialogShowingActivity extends Activity {
    private AlertDialog mDialog;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
    public void onAttachedToWindow() {
        // A new dialog is built and shown each time the window is attached.
        super.onAttachedToWindow();

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(true);
        // Back press or an outside touch cancels the dialog; finishing here keeps an empty
        // activity from staying on screen.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.setPositiveButton(R.string.allow_roaming_question_positive_answer,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        // Only ever enables roaming (value 1); this activity has no path that
                        // writes 0.
                        Settings.Secure.putInt(getApplicationContext().getContentResolver(),
                                "data_roaming", 1);

                        // Tell all roaming widgets to refresh their state
                        int[] appWidgetIds = AppWidgetManager.getInstance(
                                getApplicationContext()).getAppWidgetIds(
                                new ComponentName(RoamingWidget.class.getPackage().getName(),
                                        RoamingWidget.class.getName()));
                        // Explicit intent aimed at RoamingWidget, so only that receiver gets the
                        // update; the id array may be empty if no such widget is placed.
                        Intent updateIntent = new Intent(getApplicationContext(),
                                RoamingWidget.class);
                        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                                appWidgetIds);
                        sendBroadcast(updateIntent);

                        // Finishing after the broadcast closes the activity once the setting is
                        // written.
                        finish();
                    }
                });
        dialog.setNegativeButton(R.string.allow_roaming_question_negative_answer,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        finish();
                    }
                });
        dialog.setMessage(R.string.allow_roaming_question);
        dialog.setTitle(R.string.allow_roaming_question_header);
        mDialog = dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

}
