/*
 * Draws a home-screen widget whose background color shows the data_roaming secure setting and
 * whose tap opens RoamingDialogShowingActivity. Each update reads the setting once, builds one
 * RemoteViews and pushes it to every id passed in.
 */
package com.sonyericsson.widget.togglewidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.RemoteViews;

public class RoamingWidget extends AppWidgetProvider {
    static final int COLOR_ON = 0xFF2E7D32;
    static final int COLOR_OFF = 0xFF616161;

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager,
            final int[] appWidgetIds) {
        // A missing setting reads as 0, meaning off, and any nonzero value means on.
        boolean roaming = Settings.Secure.getInt(context.getContentResolver(),
                "data_roaming", 0) != 0;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.roaming_widget);
        views.setInt(R.id.roaming, "setBackgroundColor", roaming ? COLOR_ON : COLOR_OFF);
        views.setOnClickPendingIntent(R.id.roaming, PendingIntent.getActivity(context, 0,
                new Intent(context, RoamingDialogShowingActivity.class),
                PendingIntent.FLAG_IMMUTABLE));
        // Every id in the array gets the same views, so all instances show one state.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
